package unnamed;

import multime.MultiME;

public final class LocaleStrings2 extends TextResources
{
    static
    {
        MultiME.classLoaded("fm");
    }

    public LocaleStrings2()
    {
    	ok = "OK";
        back = "Back";
        clear = "Clear";
        login = "Login";
        send = "Send";
        smiley = "Smiley";
        exit = "Exit";
        more = "More";
        option = "Option";
        select = "Select";
        yes = "Yes";
        no = "No";
        move = "Move";
        rename = "Rename";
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
        change = "Change";
        statusMessage = "Status Message";
        chatTo = "Chat to";
        collapseAll = "Collapse all";
        photos = "Photos";
        freeGames = "Free Games";
        viewNow = "View now!!";
        viewOnWap = "View on WAP";
        capture = "Capture";
        sendPhoto = "Send photo";
        install = "Install";
        detail = "Detail";
        largePhoto = "Large photo";
        smallPhoto = "Small photo";
        defaultText = "Default";
        saveAlt = "Save";
        inbox = "Inbox";
        sent = "Sent";
        saved = "Saved";
        forward = "Forward";
        refresh = "Refresh";
        spy = "Spy!";
        pleaseWait = "Please wait...";
        olaNickLabel = "Ola nick:";
        fullNameLabel = "Full name:";
        retypePasswordLabel = "Retype Password:";
        phoneNumberLabel = "Phone number:";
        typeNumberAbove = "Type number above:";
        idNoLabel = "ID No.:";
        passwordLabel = "Password:";
        remember = "Remember";
        invisible = "Invisible";
        connecting = "Connecting...";
        noFriendInList = "No friend in list";
        String as[] = {
            "Friends", "Chatting", "Chat window"
        };
        olaPrefix = "Ola|";
        chatting = "Chatting";
        chatRoomLabel = "Chat room";
        yahoo = "Yahoo!";
        photosLabel = "Photos";
        empty = "Empty";
        online = "Online";
        offline = "Offline";
        enterOlaNick = "Enter Ola nick!";
        enterPassword = "Enter password!";
        chatToLabel = "Chat to";
        yourMessageLabel = "Your message:";
        invalidNickOrPassword = "Invalid nick or password!";
        invalidPassword = "Invalid password!";
        confirmExit = "Do you want to exit?";
        onlineNotice = "online!";
        offlineNotice = "offline!";
        emptyList = "Empty list";
        toGroup = "To group:";
        toGroup2 = "To group:";
        groupName = "Group name";
        timeOut = "Time out, check your GPRS connection, try again later!";
        duplicatedNick = "Duplicated nick";
        duplicatedGroup = "Duplicated group";
        nonExistingNick = "Non-existing nick";
        cannotDeleteGroup = "Can not delete a not-empty group";
        confirmDeleteGroup = "Do you want to delete this group";
        confirmDeleteNick = "Do you want to delete this nick";
        confirmMoveNick = "Do you want to move this nick";
        changeGroupName = "Change group name";
        to = "to";
        newGroupName = "New group name";
        confirmLogout = "Do you want to logout?";
        yourMessage = "Your message";
        chatToGroup = "Chat to group";
        withMessage = "with message";
        newVersionFound = "New Ola version found, do you want to update?";
        accountLoggedIn = "Account is logged in by other one";
        notEnoughInfo = "Not enough information!";
        nickSpecialChar = "Nick can not contain special character";
        nickSpace = "Nick can not contain space";
        firstCharInvalid = "First character is invalid";
        lastCharInvalid = "Last character is invalid";
        passwordLength = "Password length must be more than five";
        passwordMismatch = "Password and retype password is not matched";
        newPasswordMismatch = "New password and retype password is not matched";
        unknownError = "Unknow error";
        validationInvalid = "Validation number is invalid";
        nickInUse = "Your nick is in use or invalid";
        invalidPhone = "Invalid phone number";
        confirmQuitRoom = "Do you want to quit chat room?";
        checkGprs = "Check your GPRS connection, visit www.help-center.example for helping";
        offlineMessageOf = "Offline message of";
        yahooLabel = "Yahoo!";
        yahooNickLabel = "Yahoo nick:";
        confirmCloseYahoo = "Do you want to close Yahoo window?";
        yahooLoggedIn = "Yahoo account is logged in by other one";
        profile = "Profile";
        fullName = "Full name";
        phoneNumber = "Phone number";
        password = "Password";
        theme = "Theme";
        oldPass = "Old pass:";
        newPass = "New pass:";
        retypePass = "Retype pass:";
        statusMessageLabel = "Status message:";
        chatRoomFull = "Chat room is full, visit later";
        yahooFail = "Yahoo connection is fail, Yahoo must be closed now";
        yahooProblem = "There's a problem during connecting with Yahoo";
        enterYahooNick = "Enter yahoo nick";
        enterOlaNickNoBang = "Enter Ola nick";
        enterYahooNick2 = "Enter yahoo nick";
        enterOlaNick2 = "Enter Ola nick";
        quitRoomLabel = "quit chat room";
        photoBoxEmpty = "Photo box is empty!";
        confirmDeletePhoto = "Do you want to delete this photo?";
        photoToStorage = "just send a photo into your storage";
        withSize = "with size";
        confirmViewNow = "Do you want to view it now?";
        olaCloseWarning = "Ola may be closed when viewing photo by wap browser?";
        notSupported = "Your device is not support for this option!";
        captureError = "There's a error with image capturing";
        confirmSendImage = "Do you want to send this image to";
        sendImageOk = "Send image success";
        cannotReceivePhoto = "Can not receive more photo!";
        expiredPhoto = "Expired photo";
        emptyExclaim = "Empty!";
        captureLabel = "Capture";
        cannotCapture = "Can not capture";
        gprsWifiProblem = "There's a problem with GPRS or Wifi connection";
        forgetPass = "Forget pass";
        qwertyKeyboard = "Qwerty keyboard";
        normalKeyboard = "Normal keyboard";
        soundOn = "Turn on sound";
        soundOff = "Turn off sound";
        savePhotoOk = "Save photo OK!!";
        photoSentTo = "The photo was sent to this phone number: ";
        cannotSendSms = "Can not send SMS";
        sendBySms = "Send by SMS";
        smsCostWarning = "Send a photo by SMS you will lost 500\u0111, do you want to continue?";
        receiverPhone = "Receiver phonenumber";
        sendingSmsTo = "Sending SMS to";
        received = "Received:";
        savedLabel = "Saved:";
        sentLabel = "Sent:";
        currentChattingNicks = "Current chatting nicks";
        noChattingNick = "There are no current chatting nick, can not send photo";
        closed = "Closed";
        photo = "photo";
        photoWasSaved = "This photo was saved";
    }

    public static void staticClinitSuperClone()
    {
        MultiME.classLoaded("fm");
    }

    public static void staticSuperCleaningRoutine()
    {
    }
}
