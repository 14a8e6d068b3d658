package unnamed;

// the screen texts of one language; VietnameseStrings (Vietnamese) and EnglishStrings (English) fill the slots
public abstract class TextResources {

	private static TextResources instance;

	public String ok, back, clear, login, send, smiley;
	public String exit, manage, options, select, yes, no;
	public String move, change, addNick, addGroup, add, cancel;
	public String delete, moveRename, logout, chat, chatRoom, close;
	public String register, save, modify, changeStatus, chatWith, collapse;
	public String photoAlbum, gameStore, viewDirect, viewViaWap, capture, sendPhoto;
	public String download, howToPlay, largePhoto, smallPhoto, defaultLabel, saveCopy;
	public String receivedPhotos, sentPhotos, savedPhotos, forward, update, teaseMessage;
	public String pleaseWait, nickLabel, displayNameLabel, retypePasswordLabel, phoneNumberLabel, captchaLabel;
	public String idNumberLabel, passwordLabel, rememberPassword, invisibleLogin, loggingIn, emptyList;
	public String appTitlePrefix, chatting, chatRoomTitle, yahooTitle, photoAlbumTitle, noChatBuddies;
	public String online, offline, missingNick, missingPassword, chatWithTitle, enterMessageLabel;
	public String wrongCredentials, wrongPassword, confirmQuit, justOnline, justOffline, listEmpty;
	public String toGroupLabel, intoGroupLabel, enterGroupName, connectionTimeout, nickExists, groupExists;
	public String nickNotFound, onlyEmptyGroupDeletable, confirmDeleteGroup, confirmDeleteNick, confirmMoveNick, renameGroup;
	public String toWord, enterNewGroupName, confirmLogout, enterMessage, sendToGroup, withContent;
	public String newVersionAvailable, loggedInElsewhere, incompleteInfo, nickHasSpecialChars, nickHasSpaces, invalidFirstChar;
	public String invalidLastChar, passwordTooShort, passwordsMismatch, newPasswordsMismatch, unknownError, wrongCaptcha;
	public String nickUnavailable, invalidPhoneNumber, confirmLeaveChatRoom, checkConnectionHelp, offlineMessagesFrom, yahoo;
	public String yahooNickLabel, confirmCloseYahoo, yahooLoggedInElsewhere, info, enterDisplayName, enterPhoneNumber;
	public String changePassword, changeTheme, oldPasswordLabel, newPasswordLabel, retypeNewPasswordLabel, newStatusLabel;
	public String chatRoomOverloaded, yahooDisconnected, yahooConnectionProblem, missingYahooNick, missingChatNick, enterYahooNick;
	public String enterChatNick, leftChatRoom, noPicture, confirmDeletePhoto, photoReceivedNotice, withSize;
	public String viewNowPrompt, wapViewWarning, photoViewUnsupported, captureError, confirmSendPhotoTo, photoSent;
	public String recipientAlbumFull, photoExpired, gameStoreEmpty, takePhoto, captureFormatUnsupported, networkProblem;
	public String forgotPassword, qwertyKeyboard, normalKeyboard, soundOn, soundOff, photoSaved;
	public String photoSentViaSms, smsSendFailed, sendViaSms, smsCostWarning, recipientPhoneLabel, sendingPhotoTo;
	public String receivedLabel, savedLabel, sentLabel, selectNickFromChats, noChatForForward, unopened;
	public String pictureWord, photoAlreadySaved;

	public static TextResources getInstance() {
		return instance;
	}

	public static void init() {
		instance = null;
	}

	public static void setLanguage(int language) {
		if (language == 0) {
			instance = new VietnameseStrings();
		} else {
			instance = new EnglishStrings();
		}
	}

	public static void staticClinitSuperClone() {
	}

	public static void staticSuperCleaningRoutine() {
		instance = null;
	}
}
