/*
 * Shows a sign-in menu for a login controller and routes its choices: sign-in sends a login built
 * from the stored name and password to the canvas and shows the canvas, info shows an alert,
 * account opens an account form, and Back returns to the controller. The account entry is added
 * only if the controller's player is started when the menu is built.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.media.Player;

import multime.FakeDisplay;
import multime.MultiME;

public final class SignInMenu extends List implements CommandListener {

	public LoginController controller;

	public SignInMenu(LoginController controller) {
		super("", List.IMPLICIT);
		this.controller = controller;
		// A failure while building is printed, and the list keeps whatever entries were added
		// before it.
		try {
			buildMenu();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void buildMenu() throws Exception {
		setCommandListener(this);
		if (controller.player != null && controller.player.getState() == Player.STARTED) {
			append(Messages.accountItem, null);
		}
		append(Messages.infoItem, null);
		append(Messages.signInItem, null);
		addCommand(new Command(Messages.backLabel, Command.BACK, 1));
	}
	
    public final void commandAction(Command command, Displayable d)
    {
    	// When previewCommandAction returns true, the command is not handled here.
    	if (MultiME.previewCommandAction(this, command, d)) {
    		return;
    	}    	
        // Entries are matched by their label strings, so the labels must stay distinct.
        String item = getString(getSelectedIndex());
        if(command.getCommandType() == Command.BACK){
        	FakeDisplay.getDisplay(MiniCommander.instance).setCurrent(controller);
        	return;
        }
        if(item.equals(Messages.signInItem))
        {
        	// The player is released before connecting; any error from that is ignored so sign-in
        	// still goes ahead.
        	if (controller.player != null) {
        		try {
        			controller.player.deallocate();
        		} catch (Exception e) {
        		}
        	}
            controller.connecting = true;
            controller.canvas.setResult(Util.createLogin(controller.loginName, controller.password));
            FakeDisplay.getDisplay(MiniCommander.instance).setCurrent(controller.canvas);
        } 
        else {
            if(item.equals(Messages.infoItem))
            {
                CommanderUtils.showAlert(Messages.infoItem, Messages.infoText, this);
            } 
            else if(item.equals(Messages.accountItem)) {
            	AccountForm profile = new AccountForm(controller, null);
            	FakeDisplay.getDisplay(MiniCommander.instance).setCurrent(profile);
            }
        }
    }
}
