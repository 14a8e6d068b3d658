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
	static RecordStore RS;		
	String RMS_Name;
	List L;
	TextBox TB;
	TextField[] TF;
	// Name/value pairs: even index holds the name, the next index its value
	Vector HandlerClipboard;
	int ListNum;
	String sLabel;
	String[] ListCmdLabel;
	String temp;
	Command HandlerMenu;
	Command[] ListCmd;
	FakeDisplay D1;
	Object o;
	Object backpoint;
	boolean doOveride;
	
	static {
		MultiME.classLoaded("TBHandlerTmplt");
	}
	
	public TBHandlerTmplt(TextBox T, FakeDisplay D,Object o,boolean doOveride)
	{
		RMS_Name = "TBHandlerTmpltOp1";
		TF = new TextField[2];
		HandlerClipboard = new Vector();
		ListNum = 0;
		sLabel = "Ba\u0309ng nha\u0301p";
    	String[] ll= {"Cho\u0323n","Hu\u0309y bo\u0309","Th\u00eam","S\u01b0\u0309a","Xo\u0301a t\u01b0\u0300 danh sa\u0301ch","Xo\u0301a danh sa\u0301ch"};
		ListCmdLabel = ll;
    	temp = "";
		init(T,D,o,doOveride);
		if(OpenRms()) LoadRms();
	}
	
	public void init(TextBox T, FakeDisplay D,Object o,boolean doOveride)
	{
		this.TB = T;
		this.D1 = D;
		this.o = o;
		this.doOveride = doOveride;
		HandlerMenu = new Command(sLabel,Command.ITEM,0);	
		ListCmd  = new Command[ListCmdLabel.length];
		T.addCommand(HandlerMenu); 
		T.setCommandListener(this);
	}
	
	/**
	* set(T,D,o,doOveride) rebinds this handler to another TextBox
	* and display and makes it the TextBox's command listener
	*/	
	public void set(TextBox T, FakeDisplay D,Object o,boolean doOveride)
	{
		this.TB = T;
		this.D1 = D;
		this.o = o;
		this.doOveride = doOveride;
		T.setCommandListener(this);
	}
	
	public void remove(TextBox T)
	{
		T.removeCommand(HandlerMenu);		
	}
	
	
	// Rebuilds the list commands; the entry-dependent ones only appear when the clipboard is not empty
	public void updateCommand()
	{
		int y;
		for(int i = 0 ; i < ListCmdLabel.length; i++) if(ListCmd[i] != null) L.removeCommand(ListCmd[i]);
		for(int i = 0 ; i < ListCmdLabel.length; i++)
		{ 
			if(i< 2) y = 4 - i;
			else y = 8;
			
			if((HandlerClipboard.size() >= 1) || (i <= 2))
			{
				ListCmd[i] = new Command(ListCmdLabel[i], y, i);
				if(i == 0) L.setSelectCommand(ListCmd[i]);
				else L.addCommand(ListCmd[i]);
			} 
		}
	}
	
	public void commandAction(Command c, Displayable d)
	{
		if(MultiME.previewCommandAction(this,c,d)) return;
		int t = -1;
		TextBox Textbox = null;
		String s1 = c.getLabel();
		if(d instanceof Alert)
		{
			if(s1.equals("Co\u0301")) 
			{
				HandlerClipboard.removeAllElements();
				((List)backpoint).deleteAll();
				((List)backpoint).removeCommand(ListCmd[3]);
				((List)backpoint).removeCommand(ListCmd[4]);
			}
			D1.setCurrent((List)backpoint);
		}
		else if(d instanceof Form)
		{
			if(s1.equals("Ok") && !TF[0].getString().equals("") && !TF[1].getString().equals(""))
			{
				// The insert form's title starts with "Insert"
				if(((Form)d).getTitle().charAt(0) == 'I')
				{
					HandlerClipboard.insertElementAt(TF[1].getString(),0);
					HandlerClipboard.insertElementAt(TF[0].getString(),0);
					((List)backpoint).insert(0,TF[0].getString(),null);
				}
				else
				{
					HandlerClipboard.setElementAt(TF[0].getString(),ListNum*2);
					HandlerClipboard.setElementAt(TF[1].getString(),ListNum*2+1);
					((List)backpoint).set(ListNum,TF[0].getString(),null);
				}
			}
			
			D1.setCurrent((List)backpoint);
			d = null;
		}
		else if(d instanceof List)
		{
			List LStr = (List)d;
			String[] Sl = {"Insert","S\u01b0\u0309a"};
			Form FStr = null;
			for(int i = 0;i < ListCmdLabel.length;i++)
				if(s1.equals(ListCmdLabel[i]))
				{
					t = i;
					break;
				}
			if(t == 2 || t == 3)
			{
				FStr = new Form(Sl[t-2]+" Ba\u0309ng nha\u0301p");
				TF[0] = new TextField("T\u00ean:","",300, 0);
				TF[1] = new TextField("Th\u00f4ng s\u00f4\u0301:","",300, 0);
				FStr.append(TF[0]);
				FStr.append(TF[1]);
				FStr.addCommand(new Command("Ok", Command.OK, 1));
				FStr.addCommand(new Command("Hu\u0309y bo\u0309", Command.CANCEL, 1));
				FStr.setCommandListener(this);
				backpoint = D1.getCurrent();
				D1.setCurrent(FStr);
			}
	
			switch(t)
			{
				case 0:
					if(LStr.size() > 0) TB.insert((String)HandlerClipboard.elementAt(LStr.getSelectedIndex()*2+1),TB.getCaretPosition());
					D1.setCurrent(TB);
					break;
				case 1:
					D1.setCurrent(TB);
					break;
				case 2:
					TF[0].setString(temp);
					TF[1].setString(temp);
					break;
				case 3:
					TF[0].setString((String)HandlerClipboard.elementAt(LStr.getSelectedIndex()*2));
					TF[1].setString((String)HandlerClipboard.elementAt(LStr.getSelectedIndex()*2+1));
					ListNum = LStr.getSelectedIndex();
					break;
				case 4:
					HandlerClipboard.removeElementAt(LStr.getSelectedIndex()*2); 
					HandlerClipboard.removeElementAt(LStr.getSelectedIndex()*2);
					LStr.delete(LStr.getSelectedIndex());
					if(LStr.size() < 1) LStr.removeCommand(ListCmd[2]);
					break;
				case 5:
					Alert Splash1 = new Alert("Ba\u0323n ch\u0103\u0301c ch\u0103\u0301n mu\u00f4\u0301n xo\u0301a?");
                	Splash1.addCommand(new Command("Co\u0301",Command.OK,1));
                	Splash1.addCommand(new Command("Kh\u00f4ng",Command.CANCEL,1));
                	Splash1.setCommandListener(this);
               	 	backpoint = D1.getCurrent();
                	D1.setCurrent(Splash1);
					break;
			}
			
		}
		else
		{
			if(s1.equals(sLabel)) { Textbox = (TextBox)d; t = 0;}
			
	
			switch(t)
			{
				case 0:
					temp = Textbox.getString();
					L = new List("Ba\u0309ng nha\u0301p",List.IMPLICIT);
					for(int i = 0;i < HandlerClipboard.size() / 2;i++)
						L.append((String)HandlerClipboard.elementAt(i * 2),null);
					
					L.setCommandListener(this);
					D1.setCurrent(L);
	   				break;
			}
			
			if((d instanceof TextBox && s1.equals("Ba\u0309ng nha\u0301p")) || !(d instanceof TextBox))
				updateCommand();
			
			if(t != -1) return;
			
			if(doOveride == true)
			{
				MultiME.out.println("Overide==");
				if(o!= null) ((CommandListener)o).commandAction(c,d);
			}
		}
		
		if((d instanceof TextBox && s1.equals("Ba\u0309ng nha\u0301p")) || !(d instanceof TextBox))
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
			  int n = RS.getNumRecords();
			  HandlerClipboard.removeAllElements();
			  for( i = 1; i <= n; i++)
	 		  	HandlerClipboard.addElement(new String(RS.getRecord(i)));
		  }catch(Exception e){
		  	MultiME.out.println("error"+e+" "+i);
		    if(HandlerClipboard.size() % 2 == 1)
		    	HandlerClipboard.removeElement(HandlerClipboard.elementAt(HandlerClipboard.size()-1));
		  }
	}
	
	public void SaveRms()
	{
		try
		{
			RS.closeRecordStore();
			MultiME.deleteRecordStore(RMS_Name,"TBHandlerTmplt");
			OpenRms();
			
			int i = 1;
			byte[] b={0};
			int n = HandlerClipboard.size();
			for( i=1;i <= RS.getNumRecords(); i++)
				if( i <= n)
				{
					b = ((String)HandlerClipboard.elementAt(i-1)).getBytes();
					try
					{
						RS.setRecord(i,b,0,b.length);
					}catch(Exception e){break;}
				}
			
			for(int j=i;j <= n;j++)
			{
				b = ((String) HandlerClipboard.elementAt(j-1)).getBytes();
				RS.addRecord(b,0,b.length);
			}
		
			i = RS.getNumRecords();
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
