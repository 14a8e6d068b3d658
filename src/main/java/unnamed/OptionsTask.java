package unnamed;

import multime.MultiME;

public final class OptionsTask extends Action {
	public final PageController owner;

	static {
		MultiME.classLoaded("mu");
	}

	public final void execute() {
		String[] sc = new String[2];
		sc[0] = TextResources.getInstance().yes;
		sc[1] = TextResources.getInstance().no;
		Action[] sa = new Action[2];
		sa[0] = new OpenUrlAction(this);
		sa[1] = new ReloadAction(this);
		MainCanvas.showDialog(TextResources.getInstance().wapViewWarning, sc, sa, 1);
	}
	// --- Instance constructors ---
	public OptionsTask(PageController owner) {
		this.owner = owner;
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("mu");
	}

	public static void staticSuperCleaningRoutine() {
	}

	public static PageController getOwner(OptionsTask optionsTask) {
		return optionsTask.owner;
	}
}
