/*
 * Adds a menu command to a TextBox that opens a list of saved name/value entries; picking an entry
 * inserts its value at the caret. Entries are added or edited in a two-field Form and cleared
 * after a confirmation Alert. Every one of these screens reports back to commandAction, which
 * tells them apart by their Displayable type and uses backpoint to return to the list. The pairs
 * are read from a record store when the handler is constructed, and SaveRms writes them back one
 * string per record. RS is static, so every instance shares the one opened store.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

import multime.FakeDisplay;
import multime.MultiME;

public class TBHandlerTmplt implements CommandListener
{
	/**
	 * Shared by all instances and reassigned by each OpenRms call; staticSuperCleaningRoutine sets
	 * it back to null.
	 */
	static RecordStore RS;		
	String RMS_Name;
	List list;
	TextBox TB;
	/**
	 * The name field and the value field, recreated each time the insert or edit form opens; the
	 * Form branch of commandAction reads them back.
	 */
	TextField[] TF;
	// Name/value pairs: even index holds the name, the next index its value
	Vector HandlerClipboard;
	/**
	 * List row being edited; its name and value sit at editIndex*2 and editIndex*2+1.
	 */
	int editIndex;
	String sLabel;
	String[] ListCmdLabel;
	/**
	 * TextBox content captured when the list opens; both fields of the insert form are prefilled
	 * with it.
	 */
	String boxText;
	Command HandlerMenu;
	Command[] ListCmd;
	FakeDisplay display;
	Object listener;
	/**
	 * Screen to return to after the form or the Alert closes, taken from display.getCurrent() just
	 * before either is shown.
	 */
	Object backpoint;
	/**
	 * When true, commands this class does not handle are passed on to listener.
	 */
	boolean doOveride;
	
	static {
		MultiME.classLoaded("TBHandlerTmplt");
	}
	
	/**
	 * The record store is opened only after init, and a failed open skips loading, so the
	 * clipboard then starts empty.
	 */
	public TBHandlerTmplt(TextBox textBox, FakeDisplay display,Object listener,boolean doOveride)
	{
		RMS_Name = "TBHandlerTmpltOp1";
		TF = new TextField[2];
		HandlerClipboard = new Vector();
		editIndex = 0;
		sLabel = "Ba\u0309ng nha\u0301p";
		ListCmdLabel = new String[] {"Cho\u0323n","Hu\u0309y bo\u0309","Th\u00eam","S\u01b0\u0309a","Xo\u0301a t\u01b0\u0300 danh sa\u0301ch","Xo\u0301a danh sa\u0301ch"};
    	boxText = "";
		init(textBox,display,listener,doOveride);
		if(OpenRms()) LoadRms();
	}
	
	public void init(TextBox textBox, FakeDisplay display,Object listener,boolean doOveride)
	{
		this.TB = textBox;
		this.display = display;
		this.listener = listener;
		this.doOveride = doOveride;
		// This is the only command added to the TextBox; choosing it opens the list.
		HandlerMenu = new Command(sLabel,Command.ITEM,0);	
		ListCmd  = new Command[ListCmdLabel.length];
		textBox.addCommand(HandlerMenu); 
		textBox.setCommandListener(this);
	}
	
	/**
	* set(T,D,o,doOveride) rebinds this handler to another TextBox
	* and display and makes it the TextBox's command listener
	*/	
	public void set(TextBox textBox, FakeDisplay display,Object listener,boolean doOveride)
	{
		this.TB = textBox;
		this.display = display;
		this.listener = listener;
		this.doOveride = doOveride;
		textBox.setCommandListener(this);
	}
	
	public void remove(TextBox textBox)
	{
		textBox.removeCommand(HandlerMenu);		
	}
	
	
	// Rebuilds the list commands; the entry-dependent ones only appear when the clipboard is not empty
	public void updateCommand()
	{
		int type;
		// Clears the previous set first; before the first call the array entries are still null
		// and are skipped.
		for(int i = 0 ; i < ListCmdLabel.length; i++) if(ListCmd[i] != null) list.removeCommand(ListCmd[i]);
		for(int i = 0 ; i < ListCmdLabel.length; i++)
		{ 
			// Entry 0 gets type 4 and entry 1 gets type 3, the MIDP OK and CANCEL constants; the
			// rest are ITEM.
			if(i< 2) type = 4 - i;
			else type = Command.ITEM;
			
			// Select, cancel and add are always offered, while edit, delete-one and clear-all need
			// at least one stored entry.
			if((HandlerClipboard.size() >= 1) || (i <= 2))
			{
				ListCmd[i] = new Command(ListCmdLabel[i], type, i);
				if(i == 0) list.setSelectCommand(ListCmd[i]);
				else list.addCommand(ListCmd[i]);
			} 
		}
	}
	
	public void commandAction(Command c, Displayable d)
	{
		if(MultiME.previewCommandAction(this,c,d)) return;
		int action = -1;
		TextBox Textbox = null;
		String label = c.getLabel();
		if(d instanceof Alert)
		{
			// Only the confirm command clears anything; either command returns to the list.
			if(label.equals("Co\u0301")) 
			{
				HandlerClipboard.removeAllElements();
				((List)backpoint).deleteAll();
				((List)backpoint).removeCommand(ListCmd[3]);
				((List)backpoint).removeCommand(ListCmd[4]);
			}
			display.setCurrent((List)backpoint);
		}
		else if(d instanceof Form)
		{
			// Cancel, or Ok with an empty field, just returns to the list unchanged.
			if(label.equals("Ok") && !TF[0].getString().equals("") && !TF[1].getString().equals(""))
			{
				// The insert form's title starts with "Insert"
				if(((Form)d).getTitle().charAt(0) == 'I')
				{
					// The value goes in first so that the name, inserted at the same index
					// afterwards, ends up before it: with [a,A], adding (b,B) gives [B,a,A] and
					// then [b,B,a,A], matching new list row 0.
					HandlerClipboard.insertElementAt(TF[1].getString(),0);
					HandlerClipboard.insertElementAt(TF[0].getString(),0);
					((List)backpoint).insert(0,TF[0].getString(),null);
				}
				else
				{
					// Edit overwrites the pair in place, so the list row and the clipboard pair
					// stay at the same index.
					HandlerClipboard.setElementAt(TF[0].getString(),editIndex*2);
					HandlerClipboard.setElementAt(TF[1].getString(),editIndex*2+1);
					((List)backpoint).set(editIndex,TF[0].getString(),null);
				}
			}
			
			display.setCurrent((List)backpoint);
			d = null;
		}
		else if(d instanceof List)
		{
			List shownList = (List)d;
			String[] formTitles = {"Insert","S\u01b0\u0309a"};
			Form form = null;
			for(int i = 0;i < ListCmdLabel.length;i++)
				if(label.equals(ListCmdLabel[i]))
				{
					action = i;
					break;
				}
			// The form is built and shown here, and the switch below fills its fields for insert
			// or edit.
			if(action == 2 || action == 3)
			{
				form = new Form(formTitles[action-2]+" Ba\u0309ng nha\u0301p");
				TF[0] = new TextField("T\u00ean:","",300, TextField.ANY);
				TF[1] = new TextField("Th\u00f4ng s\u00f4\u0301:","",300, TextField.ANY);
				form.append(TF[0]);
				form.append(TF[1]);
				form.addCommand(new Command("Ok", Command.OK, 1));
				form.addCommand(new Command("Hu\u0309y bo\u0309", Command.CANCEL, 1));
				form.setCommandListener(this);
				backpoint = display.getCurrent();
				display.setCurrent(form);
			}
	
			switch(action)
			{
				case 0:
					// Values sit at odd indices: selecting row 1 inserts element 3.
					if(shownList.size() > 0) TB.insert((String)HandlerClipboard.elementAt(shownList.getSelectedIndex()*2+1),TB.getCaretPosition());
					display.setCurrent(TB);
					break;
				case 1:
					display.setCurrent(TB);
					break;
				case 2:
					TF[0].setString(boxText);
					TF[1].setString(boxText);
					break;
				case 3:
					TF[0].setString((String)HandlerClipboard.elementAt(shownList.getSelectedIndex()*2));
					TF[1].setString((String)HandlerClipboard.elementAt(shownList.getSelectedIndex()*2+1));
					editIndex = shownList.getSelectedIndex();
					break;
				case 4:
					// Removing at the same index twice takes the name and then the value, which
					// has shifted down into its place; for row 1, element 2 goes twice.
					HandlerClipboard.removeElementAt(shownList.getSelectedIndex()*2); 
					HandlerClipboard.removeElementAt(shownList.getSelectedIndex()*2);
					shownList.delete(shownList.getSelectedIndex());
					if(shownList.size() < 1) shownList.removeCommand(ListCmd[2]);
					break;
				case 5:
					Alert confirm = new Alert("Ba\u0323n ch\u0103\u0301c ch\u0103\u0301n mu\u00f4\u0301n xo\u0301a?");
                	confirm.addCommand(new Command("Co\u0301",Command.OK,1));
                	confirm.addCommand(new Command("Kh\u00f4ng",Command.CANCEL,1));
                	confirm.setCommandListener(this);
               	 	backpoint = display.getCurrent();
                	display.setCurrent(confirm);
					break;
			}
			
		}
		else
		{
			// A command from any other screen leaves action at -1 and is handled by the forwarding
			// step below.
			if(label.equals(sLabel)) { Textbox = (TextBox)d; action = 0;}
			
	
			switch(action)
			{
				case 0:
					boxText = Textbox.getString();
					list = new List("Ba\u0309ng nha\u0301p",List.IMPLICIT);
					// One row per pair, so a clipboard of 4 strings gives 2 rows of names.
					for(int i = 0;i < HandlerClipboard.size() / 2;i++)
						list.append((String)HandlerClipboard.elementAt(i * 2),null);
					
					list.setCommandListener(this);
					display.setCurrent(list);
	   				break;
			}
			
			// The new list gets its commands here, since the menu label matches this string.
			if((d instanceof TextBox && label.equals("Ba\u0309ng nha\u0301p")) || !(d instanceof TextBox))
				updateCommand();
			
			// Handled commands stop here, so only unknown commands can reach the listener.
			if(action != -1) return;
			
			if(doOveride == true)
			{
				MultiME.out.println("Overide==");
				if(listener!= null) ((CommandListener)listener).commandAction(c,d);
			}
		}
		
		if((d instanceof TextBox && label.equals("Ba\u0309ng nha\u0301p")) || !(d instanceof TextBox))
		{
			updateCommand();
		}
	}

	/**
	* LoadRms() is to load all data from the database
	* to the HandlerClipboard
	*/
	public void LoadRms()
	{
		int i = 0;
		try
		{
			  // Records are read by id 1 to n and decoded with the platform's default charset.
			  int n = RS.getNumRecords();
			  HandlerClipboard.removeAllElements();
			  for( i = 1; i <= n; i++)
	 		  	HandlerClipboard.addElement(new String(RS.getRecord(i)));
		  }catch(Exception e){
		  	MultiME.out.println("error"+e+" "+i);
		    // After a partial read, an odd count would misalign the name/value pairs, so one
		    // element is dropped to restore an even count.
		    if(HandlerClipboard.size() % 2 == 1)
		    	HandlerClipboard.removeElement(HandlerClipboard.elementAt(HandlerClipboard.size()-1));
		  }
	}
	
	public void SaveRms()
	{
		try
		{
			// The store is closed, deleted and reopened before writing.
			RS.closeRecordStore();
			MultiME.deleteRecordStore(RMS_Name,"TBHandlerTmplt");
			OpenRms();
			
			int i = 1;
			byte[] b={0};
			int n = HandlerClipboard.size();
			// Existing records are overwritten in order; a failing setRecord stops the loop,
			// leaving i at the element where appending resumes.
			for( i=1;i <= RS.getNumRecords(); i++)
				if( i <= n)
				{
					b = ((String)HandlerClipboard.elementAt(i-1)).getBytes();
					try
					{
						RS.setRecord(i,b,0,b.length);
					}catch(Exception e){break;}
				}
			
			// Elements beyond the existing records are appended: with 3 records and 5 strings,
			// records 1 to 3 are overwritten and strings 4 and 5 are added.
			for(int j=i;j <= n;j++)
			{
				b = ((String) HandlerClipboard.elementAt(j-1)).getBytes();
				RS.addRecord(b,0,b.length);
			}
		
			i = RS.getNumRecords();
			// Surplus records are removed from the highest count down: with 2 strings and 3
			// records, one deletion runs.
			for(int j=n;j < i;j++)
				try
				{
					RS.deleteRecord(RS.getNumRecords());
				}catch(Exception e){MultiME.out.println("Xo\u0301a th\u00e2\u0301t ba\u0323i...");}
		
		}catch(Exception e){MultiME.out.println("error:"+e);}
	}
	
	/**
	* OpenRms() opens (and creates if needed) the record store
	*/
	public boolean OpenRms()
	{
		try
		{
			// The true argument creates the store when it does not exist; a RecordStoreException
			// makes the method return false.
			RS = MultiME.openRecordStore(RMS_Name,true,"TBHandlerTmplt");// Creates Record
			return true;
			}catch(RecordStoreException rse){  return false;	}
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("TBHandlerTmplt");
	}
	
	public static void staticSuperCleaningRoutine() {
		RS = null;
	}
}
