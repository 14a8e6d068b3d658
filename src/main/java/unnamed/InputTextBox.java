/*
 * Wraps a platform TextBox with cancel and OK commands. OK runs the attached action, and either
 * command then resets input and puts MainCanvas back on the display.
 */
package unnamed;

import com.zendator.newola.main.OlaMIDlet;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;

import multime.FakeDisplay;
import multime.MultiME;

public final class InputTextBox extends TextBox implements CommandListener {

    public Action action;

    public InputTextBox(String title, String text, int maxSize, int constraints) {
        super(TextRenderer.convert(title), text, maxSize, constraints);
        addCommand(new Command(TextRenderer.convert(TextResources.getInstance().cancel), Command.BACK, 1));
        addCommand(new Command(TextRenderer.convert(TextResources.getInstance().ok), Command.OK, 1));
        setCommandListener(this);
    }

    public final void commandAction(Command c, Displayable s) {
    	// A preview hook may consume the command first, and then nothing else happens.
    	if (MultiME.previewCommandAction(this, c, s)) {
    		return;
    	}
        // The action runs only for the OK label, and before the input is reset and the canvas is
        // shown again.
        if (c.getLabel().equals(TextResources.getInstance().ok) && action != null) {
            action.execute();
        }
        MainCanvas.resetInput();
        FakeDisplay.getDisplay(OlaMIDlet.instance).setCurrent(MainCanvas.getInstance());
    }
}
