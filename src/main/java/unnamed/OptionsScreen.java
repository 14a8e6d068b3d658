/*
 * Shows the editor's option screens and keeps the chosen colours, font and rotation in a
 * two-record RMS store named OPTIONS. loadOptions and saveOptions move EditorScreen's static
 * backgroundColor, textColor, editorFont and rotateMode to and from that store, with the font
 * packed into one byte by encodeFont and decodeFont. buildMainMenu and the show methods put lists,
 * a font form and a ColorPicker canvas on the display. The shared listener's commandAction tells
 * these screens apart by displayable type and list title, and writes the picks straight into
 * EditorScreen's fields. Colour and font changes are saved only when the main options list is left
 * with its back command, while a rotation pick is saved at once.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.rms.RecordStore;

import main.WMLEditor;

import multime.MultiME;
import multime.misc.PublicKeys;

public final class OptionsScreen implements CommandListener
{

    static
    {
        // Registers the class with MultiME under the tag "hb", the same tag this class passes to
        // MultiME's record-store and image calls.
        MultiME.classLoaded("hb");
    }

    /**
     * Reads settings in the exact order saveOptions writes them (int, int, byte, byte from record
     * 2), so the two methods must change together.
     */
    public static final void loadOptions()
    {
        RecordStore rs = null;
        try
        {
            // With false the store is not created, so a first run lands in the catch below, which
            // writes a fresh store from the current field values.
            rs = multime.MultiME.openRecordStore("OPTIONS", false, "hb");
            // A non-zero first byte marks the stored options as invalid
            byte[] validator = rs.getRecord(1);
            if (validator[0] != 0)
            {
                // Closed before saveOptions because that method deletes and recreates this same
                // store; the finally block closes it again and ignores the resulting error.
                rs.closeRecordStore();
                saveOptions();
                EditorScreen.applySettings();
                return;
            }
            byte[] opts = rs.getRecord(2);
            ByteArrayInputStream bais = new ByteArrayInputStream(opts);
            DataInputStream dis = new DataInputStream(bais);
            // Record 2 holds two 4-byte colours followed by the packed font byte and the rotation
            // byte.
            EditorScreen.backgroundColor = dis.readInt();
            EditorScreen.textColor = dis.readInt();
            EditorScreen.editorFont = decodeFont(dis.readByte());
            EditorScreen.rotateMode = dis.readByte();
            multime.MultiME.out.println("Loaded...");
        }
        catch (Exception ex)
        {
            // If reading fails partway, fields already read keep their new values, and those mixed
            // values are what saveOptions writes back.
            multime.MultiME.out.println(ex.toString());
            try
            {
                rs.closeRecordStore();
            }
            catch (Exception ex1)
            {
            }
            saveOptions();
        }
        finally
        {
            try
            {
                // rs is still null when the open call failed; the NullPointerException from this
                // line is swallowed.
                rs.closeRecordStore();
            }
            catch (Exception ex2)
            {
            }
        }
        // Reached on the normal and failure paths; the early return above calls applySettings
        // itself.
        EditorScreen.applySettings();
    }

    /**
     * Rewrites the whole store rather than updating records, so the marker and the settings always
     * start from a fresh record layout.
     */
    public static final void saveOptions()
    {
        RecordStore rs = null;
        try
        {
            // Deleting first means the new store hands out record IDs 1 and 2, which loadOptions
            // reads by number; a missing store simply raises an ignored exception.
            multime.MultiME.deleteRecordStore("OPTIONS", "hb");
        }
        catch (Exception ex)
        {
            // Do nothing
        }
        try
        {
            rs = multime.MultiME.openRecordStore("OPTIONS", true, "hb");
            byte[] validator = new byte[1];
            validator[0] = 0;
            // Record 1 is the one-byte marker; a zero value tells loadOptions the settings record
            // can be read.
            rs.addRecord(validator, 0, 1);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);
            dos.writeInt(EditorScreen.backgroundColor);
            dos.writeInt(EditorScreen.textColor);
            dos.writeByte(encodeFont(EditorScreen.editorFont));
            dos.writeByte(EditorScreen.rotateMode);
            // The payload is 4 + 4 + 1 + 1 = 10 bytes.
            byte[] opts = baos.toByteArray();
            rs.addRecord(opts, 0, opts.length);
            multime.MultiME.out.println("Saved...");
        }
        catch (Exception ex)
        {
            // If this fails after the marker was added, the next loadOptions finds no record 2,
            // falls into its catch and saves again.
            multime.MultiME.out.println(ex.toString());
        }
        finally
        {
            try
            {
                rs.closeRecordStore();
            }
            catch (Exception ex2)
            {
            }
        }
    }

    // Packs face, style and size bits into one byte
    public static final byte encodeFont(final Font f)
    {
        // MIDP Font constants occupy separate bits (faces 0, 32, 64; styles 1, 2, 4 as flags;
        // sizes 0, 8, 16), so OR-ing them loses nothing: monospace, bold, large gives 32 | 1 | 16
        // = 49.
        byte result = 0;
        result |= f.getFace();
        result |= f.getStyle();
        result |=f.getSize();
        return result;
    }

    /**
     * Splits the byte with the same bit masks encodeFont relies on; 49 gives face 32, size 16,
     * style 1, and the largest value 64 + 16 + 7 = 87 fits a signed byte, so no sign bits intrude.
     */
    public static final Font decodeFont(final byte b)
    {
        int face = 0;
        face |= (b & 64) | (b & 32);
        int size = 0;
        size |= (b & 8) | (b & 0x10);
        int style = 0;
        style |= (b & 4) | (b & 2) | (b & 1);
        return Font.getFont(face, style, size);
    }

    public static final void showMainMenu()
    {
        // The menu is rebuilt on each call, so its swatches and labels reflect the current colours
        // and locale.
        WMLEditor.DISPLAY.setCurrent(buildMainMenu());
    }

    public static final Displayable buildMainMenu()
    {
        // Entries are appended in the order commandAction's switch expects: 0 background colour, 1
        // text colour, 2 font, 3 locale, 4 hotkeys, 5 markup, 6 codepage, 7 rotation.
        List menu = new List(Strings.get(39), List.IMPLICIT);
        Image colour;
        Graphics g;
        // Each swatch is drawn on a mutable 14x14 image, then Image.createImage(colour) makes the
        // immutable copy handed to the list.
        colour = Image.createImage(14, 14);
        g = colour.getGraphics();
        g.setColor(EditorScreen.backgroundColor);
        g.fillRect(0, 0, 14, 14);
        menu.append(Strings.get(40), Image.createImage(colour));
        colour = Image.createImage(14, 14);
        g = colour.getGraphics();
        g.setColor(EditorScreen.textColor);
        g.fillRect(0, 0, 14, 14);
        menu.append(Strings.get(41), Image.createImage(colour));
        // If an icon fails to load, the previously loaded image is used
        Image img = colour;
        try
        {
            img = MultiME.createImage("/images/font.png", "hb");
        }
        catch (Exception ex)
        {
        }
        // Index 2, opens showFontMenu.
        menu.append(Strings.get(42), img);
        
        try
        {
            img = MultiME.createImage("/images/locale.png", "hb");
        }
        catch (Exception ex)
        {
        }
        // Index 3; its label is the same string the locale list uses as its title.
        menu.append(Strings.get(60), img);
        
        // This back command is the path that saves settings and leaves the options screens.
        Command cmd = new Command(Strings.get(14), Command.BACK, 1);
        menu.addCommand(cmd);
        
        try
        {
            img = MultiME.createImage("/images/hotkeys.png", "hb");
        }
        catch (Exception ex)
        {
        }
        // Index 4, handed to HotkeyMenu.
        menu.append(Strings.get(75), img);
        
        
        try
        {
            img = MultiME.createImage("/images/htmpstripping.png", "hb");
        }
        catch (Exception ex)
        {
        }
        // Index 5, handed to MarkupStrings.
        menu.append(Strings.get(76), img);
        
        try
        {
            img = MultiME.createImage("/images/codepage.png", "hb");
        }
        catch (Exception ex)
        {
        }
        // Index 6, handed to Encodings.
        menu.append(Strings.get(34), img);

        // The rotation entry, and so index 7, exists only when WMLEditor.ISMIDP2 is set.
        if (WMLEditor.ISMIDP2)
        {
            try
            {
                img = MultiME.createImage("/images/rotate.png", "hb");
            }
            catch (Exception ex)
            {
            }
            menu.append(Strings.get(95), img);
        }

        menu.setCommandListener(listener);
        return (menu);
    }

    public static final void showLocaleMenu() {
        // commandAction recognises this list by its title, and the selected index is passed to
        // Strings.setLocale, so entries must stay in getLocaleNames order.
        List menu = new List(Strings.get(60), List.IMPLICIT);
        
        String[] names = Strings.getLocaleNames();
        for (int i = 0; i < names.length; i++)
        {
            menu.append(names[i], null);
        }
        
        Command cmd = new Command(Strings.get(14), Command.BACK, 1);
        menu.addCommand(cmd);
        
        menu.setCommandListener(listener);
        
        WMLEditor.DISPLAY.setCurrent(menu);
    }
    
    public static final void showFontMenu()
    {
        Form form = new Form(Strings.get(42));
        // Positions 0, 1 and 2 stand for SYSTEM, MONOSPACE and PROPORTIONAL both here and when
        // commandAction reads the flags back.
        ChoiceGroup faces = new ChoiceGroup("\ufffd\ufffd\ufffd", ChoiceGroup.EXCLUSIVE);
        faces.append("SYSTEM", null);
        faces.append("MONOSPACE", null);
        faces.append("PROPORTIONAL", null);

        int theFont=EditorScreen.editorFont.getFace();
        boolean[] fontSel=new boolean[3];
      
        // Preselects the face of the current editor font; all three are covered, since getFace
        // returns one of them.
        switch(theFont)
        {
            case Font.FACE_MONOSPACE:
                fontSel[0]= false;
                fontSel[1]= true;
                fontSel[2]= false;
                break;
            case Font.FACE_PROPORTIONAL:
                fontSel[0]= false;
                fontSel[1]= false;
                fontSel[2]= true;
                break;
            case Font.FACE_SYSTEM:
                fontSel[0]= true;
                fontSel[1]= false;
                fontSel[2]= false;
                break;
        }
        
        faces.setSelectedFlags(fontSel);
        form.append(faces);


        ChoiceGroup sizes = new ChoiceGroup("\ufffd\ufffd\ufffd", ChoiceGroup.EXCLUSIVE);
        sizes.append(Strings.get(43), null);
        sizes.append(Strings.get(44), null);
        sizes.append(Strings.get(45), null);
        // Positions 0, 1 and 2 stand for SIZE_SMALL, SIZE_MEDIUM and SIZE_LARGE, matching the
        // mapping in commandAction.
        int theSize=EditorScreen.editorFont.getSize();
        boolean[] sizeSel=new boolean[3];
      
        switch(theSize)
        {
            case Font.SIZE_LARGE:
                sizeSel[0]= false;
                sizeSel[1]= false;
                sizeSel[2]= true;
                break;
            case Font.SIZE_MEDIUM:
                sizeSel[0]= false;
                sizeSel[1]= true;
                sizeSel[2]= false;
                break;
            case Font.SIZE_SMALL:
                sizeSel[0]= true;
                sizeSel[1]= false;
                sizeSel[2]= false;
                break;
        }
        
        sizes.setSelectedFlags(sizeSel);
        form.append(sizes);

        // On OK, commandAction reads form items 0 and 1, so the face group must stay appended
        // before the size group.
        form.addCommand(new Command(Strings.get(11), Command.OK, 1));
        form.addCommand(new Command(Strings.get(14), Command.BACK, 1));
        
        form.setCommandListener(listener);

        WMLEditor.DISPLAY.setCurrent(form);

    }
    
    /**
     * Routes every options screen by the kind of displayable and, for lists, by title, because one
     * listener serves all of them.
     */
    public final void commandAction(Command c, Displayable d)
    {
        // When MultiME.previewCommandAction returns true the event counts as handled and nothing
        // below runs.
        if (multime.MultiME.previewCommandAction(this, c, d)) return;
        
        if (d instanceof List)
        {
            List l = (List) d;
            String title = l.getTitle();
            int sel = l.getSelectedIndex();

            if (title.equals(Strings.get(39)))
            {

                // SELECT_COMMAND is the implicit choice of an entry; the only other command added
                // to this list is Back.
                if (c == List.SELECT_COMMAND)
                {
                    switch (sel)
                    {
                        case 0:

                            // Unpacks the 0xRRGGBB colour, for example 0x336699 into 51, 102 and
                            // 153.
                            ColorPicker cp =
                                    new ColorPicker(
                                    (EditorScreen.backgroundColor >> 16) & 0xFF,
                                    (EditorScreen.backgroundColor >> 8) & 0xFF,
                                    EditorScreen.backgroundColor & 0xFF);
                            // target tells the ColorPicker OK handler which EditorScreen field
                            // receives the result: 0 background, 1 text.
                            cp.target = 0;
                            cp.addCommand(
                                    new Command(
                                    Strings.get(11),
                                    Command.OK,
                                    0));
                            cp.addCommand(
                                    new Command(
                                    Strings.get(14),
                                    Command.BACK,
                                    1));
                            cp.setCommandListener(listener);

                            WMLEditor.DISPLAY.setCurrent(cp);
                            break;
                        case 1:
                            cp =
                                    new ColorPicker(
                                    (EditorScreen.textColor >> 16) & 0xFF,
                                    (EditorScreen.textColor >> 8) & 0xFF,
                                    EditorScreen.textColor & 0xFF);
                            cp.target = 1;
                            cp.addCommand(
                                    new Command(
                                    Strings.get(11),
                                    Command.OK,
                                    0));
                            cp.addCommand(
                                    new Command(
                                    Strings.get(14),
                                    Command.BACK,
                                    1));
                            cp.setCommandListener(listener);
                            WMLEditor.DISPLAY.setCurrent(cp);
                            break;
                        case 2:
                            showFontMenu();
                            break;
                        case 3:
                            showLocaleMenu();
                            break;
                        case 4:
                            HotkeyMenu.showMenu();
                            break;
                        case 5:
                            MarkupStrings.showMarkupMenu();
                            break;
                        case 6:
                            Encodings.showCodepageMenu();
                            break;
                        case 7:
                            showRotateMenu();
                            break;
                       
                    }
                }
                else
                {
                    // Leaving the main options list is where colour and font picks become
                    // persistent and take effect in the editor.
                    OptionsScreen.saveOptions();
                    EditorScreen.applySettings();
                    WMLEditor.DISPLAY.setCurrent(MainMenu.createMainMenu());
                }

            }
            else if (title.equals(Strings.get(60)))
            {
                if (c == List.SELECT_COMMAND)
                {
                    // The index is cast to byte; the locale changes immediately, and the alert
                    // then offers Exit or OK.
                    Strings.setLocale((byte) sel);
                    Alert a = new Alert(Strings.get(60));
                    a.setString(Strings.get(93));
                    // With Alert.FOREVER the alert stays until one of its commands is chosen, and
                    // those commands come back here through the Alert branch.
                    a.setTimeout(Alert.FOREVER);
                    a.addCommand(new Command(Strings.get(51), Command.EXIT, 1));
                    a.addCommand(new Command(Strings.get(11), Command.OK, 0));
                    a.setCommandListener(this);
                    WMLEditor.DISPLAY.setCurrent(a);
                    
                }
                else
                {
                    showMainMenu();
                }
            }
            // Any command not of BACK type, including the implicit SELECT_COMMAND, counts as a
            // rotation pick.
            if (title.equals(Strings.get(95)))
            {
                if (c.getCommandType()!=Command.BACK)
                {
                    // The index 0 to 7 becomes rotateMode and is saved at once, unlike colour and
                    // font picks.
                    EditorScreen.rotateMode=(byte)sel;
                    saveOptions();
                }
                showMainMenu();
            }
        }
        else if (d instanceof ColorPicker)
        {
            int type=c.getCommandType();
            // Only an OK-type command commits; Back drops the picker's values.
            if (type==Command.OK)
            {
                ColorPicker colour = (ColorPicker) d;
                // Repacks the channels, so 51, 102, 153 become 0x336699.
                int rgb = (colour.red << 16) | (colour.green << 8) | colour.blue;
                switch (colour.target)
                {
                    case 0:
                        EditorScreen.backgroundColor = rgb;
                        break;
                    case 1:
                        EditorScreen.textColor = rgb;
                        break;
                }
               
            }
             // The rebuilt main menu shows the new swatch, though the colour is not stored until
             // the main list's Back.
             showMainMenu();
        }
        else if (d instanceof Form)
        {
            if (c.getCommandType()==Command.OK)
            {
                Form form=(Form)d;
                ChoiceGroup faces=(ChoiceGroup)form.get(0);
                ChoiceGroup sizes=(ChoiceGroup)form.get(1);
                
                // FACE_SYSTEM and SIZE_MEDIUM are both 0 in MIDP, so an unselected group falls
                // back to them.
                int theFace=0;
                int theSize=0;
                
                boolean [] faceFlags = new boolean[3];
                faces.getSelectedFlags(faceFlags);
                if (faceFlags[0]) theFace=Font.FACE_SYSTEM;
                if (faceFlags[1]) theFace=Font.FACE_MONOSPACE;
                if (faceFlags[2]) theFace=Font.FACE_PROPORTIONAL;
                
                boolean [] sizeFlags = new boolean[3];
                sizes.getSelectedFlags(sizeFlags);
                if (sizeFlags[0]) theSize=Font.SIZE_SMALL;
                if (sizeFlags[1]) theSize=Font.SIZE_MEDIUM;
                if (sizeFlags[2]) theSize=Font.SIZE_LARGE;
                multime.MultiME.out.println("Face: "+theFace);
                // Style is always set to plain here, so any style bits loaded from the store are
                // dropped once a font is picked.
                EditorScreen.editorFont=Font.getFont(theFace, Font.STYLE_PLAIN, theSize);
            }
            
            showMainMenu();
        }
        else if (d instanceof Alert)
        {
            // Only the locale alert reaches this branch; Exit ends the application, and any other
            // command returns to the options list.
            int type=c.getCommandType();
            if (type==Command.EXIT)
            {
                WMLEditor.exit();
            }
            else
            {
                showMainMenu();
            }
        }
    }
    /**
     * One listener instance serves every screen this class builds.
     */
    public static CommandListener listener = new OptionsScreen();

    /**
     * Repeats the static initialisation: registers the class, creates a new listener and resets
     * both flags.
     */
    public static void staticClinitSuperClone()
    {
        MultiME.classLoaded("hb");
        listener = new OptionsScreen();
        busy = false;
        fastBoot = false;
    }

    /**
     * Screens built after this call receive a null listener until staticClinitSuperClone restores
     * it.
     */
    public static void staticSuperCleaningRoutine()
    {
        listener = null;
        busy = false;
        fastBoot = false;
    }

    /**
     * Full-screen RGB editor: three bars show the channels, a strip below previews the mixed
     * colour, and keys pick a channel and step it by 10.
     */
    public static final class ColorPicker extends Canvas implements PublicKeys
    {

        /**
         * Each channel stays within 0 to 255 because both key handlers clamp all three after every
         * change.
         */
        public int red = 0;
        public int green = 0;
        public int blue = 0;
        private int redBarHeight = 0;
        private int blueBarHeight = 0;
        private int greenBarHeight = 0;
        private int previewHeight = 0;
        private int barTopMargin = 0;
        /**
         * 0 is red, 1 green, 2 blue; it wraps at both ends.
         */
        private int selectedChannel = 0;
        public byte target = 0;

        static
        {
            MultiME.classLoaded("hq");
        }

        /**
         * Layout is fixed from the canvas height at construction: at 320 pixels each bar is 40
         * high with a 20-pixel top margin.
         */
        public ColorPicker(int red, int green, int blue)
        {
            this.red = red;
            this.green = green;
            this.blue = blue;
            redBarHeight = getHeight() / 8;
            greenBarHeight = getHeight() / 8;
            blueBarHeight = getHeight() / 8;
            previewHeight = getHeight() / 8;
            barTopMargin = getHeight() / 16;
        }

        public final void paint(Graphics g)
        {
            g.setColor(155, 155, 155);
            g.fillRect(0, 0, getWidth(), getHeight());
            // The selection markers take the colour of the selected channel.
            switch (selectedChannel)
            {
                case 0:
                    g.setColor(255, 0, 0);
                    break;
                case 1:
                    g.setColor(0, 255, 0);
                    break;
                case 2:
                    g.setColor(0, 0, 255);
                    break;
            }

            // Bar k starts at barTopMargin + 2 * k * bar height, since every bar is followed by an
            // equal gap; at 320 pixels the bars start at 20, 100 and 180, and the marker height 2
            // * 20 matches the bar height.
            g.fillRect(3, 2 * selectedChannel * redBarHeight + barTopMargin, 4, 2 * barTopMargin);
            g.fillRect(getWidth() - 3, 2 * selectedChannel * redBarHeight + barTopMargin, getWidth() - 4, 2 * barTopMargin);
            g.setColor(red, 0, 0);
            // Fill width scales the value to half the screen width: at 240 wide the bar is 120,
            // and red 128 fills 120 * 128 / 255 = 60 pixels, multiplying first so integer division
            // keeps precision.
            g.fillRect(getWidth() / 4, barTopMargin, (getWidth() / 2) * red / 255, redBarHeight);
            g.setColor(255, 255, 255);
            // The numeric value is drawn in white, centred, 2 pixels above the bar's bottom edge.
            g.drawString(String.valueOf(red), getWidth() / 2, barTopMargin + redBarHeight - 2, Graphics.HCENTER | Graphics.BOTTOM);
            g.setColor(0, 0, 0);
            g.drawRect(getWidth() / 4, barTopMargin, getWidth() / 2, redBarHeight);
            g.setColor(0, green, 0);
            g.fillRect(getWidth() / 4, barTopMargin + 2 * redBarHeight, (getWidth() / 2) * green / 255, greenBarHeight);
            g.setColor(255, 255, 255);
            g.drawString(String.valueOf(green), getWidth() / 2, barTopMargin + 2 * redBarHeight + greenBarHeight - 2, Graphics.HCENTER | Graphics.BOTTOM);
            g.setColor(0, 0, 0);
            g.drawRect(getWidth() / 4, barTopMargin + 2 * redBarHeight, getWidth() / 2, greenBarHeight);
            g.setColor(0, 0, blue);
            g.fillRect(getWidth() / 4, barTopMargin + 2 * (redBarHeight + greenBarHeight), (getWidth() / 2) * blue / 255, blueBarHeight);
            g.setColor(255, 255, 255);
            g.drawString(String.valueOf(blue), getWidth() / 2, barTopMargin + 2 * (redBarHeight + greenBarHeight) + blueBarHeight - 2, Graphics.HCENTER | Graphics.BOTTOM);
            g.setColor(0, 0, 0);
            g.drawRect(getWidth() / 4, barTopMargin + 2 * (redBarHeight + greenBarHeight), getWidth() / 2, blueBarHeight);
            g.setColor(red, green, blue);
            // The preview starts below the blue bar's gap: 20 + 2 * 120 = 260 at 320 pixels high.
            g.fillRect(5, barTopMargin + 2 * (redBarHeight + greenBarHeight + blueBarHeight), getWidth() - 10, previewHeight);
            g.setColor(0, 0, 0);
            g.drawRect(5, barTopMargin + 2 * (redBarHeight + greenBarHeight + blueBarHeight), getWidth() - 10, previewHeight);
        }

        /**
         * Key events go through MultiME.globalKeyPressed; this picker's own response to a key is
         * written in __keyPressed.
         */
        public void keyPressed(int keyCode)
        {
            MultiME.globalKeyPressed(this, keyCode);
        }

        public void keyRepeated(int keyCode)
        {
            MultiME.globalKeyRepeated(this, keyCode);
        }

        public static void staticClinitSuperClone()
        {
            MultiME.classLoaded("hq");
        }

        /**
         * LEFT and RIGHT step the selected channel by 10; UP and DOWN move the selection.
         */
        public void __keyPressed(int keyCode)
        {
            int game = getGameAction(keyCode);
            int delta = 0;
            switch (game)
            {
                case Canvas.LEFT:
                    delta = -10;
                    break;
                case Canvas.RIGHT:
                    delta = 10;
                    break;
                case Canvas.UP:
                    selectedChannel--;
                    break;
                case Canvas.DOWN:
                    selectedChannel++;
                    break;
            }
            // Raw number keys are checked only when the key has no game action, so a key mapped to
            // a game action is never applied twice.
            switch (game == 0 ? keyCode : 0)
            {
                case Canvas.FIRE:
                    break;
                case Canvas.KEY_NUM4:
                    delta = -10;
                    break;
                case Canvas.KEY_NUM6:
                    delta = 10;
                    break;
                case Canvas.KEY_NUM8:
                    selectedChannel++;
                    break;
                case Canvas.KEY_NUM2:
                    selectedChannel--;
                    break;
            }
            // Wraps the selection: moving up from red goes to blue, moving down from blue goes to
            // red.
            if (selectedChannel == -1)
            {
                selectedChannel = 2;
            }
            if (selectedChannel == 3)
            {
                selectedChannel = 0;
            }

            // Applied after wrapping so the step hits the channel now selected; UP and DOWN leave
            // delta at 0.
            switch (selectedChannel)
            {
                case 0:
                    red += delta;
                    break;
                case 1:
                    green += delta;
                    break;
                case 2:
                    blue += delta;
                    break;
            }
            // Clamps each channel: red at 250 plus 10 becomes 255, and one LEFT then gives 245.
            if (red < 0)
            {
                red = 0;
            }
            if (green < 0)
            {
                green = 0;
            }
            if (blue < 0)
            {
                blue = 0;
            }
            if (red > 255)
            {
                red = 255;
            }
            if (green > 255)
            {
                green = 255;
            }
            if (blue > 255)
            {
                blue = 255;
            }
            repaint();
        }

        /**
         * Repeated keys react only to game actions; number keys without a game action do nothing
         * while held.
         */
        public void __keyRepeated(int keyCode)
        {
            int game = getGameAction(keyCode);
            int delta = 0;
            switch (game)
            {
                case Canvas.LEFT:
                    delta = -10;
                    break;
                case Canvas.RIGHT:
                    delta = 10;
                    break;
                case Canvas.UP:
                    selectedChannel--;
                    break;
                case Canvas.DOWN:
                    selectedChannel++;
                    break;
            }
            // Same wrap as in __keyPressed.
            if (selectedChannel == -1)
            {
                selectedChannel = 2;
            }
            if (selectedChannel == 3)
            {
                selectedChannel = 0;
            }

            switch (selectedChannel)
            {
                case 0:
                    red += delta;
                    break;
                case 1:
                    green += delta;
                    break;
                case 2:
                    blue += delta;
                    break;
            }
            if (red < 0)
            {
                red = 0;
            }
            if (green < 0)
            {
                green = 0;
            }
            if (blue < 0)
            {
                blue = 0;
            }
            if (red > 255)
            {
                red = 255;
            }
            if (green > 255)
            {
                green = 255;
            }
            if (blue > 255)
            {
                blue = 255;
            }
            repaint();
        }

        /**
         * Releases are routed through MultiME.globalKeyReleased as well.
         */
        public void keyReleased(int keyCode)
        {
            MultiME.globalKeyReleased(this, keyCode);
        }

        public void __keyReleased(int keyCode) 
        {
        }

        public static void staticSuperCleaningRoutine()
        {
        }
    }

    /**
     * Both flags are reset to false by staticClinitSuperClone and staticSuperCleaningRoutine.
     */
    public static boolean busy=false;
    public static boolean fastBoot=false;
    /**
     * Instance method, called from commandAction on the listener instance.
     */
    public final void showRotateMenu()
    {
            // The title is what commandAction uses to recognise this list.
            List l = new List(Strings.get(95), List.IMPLICIT);
            l.append(Strings.get(96), null);
            l.append(Strings.get(97), null);
            l.append(Strings.get(98), null);
            l.append(Strings.get(99), null);
            l.append(Strings.get(100), null);
            l.append(Strings.get(101), null);
            l.append(Strings.get(102), null);
            l.append(Strings.get(103), null);
            
            // rotateMode must be 0 to 7 here, or List.setSelectedIndex throws
            // IndexOutOfBoundsException.
            l.setSelectedIndex(EditorScreen.rotateMode, true);
            
            Command cmd = new Command(Strings.get(14), Command.BACK, 1);
            l.addCommand(cmd);
            l.setCommandListener(listener);
            WMLEditor.DISPLAY.setCurrent(l);
    }
}
