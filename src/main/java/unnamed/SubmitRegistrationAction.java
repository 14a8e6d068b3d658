package unnamed;

public final class SubmitRegistrationAction extends Action
{

    public SubmitRegistrationAction(ActionHub hub)
    {
    }

    public final void execute()
    {
        if(UiManager.primaryInput.text == null || UiManager.primaryInput.text.length() <= 0)
        {
            UiManager.showMessage(Texts.get().emptyNameMsg, 5);
            return;
        }
        if(UiManager.secondaryInput.text == null || UiManager.secondaryInput.text.length() <= 0)
        {
            UiManager.showMessage(Texts.get().emptyPasswordMsg, 5);
            return;
        }
        if(UiManager.currentLogin.equals(UiManager.primaryInput.text) && UiManager.currentPassword.equals(UiManager.secondaryInput.text))
        {
            UiManager.refreshScreen();
        } else
        {
            UiManager.setTitle(Texts.get().clearTitle);
            MessageClient.editProfile(UiManager.primaryInput.text,UiManager.secondaryInput.text);
        }
    }

    static { multime.MultiME.classLoaded("fn"); }public static void staticClinitSuperClone() { multime.MultiME.classLoaded("fn");
}

public static void staticSuperCleaningRoutine() {  }

}
