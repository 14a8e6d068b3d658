/*
 * Checks the profile dialog's two fields and sends any change to the server. If the values match
 * the stored profile, the dialog just closes. Otherwise a wait message is shown and the edit is
 * sent.
 */
package unnamed;

public final class SaveProfileAction extends Action
{

    public SaveProfileAction(ActionHub hub)
    {
    }

    public final void execute()
    {
        // The checks run in order, so a missing name is reported before a missing phone. Each
        // check shows its message with code 5 and stops.
        if(MainCanvas.fieldOne.text == null || MainCanvas.fieldOne.text.length() <= 0)
        {
            MainCanvas.showMessage(TextResources.getInstance().enterDisplayName, 5);
            return;
        }
        if(MainCanvas.fieldTwo.text == null || MainCanvas.fieldTwo.text.length() <= 0)
        {
            MainCanvas.showMessage(TextResources.getInstance().enterPhoneNumber, 5);
            return;
        }
        // The request is skipped only when both values match; a change to either one sends both.
        if(MainCanvas.profileName.equals(MainCanvas.fieldOne.text) && MainCanvas.profilePhone.equals(MainCanvas.fieldTwo.text))
        {
            MainCanvas.closeDialog();
        } else
        {
            MainCanvas.showQuickMessage(TextResources.getInstance().takePhoto);
            ServerConnector.editProfile(MainCanvas.fieldOne.text,MainCanvas.fieldTwo.text);
        }
    }

    static { multime.MultiME.classLoaded("fn"); }public static void staticClinitSuperClone() { multime.MultiME.classLoaded("fn");
}

public static void staticSuperCleaningRoutine() {  }

}
