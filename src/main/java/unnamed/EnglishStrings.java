/*
 * Supplies the English user-interface text: the constructor assigns fixed English phrases to text
 * fields inherited from TextResources, covering softkey labels, login and registration forms,
 * contact and group management, chat rooms, photos, SMS sending and error messages. Nothing is
 * computed, and callers read the fields after construction. Every name assigned here must also
 * exist as a field inherited from TextResources, so adding a phrase means changing both classes.
 */
package unnamed;

import multime.MultiME;

public final class EnglishStrings extends TextResources
{
    /**
     * Reports the class under its short code when loaded; staticClinitSuperClone below makes the
     * same call with the same code, so both must change together.
     */
    static
    {
        MultiME.classLoaded("fm");
    }

    public EnglishStrings()
    {
    	// Short softkey and menu labels come first; some keys carry text that differs from the key
    	// name, for example manage shows More and change shows Rename, so look up a key by its use
    	// rather than its spelling.
    	ok = "OK";
        back = "Back";
        clear = "Clear";
        login = "Login";
        send = "Send";
        smiley = "Smiley";
        exit = "Exit";
        manage = "More";
        options = "Option";
        select = "Select";
        yes = "Yes";
        no = "No";
        move = "Move";
        change = "Rename";
        addNick = "Add Nick";
        addGroup = "Add Group";
        add = "Add";
        cancel = "Cancel";
        delete = "Delete";
        moveRename = "Move/Rename";
        logout = "Logout";
        chat = "Chat";
        chatRoom = "Chat Room";
        close = "Close";
        register = "Register";
        save = "Save";
        modify = "Change";
        changeStatus = "Status Message";
        chatWith = "Chat to";
        collapse = "Collapse all";
        // Photo and game-store labels; saveCopy and save share the same text, as do photoAlbum and
        // photoAlbumTitle.
        photoAlbum = "Photos";
        gameStore = "Free Games";
        viewDirect = "View now!!";
        viewViaWap = "View on WAP";
        capture = "Capture";
        sendPhoto = "Send photo";
        download = "Install";
        howToPlay = "Detail";
        largePhoto = "Large photo";
        smallPhoto = "Small photo";
        defaultLabel = "Default";
        saveCopy = "Save";
        receivedPhotos = "Inbox";
        sentPhotos = "Sent";
        savedPhotos = "Saved";
        forward = "Forward";
        update = "Refresh";
        teaseMessage = "Spy!";
        pleaseWait = "Please wait...";
        // Form field labels end with a colon, unlike the placeholder prompts further down such as
        // enterDisplayName, which carry none.
        nickLabel = "Ola nick:";
        displayNameLabel = "Full name:";
        retypePasswordLabel = "Retype Password:";
        phoneNumberLabel = "Phone number:";
        captchaLabel = "Type number above:";
        idNumberLabel = "ID No.:";
        passwordLabel = "Password:";
        rememberPassword = "Remember";
        invisibleLogin = "Invisible";
        loggingIn = "Connecting...";
        emptyList = "No friend in list";
        String tabTitles[] = {
            "Friends", "Chatting", "Chat window"
        };
        appTitlePrefix = "Ola|";
        chatting = "Chatting";
        chatRoomTitle = "Chat room";
        yahooTitle = "Yahoo!";
        photoAlbumTitle = "Photos";
        noChatBuddies = "Empty";
        online = "Online";
        offline = "Offline";
        // Login validation messages; wrongCredentials covers a bad nick or password together,
        // while wrongPassword names only the password.
        missingNick = "Enter Ola nick!";
        missingPassword = "Enter password!";
        chatWithTitle = "Chat to";
        enterMessageLabel = "Your message:";
        wrongCredentials = "Invalid nick or password!";
        wrongPassword = "Invalid password!";
        confirmQuit = "Do you want to exit?";
        // justOnline and justOffline start lowercase with no subject, so they read as endings
        // rather than whole sentences; toWord, withContent, withSize, leftChatRoom and
        // photoReceivedNotice are fragments of the same kind.
        justOnline = "online!";
        justOffline = "offline!";
        listEmpty = "Empty list";
        // toGroupLabel and intoGroupLabel hold identical text, as do missingChatNick and
        // enterChatNick, and missingYahooNick and enterYahooNick; each stays a separate field so
        // one can change without the other.
        toGroupLabel = "To group:";
        intoGroupLabel = "To group:";
        enterGroupName = "Group name";
        connectionTimeout = "Time out, check your GPRS connection, try again later!";
        nickExists = "Duplicated nick";
        groupExists = "Duplicated group";
        nickNotFound = "Non-existing nick";
        onlyEmptyGroupDeletable = "Can not delete a not-empty group";
        confirmDeleteGroup = "Do you want to delete this group";
        confirmDeleteNick = "Do you want to delete this nick";
        confirmMoveNick = "Do you want to move this nick";
        renameGroup = "Change group name";
        toWord = "to";
        enterNewGroupName = "New group name";
        confirmLogout = "Do you want to logout?";
        enterMessage = "Your message";
        sendToGroup = "Chat to group";
        withContent = "with message";
        newVersionAvailable = "New Ola version found, do you want to update?";
        loggedInElsewhere = "Account is logged in by other one";
        incompleteInfo = "Not enough information!";
        // Registration checks; passwordTooShort states the length rule only in words, and the
        // limit itself is not checked in this class, so the text and the check must be kept in
        // step.
        nickHasSpecialChars = "Nick can not contain special character";
        nickHasSpaces = "Nick can not contain space";
        invalidFirstChar = "First character is invalid";
        invalidLastChar = "Last character is invalid";
        passwordTooShort = "Password length must be more than five";
        passwordsMismatch = "Password and retype password is not matched";
        newPasswordsMismatch = "New password and retype password is not matched";
        unknownError = "Unknow error";
        wrongCaptcha = "Validation number is invalid";
        nickUnavailable = "Your nick is in use or invalid";
        invalidPhoneNumber = "Invalid phone number";
        confirmLeaveChatRoom = "Do you want to quit chat room?";
        checkConnectionHelp = "Check your GPRS connection, visit www.help-center.example for helping";
        offlineMessagesFrom = "Offline message of";
        // The second service keeps its own nick label and its own logged-in-elsewhere notice,
        // separate from the main account's messages.
        yahoo = "Yahoo!";
        yahooNickLabel = "Yahoo nick:";
        confirmCloseYahoo = "Do you want to close Yahoo window?";
        yahooLoggedInElsewhere = "Yahoo account is logged in by other one";
        info = "Profile";
        enterDisplayName = "Full name";
        enterPhoneNumber = "Phone number";
        changePassword = "Password";
        changeTheme = "Theme";
        oldPasswordLabel = "Old pass:";
        newPasswordLabel = "New pass:";
        retypeNewPasswordLabel = "Retype pass:";
        newStatusLabel = "Status message:";
        chatRoomOverloaded = "Chat room is full, visit later";
        yahooDisconnected = "Yahoo connection is fail, Yahoo must be closed now";
        yahooConnectionProblem = "There's a problem during connecting with Yahoo";
        missingYahooNick = "Enter yahoo nick";
        missingChatNick = "Enter Ola nick";
        enterYahooNick = "Enter yahoo nick";
        enterChatNick = "Enter Ola nick";
        leftChatRoom = "quit chat room";
        noPicture = "Photo box is empty!";
        confirmDeletePhoto = "Do you want to delete this photo?";
        photoReceivedNotice = "just send a photo into your storage";
        withSize = "with size";
        viewNowPrompt = "Do you want to view it now?";
        wapViewWarning = "Ola may be closed when viewing photo by wap browser?";
        photoViewUnsupported = "Your device is not support for this option!";
        captureError = "There's a error with image capturing";
        confirmSendPhotoTo = "Do you want to send this image to";
        photoSent = "Send image success";
        recipientAlbumFull = "Can not receive more photo!";
        photoExpired = "Expired photo";
        gameStoreEmpty = "Empty!";
        takePhoto = "Capture";
        captureFormatUnsupported = "Can not capture";
        networkProblem = "There's a problem with GPRS or Wifi connection";
        forgotPassword = "Forget pass";
        qwertyKeyboard = "Qwerty keyboard";
        normalKeyboard = "Normal keyboard";
        soundOn = "Turn on sound";
        soundOff = "Turn off sound";
        photoSaved = "Save photo OK!!";
        // photoSentViaSms ends in a space so text appended after it stays separated;
        // smsCostWarning uses a Unicode escape for a non-ASCII character.
        photoSentViaSms = "The photo was sent to this phone number: ";
        smsSendFailed = "Can not send SMS";
        sendViaSms = "Send by SMS";
        smsCostWarning = "Send a photo by SMS you will lost 500\u0111, do you want to continue?";
        recipientPhoneLabel = "Receiver phonenumber";
        sendingPhotoTo = "Sending SMS to";
        receivedLabel = "Received:";
        savedLabel = "Saved:";
        sentLabel = "Sent:";
        selectNickFromChats = "Current chatting nicks";
        noChatForForward = "There are no current chatting nick, can not send photo";
        unopened = "Closed";
        pictureWord = "photo";
        // This is the last assignment; any TextResources field not set here keeps whatever value
        // it had before this constructor body ran.
        photoAlreadySaved = "This photo was saved";
    }

    /**
     * Repeats the static initializer's load report with the same code.
     */
    public static void staticClinitSuperClone()
    {
        MultiME.classLoaded("fm");
    }

    public static void staticSuperCleaningRoutine()
    {
    }
}
