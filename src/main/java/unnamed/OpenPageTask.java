package unnamed;

import multime.MultiME;

public final class OpenPageTask extends Action {

	static {
		MultiME.classLoaded("iz");
	}

	public final void execute() {
		ImageInfo info = new ImageInfo(pageUrl, pageName,
				MainCanvas.formatDate(System.currentTimeMillis()), pageNote, pageSize / 1024);
		if (MainCanvas.actionHub.imageStorageList != null) {
			MainCanvas.actionHub.imageStorageList.addItem(info, 1);
		}
		MainCanvas.closeDialog();
		MainCanvas.actionHub.currentPhoto = pageUrl;
		PageController.setPageName(owner, pageUrl);
		PageController.setPageUrl(owner, pageName);
		PageController.setPageHost(owner, pageNote);
		PageController.showProgressFor(owner, MainCanvas.screenWidth() / 2 - 20 - 40,
				(MainCanvas.screenHeight() - 57) / 2, 68 + 52);
	}
	// --- Instance fields ---
	public final PageController owner;
	private final String pageUrl;
	private final String pageName;
	private final String pageNote;
	private final int pageSize;
	// --- Instance constructors ---
	public OpenPageTask(PageController owner,
			String pageUrl, String pageName, String pageNote, int pageSize) {
		this.owner = owner;
		this.pageUrl = pageUrl;
		this.pageName = pageName;
		this.pageNote = pageNote;
		this.pageSize = pageSize;
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("iz");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
