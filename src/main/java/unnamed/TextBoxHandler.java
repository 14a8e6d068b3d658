/*
 * Adds mark, cut, copy and paste commands to a TextBox and keeps copied strings in an in-memory
 * Vector. Marking records the caret and the text length and swaps the mark command for unmark, cut
 * and copy; cut or copy then takes the text between the mark and the current caret. A clipboard
 * List lets the user insert an entry at the caret, delete one or clear all, and paste-recent
 * inserts the last entry added. Commands the handler does not recognise are passed on to listener
 * when doOveride is set.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextBox;

import multime.FakeDisplay;
import multime.MultiME;

public class TextBoxHandler implements CommandListener
{
	Command[] HandlerMenu;
	TextBox TB;
	Vector HandlerClipboard;
	/**
	 * Index 0 is the caret position at marking; index 1 is the text length then, used to detect
	 * edits made after marking.
	 */
	int[] HandlerMarker;
	String[] sLabel;
	String[] ListCmdLabel;
	Command[] ListCmd;
	FakeDisplay display;
	Object listener;
	boolean doOveride;
	
	static {
		MultiME.classLoaded("TextBoxHandler");
	}
	
	public TextBoxHandler(TextBox textBox, FakeDisplay display,Object listener,boolean doOveride)
	{
		HandlerClipboard = new Vector();
		HandlerMarker = new int[2];
		sLabel = new String[] {"\u0110a\u0301nh d\u00e2\u0301u","Bo\u0309 cho\u0323n","C\u0103\u0301t","Sao che\u0301p","Da\u0301n va\u0300o ba\u0309ng ta\u0323m","Da\u0301n g\u00e2\u0300n \u0111\u00e2y","Sao che\u0301p t\u00e2\u0301t ca\u0309"};
    	ListCmdLabel = new String[] {"Cho\u0323n","Hu\u0309y bo\u0309","Xo\u0301a t\u01b0\u0300 danh sa\u0301ch","Xo\u0301a danh sa\u0301ch"};
		ListCmd = new Command[4];
		init(textBox,display,listener,doOveride);
	}
	
	public void init(TextBox textBox, FakeDisplay display,Object listener,boolean doOveride)
	{
		this.TB = textBox;
		this.display = display;
		this.listener = listener;
		this.doOveride = doOveride;
		HandlerMenu = new Command[7];
	    for(int i = 0 ; i <= 6; i++)
	    	HandlerMenu[i] = new Command(sLabel[i],(i<2)?Command.CANCEL:Command.ITEM,i);
		TB.addCommand(HandlerMenu[0]); 
		// Commands 1 to 3 are left off until a mark is set.
		for(int i = 4 ; i <= 6; i++) TB.addCommand(HandlerMenu[i]);
		TB.setCommandListener(this);
	}
	
	/**
	* set(T,D,o,doOveride) rebinds this handler to another TextBox,
	* clears any pending selection and makes it the TextBox's command listener
	*/
	public void set(TextBox textBox, FakeDisplay display,Object listener,boolean doOveride)
	{
		this.TB = textBox;
		this.display = display;
		this.listener = listener;
		this.doOveride = doOveride;
		// Sends the unmark command to itself, which restores the mark command and removes cut and
		// copy on the new TextBox.
		commandAction(HandlerMenu[1],TB);
		textBox.setCommandListener(this);
	}
	
	public void remove(TextBox textBox)
	{
		for(int i = 0 ; i <= 6; i++)
	    	textBox.removeCommand(HandlerMenu[i]);
	}
	
	public void commandAction(Command c, Displayable d)
	{
		if(MultiME.previewCommandAction(this,c,d)) return;
		int action = -1;
		TextBox Textbox = null;
		String label = c.getLabel();
		if(d instanceof List)
		{
			List list = (List)d;
			for(int i = 0;i < ListCmdLabel.length;i++)
				if(label.equals(ListCmdLabel[i]))
				{
					action = i;
					break;
				}
	
			switch(action)
			{
				case 0:
					// List rows mirror the clipboard by index, so the row text is the stored
					// string.
					if(list.size() > 0) TB.insert(list.getString(list.getSelectedIndex()),TB.getCaretPosition());
					display.setCurrent(TB);
					break;
				case 1:
					display.setCurrent(TB);
					break;
				case 2:
					// The same index is removed from the Vector and the list to keep them aligned.
					HandlerClipboard.removeElementAt(list.getSelectedIndex()); 
					list.delete(list.getSelectedIndex());
					if(list.size() < 1) list.removeCommand(ListCmd[2]);
					break;
				case 3:
					HandlerClipboard.removeAllElements();
					((List)d).deleteAll();
					((List)d).removeCommand(ListCmd[2]);
					break;
			}
			// List commands are never forwarded to listener.
			return;
		}
		else
		{
			for(int i = 0;i < sLabel.length;i++)
				if(label.equals(sLabel[i]))
				{
					Textbox = (TextBox)d;
					action = i;
					break;
				}
	
			int end;
			switch(action)
			{
				case 0:
					HandlerMarker[0] = Textbox.getCaretPosition();
					HandlerMarker[1] = Textbox.getString().length();
					MultiME.out.println(HandlerMarker[0]);
					d.removeCommand(c);
					for(int i = 1 ; i <= 3; i++)
					    	d.addCommand(HandlerMenu[i]); 
					break;
				case 1:
					for(int i = 1 ; i <= 3; i++)
					    	d.removeCommand(HandlerMenu[i]); 
					d.addCommand(HandlerMenu[0]);
					break;
				case 2:case 3:
					String text = Textbox.getString();
					end = Textbox.getCaretPosition();
					// An empty selection leaves the commands as they are, so the user can move the
					// caret and try again.
					if(end == HandlerMarker[0]) break;
					// Swap so that HandlerMarker[0] is the start and k the end of the selection
					if(end < HandlerMarker[0]) 
					{
						// Swaps without a temporary: mark 7 and caret 3 give end 10, then mark 3,
						// then end 7.
						end+=HandlerMarker[0];
						HandlerMarker[0] = end - HandlerMarker[0];
						end-= HandlerMarker[0];
					}
					for(int i = 1 ; i <= 3; i++)
					    	d.removeCommand(HandlerMenu[i]); 
					d.addCommand(HandlerMenu[0]);
					
					// Only copy or cut when the text was not edited since the mark was set
					if(text.length() == HandlerMarker[1]) 
					{
						MultiME.out.println(HandlerMarker[0]+" "+end);
						HandlerClipboard.addElement(text.substring(HandlerMarker[0],end));
					}
					
					// Cut writes to TB: with "abcdefgh", mark 2 and caret 5, "cde" is copied and
					// "abfgh" remains.
					if(action == 2 && text.length() == HandlerMarker[1]) TB.setString(text.substring(0,HandlerMarker[0])+text.substring(end,text.length()));
					break;
				case 4:
					List list = new List("Ba\u0309ng ta\u0323m",List.IMPLICIT);
					for(int i = 0;i < HandlerClipboard.size();i++)
						list.append((String)HandlerClipboard.elementAt(i),null);
					// With an empty clipboard no list is shown and the TextBox stays current.
					if(HandlerClipboard.size() > 0)
					{
						int type = Command.ITEM;
						for(int i = 0; i < 4; i++)
						{
							// Select gets type 4 and cancel type 3, the MIDP OK and CANCEL
							// constants.
							if(i< 2) type = 4 - i;
							else type = Command.ITEM;
							ListCmd[i] = new Command(ListCmdLabel[i], type, i);
							if(i == 0) list.setSelectCommand(ListCmd[i]);
							else list.addCommand(ListCmd[i]);
						} 
						list.setCommandListener(this);
						display.setCurrent(list);
					}
					break;
				case 5:
					if(HandlerClipboard.size() > 0) Textbox.insert((String)HandlerClipboard.lastElement(),Textbox.getCaretPosition());
					break;
				case 6:
					HandlerClipboard.addElement(Textbox.getString());
					break;
			}
			
		}
		
		// A command whose label matches neither menu is passed on when doOveride is true.
		if(action==-1) 
			{
				if(doOveride == true)
				{
					MultiME.out.println("n==");
					((CommandListener)listener).commandAction(c,d);
				}
			}
	}
	
	public static void staticClinitSuperClone() {
		MultiME.classLoaded("TextBoxHandler");
	}
	
	public static void staticSuperCleaningRoutine() {}
}
