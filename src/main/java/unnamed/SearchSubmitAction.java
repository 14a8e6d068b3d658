package unnamed;

public final class SearchSubmitAction extends Action {

	public final ShowBoardDialog dialog;

	public SearchSubmitAction(ShowBoardDialog dialog) {
		this.dialog = dialog;
	}

	public final void execute() {
		if (FontUtil.normalize(UiManager.searchField.text) != null
				&& FontUtil.normalize(UiManager.searchField.text).length() > 0) {
			SearchQuery query = new SearchQuery();
			query.keyword = UiManager.searchField.text.toLowerCase();
			query.type = UiManager.listScreen.source.lookupType(query.keyword);
			if (query.type == 3) {
				query.type = 0;
			}
			Dialogs.startSearch(dialog.owner, query);
			UiManager.closeDialog();
		} else {
			UiManager.showMessage(Texts.getInstance().emptyKeywordText, 5);
		}
	}
}
