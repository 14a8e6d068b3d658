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
	int[] HandlerMarker;
	String[] sLabel;
	String[] ListCmdLabel;
	Command[] ListCmd;
	FakeDisplay D1;
	Object o;
	boolean doOveride;
	
	static {
		MultiME.classLoaded("TextBoxHandler");
	}
	
	public TextBoxHandler(TextBox T, FakeDisplay D,Object o,boolean doOveride)
	{
		HandlerClipboard = new Vector();
		HandlerMarker = new int[2];
		String[] s1= {"\u0110a\u0301nh d\u00e2\u0301u","Bo\u0309 cho\u0323n","C\u0103\u0301t","Sao che\u0301p","Da\u0301n va\u0300o ba\u0309ng ta\u0323m","Da\u0301n g\u00e2\u0300n \u0111\u00e2y","Sao che\u0301p t\u00e2\u0301t ca\u0309"};
		String[] s2= {"Cho\u0323n","Hu\u0309y bo\u0309","Xo\u0301a t\u01b0\u0300 danh sa\u0301ch","Xo\u0301a danh sa\u0301ch"};
		sLabel = s1;
    	ListCmdLabel = s2;
		ListCmd = new Command[4];
		init(T,D,o,doOveride);
	}
	
	public void init(TextBox T, FakeDisplay D,Object o,boolean doOveride)
	{
		this.TB = T;
		this.D1 = D;
		this.o = o;
		this.doOveride = doOveride;
		HandlerMenu = new Command[7];
	    for(int i = 0 ; i <= 6; i++)
	    	HandlerMenu[i] = new Command(sLabel[i],(i<2)?Command.CANCEL:Command.ITEM,i);
		TB.addCommand(HandlerMenu[0]); 
		for(int i = 4 ; i <= 6; i++) TB.addCommand(HandlerMenu[i]);
		TB.setCommandListener(this);
	}
	
	/**
	* set(T,D,o,doOveride) rebinds this handler to another TextBox,
	* clears any pending selection and makes it the TextBox's command listener
	*/
	public void set(TextBox T, FakeDisplay D,Object o,boolean doOveride)
	{
		this.TB = T;
		this.D1 = D;
		this.o = o;
		this.doOveride = doOveride;
		commandAction(HandlerMenu[1],TB);
		T.setCommandListener(this);
	}
	
	public void remove(TextBox T)
	{
		for(int i = 0 ; i <= 6; i++)
	    	T.removeCommand(HandlerMenu[i]);
	}
	
	public void commandAction(Command c, Displayable d)
	{
		if(MultiME.previewCommandAction(this,c,d)) return;
		int t = -1;
		TextBox Textbox = null;
		String s1 = c.getLabel();
		if(d instanceof List)
		{
			List LStr = (List)d;
			for(int i = 0;i < ListCmdLabel.length;i++)
				if(s1.equals(ListCmdLabel[i]))
				{
					t = i;
					break;
				}
	
			switch(t)
			{
				case 0:
					if(LStr.size() > 0) TB.insert(LStr.getString(LStr.getSelectedIndex()),TB.getCaretPosition());
					D1.setCurrent(TB);
					break;
				case 1:
					D1.setCurrent(TB);
					break;
				case 2:
					HandlerClipboard.removeElementAt(LStr.getSelectedIndex()); 
					LStr.delete(LStr.getSelectedIndex());
					if(LStr.size() < 1) LStr.removeCommand(ListCmd[2]);
					break;
				case 3:
					HandlerClipboard.removeAllElements();
					((List)d).deleteAll();
					((List)d).removeCommand(ListCmd[2]);
					break;
			}
			return;
		}
		else
		{
			for(int i = 0;i < sLabel.length;i++)
				if(s1.equals(sLabel[i]))
				{
					Textbox = (TextBox)d;
					t = i;
					break;
				}
	
			int k;
			switch(t)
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
					String s = Textbox.getString();
					k = Textbox.getCaretPosition();
					if(k == HandlerMarker[0]) break;
					// Swap so that HandlerMarker[0] is the start and k the end of the selection
					if(k < HandlerMarker[0]) 
					{
						k+=HandlerMarker[0];
						HandlerMarker[0] = k - HandlerMarker[0];
						k-= HandlerMarker[0];
					}
					for(int i = 1 ; i <= 3; i++)
					    	d.removeCommand(HandlerMenu[i]); 
					d.addCommand(HandlerMenu[0]);
					
					// Only copy or cut when the text was not edited since the mark was set
					if(s.length() == HandlerMarker[1]) 
					{
						MultiME.out.println(HandlerMarker[0]+" "+k);
						HandlerClipboard.addElement(s.substring(HandlerMarker[0],k));
					}
					
					if(t == 2 && s.length() == HandlerMarker[1]) TB.setString(s.substring(0,HandlerMarker[0])+s.substring(k,s.length()));
					break;
				case 4:
					List L = new List("Ba\u0309ng ta\u0323m",List.IMPLICIT);
					for(int i = 0;i < HandlerClipboard.size();i++)
						L.append((String)HandlerClipboard.elementAt(i),null);
					if(HandlerClipboard.size() > 0)
					{
						int y = Command.ITEM;
						for(int i = 0; i < 4; i++)
						{
							if(i< 2) y = 4 - i;
							else y = Command.ITEM;
							ListCmd[i] = new Command(ListCmdLabel[i], y, i);
							if(i == 0) L.setSelectCommand(ListCmd[i]);
							else L.addCommand(ListCmd[i]);
						} 
						L.setCommandListener(this);
						D1.setCurrent(L);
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
		
		if(t==-1) 
			{
				if(doOveride == true)
				{
					MultiME.out.println("n==");
					((CommandListener)o).commandAction(c,d);
				}
			}
	}
	
	public static void staticClinitSuperClone() {
		MultiME.classLoaded("TextBoxHandler");
	}
	
	public static void staticSuperCleaningRoutine() {}
}
