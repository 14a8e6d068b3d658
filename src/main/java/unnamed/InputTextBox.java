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
        super(FontUtil.toDisplay(title), text, maxSize, constraints);
        addCommand(new Command(FontUtil.toDisplay(Texts.getInstance().cancelLabel), Command.BACK, 1));
        addCommand(new Command(FontUtil.toDisplay(Texts.getInstance().okLabel), Command.OK, 1));
        setCommandListener(this);
    }

    public final void commandAction(Command c, Displayable s) {
    	if (MultiME.previewCommandAction(this, c, s)) {
    		return;
    	}
        if (c.getLabel().equals(Texts.getInstance().okLabel) && action != null) {
            action.execute();
        }
        UiManager.prepareScreen();
        FakeDisplay.getDisplay(OlaMIDlet.instance).setCurrent(UiManager.getCanvas());
    }
}
