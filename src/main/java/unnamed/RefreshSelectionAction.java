package unnamed;

import multime.MultiME;

public final class RefreshSelectionAction extends Action {
	public final ActionHub owner;

	public RefreshSelectionAction(ActionHub hub) {
		owner = hub;
	}

	public final void execute() {
		Controller.showNotice(TextResources.current().loadingText);
		MessageClient.downloadImage(owner.selectedItem.getData().name, owner.selectedItem.getData().buddies);
		owner.selectedName = owner.selectedItem.getData().name;
	}

	static
	{
		MultiME.classLoaded("ds");
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("ds");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
