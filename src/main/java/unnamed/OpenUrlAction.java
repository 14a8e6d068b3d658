/*
 * Asks the MIDlet platform to open the URL that PageController builds from the source dialog's
 * owner, then closes dialogs and returns to actionHub; any failure shows the photoViewUnsupported
 * message.
 */
package unnamed;

import com.zendator.newola.main.OlaMIDlet;

import multime.MultiME;

public final class OpenUrlAction extends Action {
    
    public final ShowOfferWapViewDialog source;
    
    static {
        MultiME.classLoaded("jc");
    }
    
    public OpenUrlAction(ShowOfferWapViewDialog task) {
        source = task;
    }
    
    public final void execute() {
        try {
            // true means the MIDlet has to exit before the request is served
            if (OlaMIDlet.instance.platformRequest( PageController.getImageUrl(source.owner) ) ) {
            	OlaMIDlet.instance.notifyDestroyed();
            }
            
            // This first close runs on every successful request; if actionHub is already current,
            // nothing more is done.
            MainCanvas.closeDialog();
            
            if (MainCanvas.currentScreen.equals( MainCanvas.actionHub ) ) {
                return;
            }
            
            // Otherwise one more dialog is closed and actionHub becomes the current screen.
            MainCanvas.closeDialog();
            MainCanvas.currentScreen = MainCanvas.actionHub;
            
        } catch (Exception ex) {
            MainCanvas.showMessage(TextResources.getInstance().photoViewUnsupported);
            ex.printStackTrace();
        }
    }

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("jc");
		
	}

	public static void staticSuperCleaningRoutine() {
		
	}
}
