package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

import multime.MultiME;

public final class LoginStorage {
    private static RecordStore store = null;
    private static String openName = "";

    public static String[] loadLogin() {
        openStore("ola2logininfo");
        if (countRecords(store) == 5) {
            String[] result = new String[] {
                readRecord(store, 1),
                readRecord(store, 2),
                readRecord(store, 3),
                readRecord(store, 4)
            };
            MainCanvas.themeIndex = Integer.parseInt(readRecord(store, 5));
            MainCanvas.applyTheme(MainCanvas.colors[MainCanvas.themeIndex]);
            closeStore();
            return result;
        }
        String[] result = new String[] { "", "", "1", "0" };
        closeStore();
        return result;
    }

    public static void saveSelectedIndex(int index) {
        openStore("ola2logininfo");
        if (countRecords(store) == 5) {
            putRecord(store, 5, String.valueOf(index));
        } else {
            if (countRecords(store) > 0) {
                closeStore();
                try {
                    MultiME.deleteRecordStore("ola2logininfo", "lu");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                openStore("ola2logininfo");
            }
            appendRecord(store, "");
            appendRecord(store, "");
            appendRecord(store, "0");
            appendRecord(store, "0");
            appendRecord(store, String.valueOf(index));
        }
        closeStore();
    }

    public static void saveLogin(String elevatedType, String username, String password, String paletteIndex) {
        openStore("ola2logininfo");
        if (countRecords(store) > 0) {
            putRecord(store, 1, elevatedType);
            putRecord(store, 2, username);
            putRecord(store, 3, password);
            putRecord(store, 4, paletteIndex);
        } else {
            appendRecord(store, elevatedType);
            appendRecord(store, username);
            appendRecord(store, password);
            appendRecord(store, paletteIndex);
            appendRecord(store, "0");
        }
        closeStore();
    }

    public static String[] loadYahooLogin(String elevatedType) {
        openStore("ola2yahoologininfo");
        if (countRecords(store) > 0 && elevatedType.equals(readRecord(store, 3))) {
            String nochange = "0";
            try {
                // record 4 holds raw bytes, not a UTF entry
                nochange = new String(store.getRecord(4));
            } catch (Exception ex) { }
            String[] result = new String[] {
                readRecord(store, 1),
                readRecord(store, 2),
                nochange
            };
            closeStore();
            return result;
        }
        String[] result = new String[] { "", "", "0" };
        closeStore();
        return result;
    }

    public static void saveYahooLogin(String accountType, String username, boolean nochange, String elevatedType) {
        openStore("ola2yahoologininfo");
        String flag = nochange ? "1" : "0";
        if (countRecords(store) > 0) {
            putRecord(store, 1, accountType);
            putRecord(store, 2, username);
            putRecord(store, 3, elevatedType);
            try {
                store.setRecord(4, flag.getBytes(), 0, flag.getBytes().length);
            } catch (Exception e) {
                appendRecord(store, flag);
                e.printStackTrace();
            }
        } else {
            appendRecord(store, accountType);
            appendRecord(store, username);
            appendRecord(store, elevatedType);
            try {
                store.addRecord(flag.getBytes(), 0, flag.getBytes().length);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        closeStore();
    }
    
    // Settings are stored as "0" for on and "1" for off
    public static void loadSettings() {
    	String[] rms = MultiME.listRecordStores("lu");
    	if (rms != null) {
    		for (int i = 0; i < rms.length; i++) { 
    			if (rms[i].equals("ola2setting")) {
    				openStore("ola2setting");
    				if (readRecord(store, 1).equals("0")) {
    					MainCanvas.soundEnabled = true;
    				}
    				else {
    					MainCanvas.soundEnabled = false;
    				} 				
    				if (readRecord(store, 2).equals("0")) {
    					MainCanvas.qwertyMode = true;
    				}
    				else {
    					MainCanvas.qwertyMode = false;
    				}
    				closeStore();
    				return;
    			}
    		}
    	}
    	openStore("ola2setting");
		appendRecord(store, "0");
		appendRecord(store, "1");
		closeStore();	
		return;  					
    }
    
    public static void saveSettings() {
    	openStore("ola2setting");
    	if (countRecords(store) < 2) {
    		if (MainCanvas.soundEnabled) {
    			appendRecord(store, "0");
    		}
    		else {
    			appendRecord(store, "1");
    		}
    		if (MainCanvas.qwertyMode) {
    			appendRecord(store, "0");
    		}
    		else {
    			appendRecord(store, "1");
    		}
    	}
    	else {
    		if (MainCanvas.soundEnabled) {
    			putRecord(store, 1, "0");
    		}
    		else {
    			putRecord(store, 1, "1");
    		}
    		if (MainCanvas.qwertyMode) {
    			putRecord(store, 2, "0");
    		}
    		else {
    			putRecord(store, 2, "1");
    		}
    	}
    	closeStore();    
    }
    
    private static void openStore(String name) {
        try {
            if (!openName.equals(name) && !openName.equals("")) {
                closeStore();
            }
            if (openName.equals(name)) {
                return;
            }
            store = MultiME.openRecordStore(name, true, "lu");
            openName = name;
        } catch (Exception e) {
            openName = "";
            e.printStackTrace();
        }
    }

    private static void appendRecord(RecordStore recordStore, String value) {
        try {
            ByteArrayOutputStream bas = new ByteArrayOutputStream();
            DataOutputStream ds = new DataOutputStream(bas);
            ds.writeUTF(new String(value));
            ds.close();
            byte[] ba = bas.toByteArray();
            recordStore.addRecord(ba, 0, ba.length);
        } catch (Exception e) {
            MultiME.out.println("addRecord Error");
            e.printStackTrace();
        }
    }

    private static void closeStore() {
        if (store != null) {
            try {
                store.closeRecordStore();
                openName = "";
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static int countRecords(RecordStore recordStore) {
        try {
            MultiME.out.println("getNumRecords " + recordStore.getNumRecords());
            return recordStore.getNumRecords();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    private static String readRecord(RecordStore recordStore, int num) {
        String value = "";
        try {
            byte[] ba1 = recordStore.getRecord(num);
            ByteArrayInputStream bas = new ByteArrayInputStream(ba1);
            DataInputStream ds = new DataInputStream(bas);
            value = ds.readUTF();
            ds.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    private static void putRecord(RecordStore recordStore, int num, String value) {
        try {
            ByteArrayOutputStream bas = new ByteArrayOutputStream();
            DataOutputStream ds = new DataOutputStream(bas);
            ds.writeUTF(new String(value));
            ds.close();
            byte[] ba = bas.toByteArray();
            recordStore.setRecord(num, ba, 0, ba.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
