/*
 * Persists login details, a second account's login, the theme choice and two on/off settings in
 * MIDP record stores, keeping one store open at a time. Each public method opens its store by
 * name, reads or writes records by 1-based id, and closes the store again. openStore and
 * closeStore share the static store and openStoreName, so opening another name closes the current
 * store first. Most values are written with writeUTF and read with readUTF, and a failed read
 * gives an empty string.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

import multime.MultiME;

public final class LoginStorage {
    /**
     * The open store and its name; an empty name means none is open.
     */
    private static RecordStore store = null;
    private static String openStoreName = "";

    /**
     * Expects five records: nick, password, remember flag, invisible flag and theme index. The
     * theme index is applied to MainCanvas on the way. Any other count returns the defaults below
     * and leaves the theme unchanged.
     */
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

    public static void saveThemeIndex(int themeIndex) {
        openStore("ola2logininfo");
        // With any count other than five, a non-empty store is deleted and rebuilt, so the theme
        // lands in record 5 behind blank login fields.
        if (countRecords(store) == 5) {
            putRecord(store, 5, String.valueOf(themeIndex));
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
            appendRecord(store, String.valueOf(themeIndex));
        }
        closeStore();
    }

    public static void saveLogin(String nick, String password, String rememberPassword, String invisible) {
        openStore("ola2logininfo");
        // Overwrites records 1 to 4 whenever any record exists and leaves the theme in record 5
        // untouched. An empty store gets all five records, with theme 0.
        if (countRecords(store) > 0) {
            putRecord(store, 1, nick);
            putRecord(store, 2, password);
            putRecord(store, 3, rememberPassword);
            putRecord(store, 4, invisible);
        } else {
            appendRecord(store, nick);
            appendRecord(store, password);
            appendRecord(store, rememberPassword);
            appendRecord(store, invisible);
            appendRecord(store, "0");
        }
        closeStore();
    }

    /**
     * Records are 1 the account id, 2 the password, 3 the owner's nick and 4 the remember flag.
     * Values come back only when record 3 matches ownNick; otherwise the result is blanks and
     * remember 0.
     */
    public static String[] loadYahooLogin(String ownNick) {
        openStore("ola2yahoologininfo");
        if (countRecords(store) > 0 && ownNick.equals(readRecord(store, 3))) {
            String remember = "0";
            try {
                // record 4 holds raw bytes, not a UTF entry
                remember = new String(store.getRecord(4));
            } catch (Exception ex) { }
            String[] result = new String[] {
                readRecord(store, 1),
                readRecord(store, 2),
                remember
            };
            closeStore();
            return result;
        }
        String[] result = new String[] { "", "", "0" };
        closeStore();
        return result;
    }

    public static void saveYahooLogin(String yahooId, String password, boolean rememberPassword, String ownNick) {
        openStore("ola2yahoologininfo");
        // The remember flag is stored as the raw bytes of "1" or "0", unlike the other records.
        String remember = rememberPassword ? "1" : "0";
        if (countRecords(store) > 0) {
            putRecord(store, 1, yahooId);
            putRecord(store, 2, password);
            putRecord(store, 3, ownNick);
            try {
                // If record 4 cannot be set, it is appended instead.
                store.setRecord(4, remember.getBytes(), 0, remember.getBytes().length);
            } catch (Exception e) {
                appendRecord(store, remember);
                e.printStackTrace();
            }
        } else {
            appendRecord(store, yahooId);
            appendRecord(store, password);
            appendRecord(store, ownNick);
            try {
                store.addRecord(remember.getBytes(), 0, remember.getBytes().length);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        closeStore();
    }
    
    // Settings are stored as "0" for on and "1" for off
    public static void loadSettings() {
    	// Reads the store only when it is listed. Otherwise it creates the store with sound on and
    	// qwerty mode off, without changing the MainCanvas flags.
    	String[] storeNames = MultiME.listRecordStores("lu");
    	if (storeNames != null) {
    		for (int i = 0; i < storeNames.length; i++) { 
    			if (storeNames[i].equals("ola2setting")) {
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
    	// Appends both flags when the store holds fewer than two records, and overwrites records 1
    	// and 2 otherwise.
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
            // A different open store is closed first; a request for the store already open reuses
            // it.
            if (!openStoreName.equals(name) && !openStoreName.equals("")) {
                closeStore();
            }
            if (openStoreName.equals(name)) {
                return;
            }
            store = MultiME.openRecordStore(name, true, "lu");
            openStoreName = name;
        } catch (Exception e) {
            // On failure the name is cleared, so the next call tries to open again.
            openStoreName = "";
            e.printStackTrace();
        }
    }

    private static void appendRecord(RecordStore recordStore, String value) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream data = new DataOutputStream(bytes);
            // writeUTF prefixes a two-byte length, which readUTF in readRecord relies on.
            data.writeUTF(new String(value));
            data.close();
            byte[] record = bytes.toByteArray();
            recordStore.addRecord(record, 0, record.length);
        } catch (Exception e) {
            MultiME.out.println("addRecord Error");
            e.printStackTrace();
        }
    }

    private static void closeStore() {
        if (store != null) {
            try {
                store.closeRecordStore();
                // The name is cleared only when closing succeeds.
                openStoreName = "";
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
            // Any error counts as an empty store.
            return 0;
        }
    }

    private static String readRecord(RecordStore recordStore, int recordId) {
        // Stays empty if the record is missing or is not a UTF entry.
        String value = "";
        try {
            byte[] record = recordStore.getRecord(recordId);
            ByteArrayInputStream bytes = new ByteArrayInputStream(record);
            DataInputStream data = new DataInputStream(bytes);
            value = data.readUTF();
            data.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    private static void putRecord(RecordStore recordStore, int recordId, String value) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream data = new DataOutputStream(bytes);
            data.writeUTF(new String(value));
            data.close();
            byte[] record = bytes.toByteArray();
            // setRecord needs the id to exist already; a failure is only printed.
            recordStore.setRecord(recordId, record, 0, record.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
