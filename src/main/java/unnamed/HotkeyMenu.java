/*
 * Keeps sixteen hotkey slots in static int fields, with 0xffffff meaning unassigned, and stores
 * them as one record of sixteen ints in the "hotkeys" record store. loadHotkeys reads that record,
 * and if anything goes wrong it falls back to defaultHotkeys and rewrites the store with
 * saveHotkeys. showMenu lists the slots, and choosing one opens KeyCaptureScreen. Its first
 * accepted key press calls setHotkey, which frees any slot already holding that key, assigns the
 * key, saves and shows the list again. The lazily created instance is the list's listener and is
 * what the capture screen calls back into.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.List;
import javax.microedition.rms.RecordStore;

import main.WMLEditor;

import multime.MultiME;

/**
 * The same object handles the slot list's commands and receives setHotkey calls from
 * KeyCaptureScreen.
 */
public final class HotkeyMenu implements CommandListener {

    static {
        // Reports the load to MultiME under the tag "hp", the same tag passed with every record
        // store call below.
        MultiME.classLoaded("hp");
    }

    /**
     * Created by showMenu on first use and reset to null on Back, so the next showMenu builds a
     * new one.
     */
    public static HotkeyMenu instance = null;

    // 0xffffff marks an unassigned hotkey
    public static int hotkey0 = 0xffffff;
    public static int hotkey1 = 0xffffff;
    public static int hotkey2 = 0xffffff;
    public static int hotkey3 = 0xffffff;
    public static int hotkey4 = 0xffffff;
    public static int hotkey5 = 0xffffff;
    public static int hotkey6 = 0xffffff;
    public static int hotkey7 = 0xffffff;
    public static int hotkey8 = 0xffffff;
    public static int hotkey9 = 0xffffff;
    public static int hotkey10 = 0xffffff;
    public static int hotkey11 = 0xffffff;
    public static int hotkey12 = 0xffffff;
    public static int hotkey13 = 0xffffff;
    public static int hotkey14 = 0xffffff;
    public static int hotkey15 = 0xffffff;

    /**
     * Field order is the record layout: hotkey0 is read from bytes 0 to 3 and hotkey15 from bytes
     * 60 to 63. The same index is the list row in showMenu and the switch case in setHotkey.
     */
    public static final void loadHotkeys() {

        RecordStore rs = null;

        try {
            // Opened without create, so a missing store throws and lands in the catch block, which
            // writes defaults.
            rs = MultiME.openRecordStore("hotkeys", false, "hp");
            // A new store gives its first record ID 1, and saveHotkeys always recreates the store
            // with a single record, so ID 1 is the only record. A record shorter than 64 bytes
            // makes readInt throw, and the defaults then replace every slot, including the ones
            // already read.
            byte[] rec = rs.getRecord(1);
            ByteArrayInputStream bais = new ByteArrayInputStream(rec);
            DataInputStream dis = new DataInputStream(bais);
            hotkey0 = dis.readInt();
            hotkey1 = dis.readInt();
            hotkey2 = dis.readInt();
            hotkey3 = dis.readInt();
            hotkey4 = dis.readInt();
            hotkey5 = dis.readInt();
            hotkey6 = dis.readInt();
            hotkey7 = dis.readInt();
            hotkey8 = dis.readInt();
            hotkey9 = dis.readInt();
            hotkey10 = dis.readInt();
            hotkey11 = dis.readInt();
            hotkey12 = dis.readInt();
            hotkey13 = dis.readInt();
            hotkey14 = dis.readInt();
            hotkey15 = dis.readInt();
            bais.close();
            dis.close();
        } catch (Exception e) {
            // The store is closed before saveHotkeys runs, because a record store cannot be
            // deleted while it is open. The finally block still runs after the return and closes
            // it again, and any exception from that second close is swallowed.
            try {
                if (rs != null) {
                    rs.closeRecordStore();
                }
            } catch (Exception ex) {
            }

            defaultHotkeys();
            saveHotkeys();
            return;
        } finally {

            try {
                if (rs != null) {
                    rs.closeRecordStore();
                }
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Deletes and recreates the store so that it always holds exactly one record with ID 1, which
     * is what loadHotkeys expects. A failed delete, for example when no store exists yet, is
     * ignored.
     */
    public static final void saveHotkeys() {

        RecordStore rs = null;

        try {
            MultiME.deleteRecordStore("hotkeys", "hp");
        } catch (Exception e) {
        }

        try {
            rs = MultiME.openRecordStore("hotkeys", true, "hp");
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);
            dos.writeInt(hotkey0);
            dos.writeInt(hotkey1);
            dos.writeInt(hotkey2);
            dos.writeInt(hotkey3);
            dos.writeInt(hotkey4);
            dos.writeInt(hotkey5);
            dos.writeInt(hotkey6);
            dos.writeInt(hotkey7);
            dos.writeInt(hotkey8);
            dos.writeInt(hotkey9);
            dos.writeInt(hotkey10);
            dos.writeInt(hotkey11);
            dos.writeInt(hotkey12);
            dos.writeInt(hotkey13);
            dos.writeInt(hotkey14);
            dos.writeInt(hotkey15);
            // Sixteen ints at four bytes each give a 64-byte record.
            byte[] rec = baos.toByteArray();
            rs.addRecord(rec, 0, rec.length);
            dos.close();
            baos.close();
        } catch (Exception e) {
            // A write failure is silent: the values stay in memory but are not persisted.
            return;
        } finally {
            try {
                if (rs != null) {
                    rs.closeRecordStore();
                }
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Slots 4, 13, 14 and 15 start unassigned. setHotkey compares these small values with the
     * mapped code as well as the offset raw code, so capturing a key whose mapped code matches a
     * default frees that slot.
     */
    public static final void defaultHotkeys() {
        hotkey0 = 2;
        hotkey1 = 8;
        hotkey2 = 4;
        hotkey3 = 6;
        hotkey4 = 0xffffff;
        hotkey5 = 53;
        hotkey6 = 7;
        hotkey7 = 9;
        hotkey8 = 0;
        hotkey9 = 3;
        hotkey10 = 1;
        hotkey11 = 11;
        hotkey12 = 10;
        hotkey13 = 0xffffff;
        hotkey14 = 0xffffff;
        hotkey15 = 0xffffff;
    }

    /**
     * A new List is built on every call, so the row marks always show the current field values.
     */
    public static final void showMenu() {

        if (instance == null) {
            instance = new HotkeyMenu();
        }

        List l = new List(Strings.get(75), List.IMPLICIT);

        // Icons 26 and 25 are used only when both are loaded, with image 26 marking an unassigned
        // slot. Otherwise each row gets a "(-)" or "(+)" text prefix.
        if (Icons.images[25] != null && Icons.images[26] != null) {
            l.append(Strings.get(77), ((hotkey0 == 0xffffff) ? Icons.images[26] : Icons.images[25]));
            l.append(Strings.get(78), ((hotkey1 == 0xffffff) ? Icons.images[26] : Icons.images[25]));
            l.append(Strings.get(79), ((hotkey2 == 0xffffff) ? Icons.images[26] : Icons.images[25]));
            l.append(Strings.get(80), ((hotkey3 == 0xffffff) ? Icons.images[26] : Icons.images[25]));
            l.append(Strings.get(81), ((hotkey4 == 0xffffff) ? Icons.images[26] : Icons.images[25]));
            l.append(Strings.get(82), ((hotkey5 == 0xffffff) ? Icons.images[26] : Icons.images[25]));
            l.append(Strings.get(83), ((hotkey6 == 0xffffff) ? Icons.images[26] : Icons.images[25]));
            l.append(Strings.get(84), ((hotkey7 == 0xffffff) ? Icons.images[26] : Icons.images[25]));
            l.append(Strings.get(85), ((hotkey8 == 0xffffff) ? Icons.images[26] : Icons.images[25]));
            l.append(Strings.get(86), ((hotkey9 == 0xffffff) ? Icons.images[26] : Icons.images[25]));
            l.append(Strings.get(87), ((hotkey10 == 0xffffff) ? Icons.images[26] : Icons.images[25]));
            l.append(Strings.get(88), ((hotkey11 == 0xffffff) ? Icons.images[26] : Icons.images[25]));
            l.append(Strings.get(89), ((hotkey12 == 0xffffff) ? Icons.images[26] : Icons.images[25]));
            l.append(Strings.get(90), ((hotkey13 == 0xffffff) ? Icons.images[26] : Icons.images[25]));
            // The labels are not one run of string IDs: slots 0 to 13 use 77 to 90, and slots 14
            // and 15 use 34 and 95.
            l.append(Strings.get(34), ((hotkey14 == 0xffffff) ? Icons.images[26] : Icons.images[25]));
            l.append(Strings.get(95), ((hotkey15 == 0xffffff) ? Icons.images[26] : Icons.images[25]));
        } else {
            l.append(((hotkey0 == 0xffffff) ? "(-)" : "(+)") + Strings.get(77), null);
            l.append(((hotkey1 == 0xffffff) ? "(-)" : "(+)") + Strings.get(78), null);
            l.append(((hotkey2 == 0xffffff) ? "(-)" : "(+)") + Strings.get(79), null);
            l.append(((hotkey3 == 0xffffff) ? "(-)" : "(+)") + Strings.get(80), null);
            l.append(((hotkey4 == 0xffffff) ? "(-)" : "(+)") + Strings.get(81), null);
            l.append(((hotkey5 == 0xffffff) ? "(-)" : "(+)") + Strings.get(82), null);
            l.append(((hotkey6 == 0xffffff) ? "(-)" : "(+)") + Strings.get(83), null);
            l.append(((hotkey7 == 0xffffff) ? "(-)" : "(+)") + Strings.get(84), null);
            l.append(((hotkey8 == 0xffffff) ? "(-)" : "(+)") + Strings.get(85), null);
            l.append(((hotkey9 == 0xffffff) ? "(-)" : "(+)") + Strings.get(86), null);
            l.append(((hotkey10 == 0xffffff) ? "(-)" : "(+)") + Strings.get(87), null);
            l.append(((hotkey11 == 0xffffff) ? "(-)" : "(+)") + Strings.get(88), null);
            l.append(((hotkey12 == 0xffffff) ? "(-)" : "(+)") + Strings.get(89), null);
            l.append(((hotkey13 == 0xffffff) ? "(-)" : "(+)") + Strings.get(90), null);
            l.append(((hotkey14 == 0xffffff) ? "(-)" : "(+)") + Strings.get(34), null);
            l.append(((hotkey15 == 0xffffff) ? "(-)" : "(+)") + Strings.get(95), null);
        }

        // The OK command is neither SELECT_COMMAND nor of type BACK, so commandAction sends it to
        // the clear branch, and it unassigns the highlighted slot.
        l.addCommand(new Command(Strings.get(92), Command.OK, 0));
        l.addCommand(new Command(Strings.get(11), Command.BACK, 1));
        l.setCommandListener(instance);
        WMLEditor.DISPLAY.setCurrent(l);
    }

    public final void commandAction(Command c, Displayable d) {

        // When MultiME's preview returns true, nothing else is done for this command.
        if (MultiME.previewCommandAction(this, c, d)) {
        } else if (c == List.SELECT_COMMAND) {
            // Rows were appended in slot order, so the selected index is the slot number.
            int index = ((List) d).getSelectedIndex();

            // open key capture screen
            new KeyCaptureScreen(index).show(this);
        } else if (c.getCommandType() == Command.BACK) {
            instance = null;
            OptionsScreen.showMainMenu();
        } else {

            // clear
            setHotkey(0xffffff, ((List) d).getSelectedIndex(), 0xffffff);
            HotkeyMenu.showMenu();
        }
    }

    /**
     * Frees every slot that holds either keyCode or altKeyCode, then writes keyCode into the
     * chosen slot, so a key is bound to at most one slot. For example, if slot 3 holds the default
     * 6 and a key mapped to 6 is captured for slot 0, slot 3 becomes 0xffffff and slot 0 receives
     * raw code plus 0x3fff. With a slot outside 0 to 15 the clearing still happens and the result
     * is still saved.
     */
    public final void setHotkey(int keyCode, int slot, int altKeyCode) {

        // Writes the incoming code to MultiME.out.
        MultiME.out.println(keyCode);

        if ((hotkey0 == keyCode) | (hotkey0 == altKeyCode)) {
            hotkey0 = 0xffffff;
        }

        if ((hotkey1 == keyCode) | (hotkey1 == altKeyCode)) {
            hotkey1 = 0xffffff;
        }

        if ((hotkey2 == keyCode) | (hotkey2 == altKeyCode)) {
            hotkey2 = 0xffffff;
        }

        if ((hotkey3 == keyCode) | (hotkey3 == altKeyCode)) {
            hotkey3 = 0xffffff;
        }

        if ((hotkey4 == keyCode) | (hotkey4 == altKeyCode)) {
            hotkey4 = 0xffffff;
        }

        if ((hotkey5 == keyCode) | (hotkey5 == altKeyCode)) {
            hotkey5 = 0xffffff;
        }

        if ((hotkey6 == keyCode) | (hotkey6 == altKeyCode)) {
            hotkey6 = 0xffffff;
        }

        if ((hotkey7 == keyCode) | (hotkey7 == altKeyCode)) {
            hotkey7 = 0xffffff;
        }

        if ((hotkey8 == keyCode) | (hotkey8 == altKeyCode)) {
            hotkey8 = 0xffffff;
        }

        if ((hotkey9 == keyCode) | (hotkey9 == altKeyCode)) {
            hotkey9 = 0xffffff;
        }

        if ((hotkey10 == keyCode) | (hotkey10 == altKeyCode)) {
            hotkey10 = 0xffffff;
        }

        if ((hotkey11 == keyCode) | (hotkey11 == altKeyCode)) {
            hotkey11 = 0xffffff;
        }

        if ((hotkey12 == keyCode) | (hotkey12 == altKeyCode)) {
            hotkey12 = 0xffffff;
        }

        if ((hotkey13 == keyCode) | (hotkey13 == altKeyCode)) {
            hotkey13 = 0xffffff;
        }

        if ((hotkey14 == keyCode) | (hotkey14 == altKeyCode)) {
            hotkey14 = 0xffffff;
        }

        if ((hotkey15 == keyCode) | (hotkey15 == altKeyCode)) {
            hotkey15 = 0xffffff;
        }

        switch (slot) {

            case 0:
                hotkey0 = keyCode;
                break;
            case 1:
                hotkey1 = keyCode;
                break;
            case 2:
                hotkey2 = keyCode;
                break;
            case 3:
                hotkey3 = keyCode;
                break;
            case 4:
                hotkey4 = keyCode;
                break;
            case 5:
                hotkey5 = keyCode;
                break;
            case 6:
                hotkey6 = keyCode;
                break;
            case 7:
                hotkey7 = keyCode;
                break;
            case 8:
                hotkey8 = keyCode;
                break;
            case 9:
                hotkey9 = keyCode;
                break;
            case 10:
                hotkey10 = keyCode;
                break;
            case 11:
                hotkey11 = keyCode;
                break;
            case 12:
                hotkey12 = keyCode;
                break;
            case 13:
                hotkey13 = keyCode;
                break;
            case 14:
                hotkey14 = keyCode;
                break;
            case 15:
                hotkey15 = keyCode;
                break;
            default:
                break;
        }

        // Saves before redrawing, so the list and the store agree. Showing the list also replaces
        // the capture screen.
        saveHotkeys();
        showMenu();
    }

    /**
     * Repeats the static initializer: it reports the "hp" tag again and returns instance and every
     * slot to their initial values.
     */
    public static void staticClinitSuperClone() {
        MultiME.classLoaded("hp");
        instance = null;
        hotkey0 = 0xffffff;
        hotkey1 = 0xffffff;
        hotkey2 = 0xffffff;
        hotkey3 = 0xffffff;
        hotkey4 = 0xffffff;
        hotkey5 = 0xffffff;
        hotkey6 = 0xffffff;
        hotkey7 = 0xffffff;
        hotkey8 = 0xffffff;
        hotkey9 = 0xffffff;
        hotkey10 = 0xffffff;
        hotkey11 = 0xffffff;
        hotkey12 = 0xffffff;
        hotkey13 = 0xffffff;
        hotkey14 = 0xffffff;
        hotkey15 = 0xffffff;
    }

    /**
     * Sets the slots to 0, not 0xffffff. Until they are loaded or reset again, showMenu treats
     * every slot as assigned.
     */
    public static void staticSuperCleaningRoutine() {
        instance = null;
        hotkey0 = 0;
        hotkey1 = 0;
        hotkey2 = 0;
        hotkey3 = 0;
        hotkey4 = 0;
        hotkey5 = 0;
        hotkey6 = 0;
        hotkey7 = 0;
        hotkey8 = 0;
        hotkey9 = 0;
        hotkey10 = 0;
        hotkey11 = 0;
        hotkey12 = 0;
        hotkey13 = 0;
        hotkey14 = 0;
        hotkey15 = 0;
    }

    /**
     * A full-screen canvas that shows a prompt and assigns the next accepted key press to its slot
     * through the owning menu.
     */
    public static final class KeyCaptureScreen extends KeyCanvas implements CommandListener {

        public int slot = 0;
        public HotkeyMenu menu = null;
        /**
         * Set to false when a command cancels capture, so a later key event does not assign
         * anything.
         */
        public boolean listening = true;

        static {
            MultiME.classLoaded("he");
        }

        public KeyCaptureScreen(int slot) {
            this.slot = slot;
        }

        /**
         * show must be called before any key or command event, because both handlers dereference
         * menu.
         */
        public final void show(HotkeyMenu m) {
            menu = m;
            // The command has type BACK, and any command that MultiME does not preview cancels
            // capture by unassigning the slot.
            addCommand(new Command(Strings.get(92), Command.BACK, 0));
            setCommandListener(this);
            WMLEditor.DISPLAY.setCurrent(this);
        }

        public final void paint(Graphics g) {

            g.setColor(WMLEditor.COLOR);
            g.fillRect(0, 0, getWidth(), getHeight());
            // Subtracting from 0xffffff inverts each RGB channel for contrast; for example, a
            // 0x000000 background gives white text.
            g.setColor(0xffffff - WMLEditor.COLOR);
            // The baseline sits at the vertical centre, so the text appears slightly above the
            // middle.
            g.drawString(Strings.get(91), getWidth() / 2, getHeight() / 2, Graphics.BASELINE | Graphics.HCENTER);
        }

        public final void keyPressed(int keyCode) {

            try {
                // Sleeps 100 ms before handling the key, and an interruption is ignored.
                Thread.sleep(100);
            } catch (Exception e) {
            }

            // Mapped values 14 to 17 are dropped without leaving the screen, so the user can press
            // another key.
            int altKeyCode = KeyCanvas.mapKeyCode(keyCode);

            switch (altKeyCode) {
                // these mapped keys are ignored
                case 14:
                    return;
                case 15:
                    return;
                case 16:
                    return;
                case 17:
                    return;
            }

            if (listening) {
                // Only the raw code is stored, offset by 0x3fff; for example, raw code 53 is
                // stored as 16436. The mapped code is passed only so that setHotkey can free slots
                // that hold it.
                menu.setHotkey(keyCode + 0x3fff, slot, altKeyCode);
            }
        }

        public final void commandAction(Command c, Displayable d) {

            if (MultiME.previewCommandAction(this, c, d)) {
            } else {
                listening = false;
                // Cancelling unassigns the slot rather than keeping its previous key, then saves
                // and returns to the list.
                menu.setHotkey(0xffffff, slot, 0xffffff);
            }
        }

        /**
         * Repeats the static initializer's "he" report.
         */
        public static void staticClinitSuperClone() {
            MultiME.classLoaded("he");
        }

        /**
         * Has no static state to reset.
         */
        public static void staticSuperCleaningRoutine() {
        }
    }

}
