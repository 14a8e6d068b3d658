/*
 * Keeps the program's options as static fields, shows them for editing on this form, and saves
 * them to two record stores. buildForm rebuilds the form items from the statics and keeps a copy
 * of the values whose change needs a redraw. When OK is chosen, commandAction copies the items
 * back into the statics, redraws the panels if any of those values changed, returns to the main
 * screen and saves. Settings and colors are each stored as one record of DataOutputStream fields,
 * so saveSettings must write in the same order loadSettings reads, and writeColors in the same
 * order readColors reads. Colors can also be written to or read from a file in the active panel's
 * folder.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

import multime.FakeDisplay;
import multime.MultiME;

/**
 * A Form that is also its own command listener. Nearly all state is static, so it is shared by
 * every instance and lives on after the form is gone, while each instance owns the widgets that
 * mirror it.
 */
public final class SettingsForm extends Form implements CommandListener {
    /**
     * The panel paths have no form item but are written to and read from the settings record. The
     * same holds for several fields below, such as fontSize, searchPattern, fileMask and
     * startPanel.
     */
    public static String leftPanelPath;
    public static String rightPanelPath;
    public static int rememberFolders;
    /**
     * Two cursor slots, index 0 and 1, stored at separate positions in the settings record; the
     * constructor sets both to 1.
     */
    public static int[] cursorPositions;
    /**
     * Index into sortGroup's six items; the default 5 selects the sixth item, MenuLabels.sortNone.
     */
    public static int sortMode;
    /**
     * Copy taken in buildForm; on OK, a difference from sortMode triggers applySortMode in
     * addition to the general redraw.
     */
    private int savedSortMode;
    public static boolean skipIntro;
    /**
     * Index into viewModeGroup's four items, 0 to 3.
     */
    public static int viewMode;
    private int savedViewMode;
    /**
     * Not part of either record, so it starts at -1 on every run.
     */
    public static int lastSelected;
    public static int iconSet;
    private int savedIconSet;
    public static int fontSize;
    public static int rotation;
    public static int keyRepeatMs;
    public static int keyDelayMs;
    public static int maxFileSize;
    public static int thumbSize;
    public static int showHidden;
    private int savedShowHidden;
    public static int listStyle;
    private int savedListStyle;
    public static int navigationMode;
    public static int sizeLimitMb;
    /**
     * Kept at 64 or more both when read from the record and when entered on the form; an entry of
     * 10 becomes 64.
     */
    public static int bufferSizeKb;
    public static boolean confirmDelete;
    public static boolean fullScreen;
    public static boolean confirmCopy;
    public static boolean confirmOverwrite;
    public static int showDetails;
    public static String searchPattern;
    public static String ftpAddress;
    public static int searchMode;
    public static boolean caseSensitive;
    public static int encodingIndex;
    public static int defaultAction;
    public static int filterMode;
    public static String fileMask;
    public static boolean showIcons;
    /**
     * These static copies work like the instance copies above: buildForm sets them and
     * commandAction compares against them.
     */
    private static boolean savedShowIcons;
    public static boolean showSizes;
    private static boolean savedShowSizes;
    /**
     * Stored with writeUTF like the other strings. The form's password field holds at most 8
     * characters, and setString throws IllegalArgumentException for a longer loaded value.
     */
    public static String password;
    public static int startPanel;
    public static boolean showHeader;
    public static boolean unzipToFolder;
    public static boolean useBoldFont;
    private static boolean savedUseBoldFont;
    public static boolean compressOnExit;
    private static boolean savedCompressOnExit;
    public static boolean soundEnabled;
    public static int soundVolume;
    public static int memoryLimit;
    public static int audioFormat;
    public static int keyboardLayout;
    public static int cacheSize;
    /**
     * The color slots are set by setDefaultColors, setAlternateColors or readColors, and are
     * stored in their own record in writeColors order.
     */
    public static int colorPanelBorder;
    public static int colorPanelBackground;
    public static int colorFileText;
    public static int colorExecutable;
    public static int colorDirectory;
    public static int colorArchive;
    public static int colorHidden;
    public static int colorSelectedFile;
    public static int colorHeaderText;
    public static int colorCursorText;
    public static int colorCursorBackground;
    public static int colorStatusBackground;
    public static int colorStatusText;
    public static int colorMenuText;
    public static int colorMenuHighlight;
    public static int colorMenuBackground;
    public static int colorDialogBackground;
    public static int colorDialogBorder;
    public static int colorDialogText;
    public static int colorButtonBackground;
    public static int colorButtonText;
    /**
     * The widgets are null until buildForm creates them; commandAction reads them by the indices
     * buildForm appended.
     */
    public ChoiceGroup optionsGroup = null;
    public ChoiceGroup sortGroup = null;
    public ChoiceGroup viewModeGroup = null;
    public ChoiceGroup listStyleGroup = null;
    public ChoiceGroup navigationGroup = null;
    public ChoiceGroup iconGroup = null;
    public ChoiceGroup compressGroup = null;
    public TextField keyRepeatField = null;
    public TextField keyDelayField = null;
    public TextField maxFileSizeField = null;
    public TextField cacheSizeField = null;
    public TextField sizeLimitField = null;
    public TextField bufferSizeField = null;
    public ChoiceGroup confirmGroup = null;
    public ChoiceGroup defaultActionGroup = null;
    public TextField passwordField = null;
    public ChoiceGroup unzipGroup = null;
    public ChoiceGroup soundGroup = null;
    public ChoiceGroup audioFormatGroup = null;
    public TextField volumeField = null;
    public ChoiceGroup memoryLimitGroup = null;
    public Command okCommand = null;
    public Command backCommand = null;
    /**
     * Set by the constructor and used by commandAction and the static export/import methods, so a
     * form must be constructed before those run.
     */
    public static AppMain mainCanvas;

    static {
        MultiME.classLoaded("h");
        leftPanelPath = "";
        rightPanelPath = "";
        rememberFolders = 1;
        cursorPositions = new int[2];
        sortMode = 5;
        skipIntro = false;
        viewMode = 0;
        lastSelected = -1;
        iconSet = 0;
        fontSize = 0;
        keyRepeatMs = 200;
        keyDelayMs = 120;
        maxFileSize = 300;
        thumbSize = 50;
        showHidden = 1;
        listStyle = 0;
        navigationMode = 1;
        sizeLimitMb = 50;
        bufferSizeKb = 1024;
        confirmDelete = true;
        fullScreen = false;
        confirmCopy = true;
        confirmOverwrite = true;
        showDetails = 1;
        searchPattern = "";
        ftpAddress = "";
        searchMode = 0;
        caseSensitive = false;
        encodingIndex = 9;
        defaultAction = 0;
        filterMode = 2;
        fileMask = "*.*";
        showIcons = true;
        savedShowIcons = true;
        showSizes = true;
        savedShowSizes = true;
        password = "";
        startPanel = 1;
        showHeader = true;
        unzipToFolder = false;
        useBoldFont = false;
        savedUseBoldFont = false;
        compressOnExit = false;
        soundEnabled = true;
        soundVolume = 15;
        memoryLimit = 1;
        audioFormat = 0;
        keyboardLayout = 1;
        cacheSize = 150;
    }

    /**
     * Starts with default colors and both cursor slots at 1. The constructor reads no record
     * store, so stored values arrive later through reloadOptions. A failure to attach the listener
     * is printed and otherwise ignored.
     */
    public SettingsForm(AppMain canvas) {
        super(MenuLabels.settingsTitle);
        mainCanvas = canvas;
        cursorPositions[0] = 1;
        cursorPositions[1] = 1;
        setDefaultColors();
        try {
            attachListener();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Writes settings and then colors, each replacing its store; the boolean from persistAll is
     * discarded.
     */
    public final void saveOptions() {
        persistAll();
    }

    /**
     * Loads both records into the statics and then calls OptionsRefresher.refresh. The form items
     * are left alone until the next buildForm.
     */
    public final void reloadOptions() {
        loadAll();
        OptionsRefresher.refresh();
    }

    private void attachListener() throws Exception {
        setCommandListener(this);
    }

    /**
     * Rebuilds every item from scratch, so it can run each time the form is shown. It removes the
     * old commands, deletes all items, appends new ones, then sets each item from its static. The
     * append order fixes the indices commandAction reads; for example, optionsGroup index 2 is the
     * hidden-files flag.
     */
    public final void buildForm() {
        setTitle(MenuLabels.settingsTitle);
        // Skipped on the first build, when no commands exist yet. On later builds the old pair is
        // removed because the new Command objects are added again below.
        if (this.okCommand != null) {
            removeCommand(this.okCommand);
            removeCommand(this.backCommand);
        }
        deleteAll();
        this.backCommand = new Command(MenuLabels.backLabel, Command.BACK, 1);
        addCommand(this.backCommand);
        this.okCommand = new Command(MenuLabels.okLabel, Command.OK, 1);
        addCommand(this.okCommand);
        // Item indices 0 and 1 match the values stored in iconSet.
        this.iconGroup = new ChoiceGroup(MenuLabels.iconSetLabel, Choice.EXCLUSIVE);
        this.iconGroup.append(MenuLabels.iconSetStandard, null);
        this.iconGroup.append(MenuLabels.iconSetAlternative, null);
        append(this.iconGroup);
        // Seven flags in a fixed order; indices 0 to 6 here must match both the setSelectedIndex
        // calls below and the isSelected calls in commandAction.
        this.optionsGroup = new ChoiceGroup(MenuLabels.optionsLabel, Choice.MULTIPLE);
        this.optionsGroup.append(MenuLabels.rememberFoldersLabel, null);
        this.optionsGroup.append(MenuLabels.showDetailsLabel, null);
        this.optionsGroup.append(MenuLabels.showHiddenLabel, null);
        this.optionsGroup.append(MenuLabels.showIconsLabel, null);
        this.optionsGroup.append(MenuLabels.showSizesLabel, null);
        this.optionsGroup.append(MenuLabels.showHeaderLabel, null);
        this.optionsGroup.append(MenuLabels.boldFontLabel, null);
        append(this.optionsGroup);
        this.compressGroup = new ChoiceGroup(MenuLabels.compressLabel, Choice.MULTIPLE);
        this.compressGroup.append(MenuLabels.enabledLabel, null);
        append(this.compressGroup);
        this.sortGroup = new ChoiceGroup(MenuLabels.sortLabel, Choice.EXCLUSIVE);
        this.sortGroup.append(MenuLabels.sortByName, null);
        this.sortGroup.append(MenuLabels.sortByExtension, null);
        this.sortGroup.append(MenuLabels.sortBySize, null);
        this.sortGroup.append(MenuLabels.sortByDate, null);
        this.sortGroup.append(MenuLabels.sortByType, null);
        this.sortGroup.append(MenuLabels.sortNone, null);
        append(this.sortGroup);
        this.viewModeGroup = new ChoiceGroup(MenuLabels.viewModeLabel, Choice.EXCLUSIVE);
        this.viewModeGroup.append(MenuLabels.viewModeEqual, null);
        this.viewModeGroup.append(MenuLabels.viewModeSingle, null);
        this.viewModeGroup.append(MenuLabels.viewModeWide, null);
        this.viewModeGroup.append("2/3 + 1/3", null);
        append(this.viewModeGroup);
        this.listStyleGroup = new ChoiceGroup(MenuLabels.listStyleLabel, Choice.EXCLUSIVE);
        this.listStyleGroup.append(MenuLabels.listStyleFull, null);
        this.listStyleGroup.append(MenuLabels.listStyleBrief, null);
        this.listStyleGroup.append(MenuLabels.listStyleCompact, null);
        append(this.listStyleGroup);
        this.navigationGroup = new ChoiceGroup(MenuLabels.navigationLabel, Choice.EXCLUSIVE);
        this.navigationGroup.append(MenuLabels.navigationStandard, null);
        this.navigationGroup.append(MenuLabels.navigationFast, null);
        append(this.navigationGroup);
        // Decimal fields holding at most four characters. setString below throws
        // IllegalArgumentException for a longer value, so a stored 10000 could not be shown; 1024
        // for the buffer size just fits.
        this.keyRepeatField = new TextField(MenuLabels.keyRepeatLabel, null, 4, TextField.DECIMAL);
        append(this.keyRepeatField);
        this.keyDelayField = new TextField(MenuLabels.keyDelayLabel, null, 4, TextField.DECIMAL);
        append(this.keyDelayField);
        this.maxFileSizeField = new TextField(MenuLabels.maxFileSizeLabel, null, 4, TextField.DECIMAL);
        append(this.maxFileSizeField);
        this.cacheSizeField = new TextField(MenuLabels.cacheSizeLabel, null, 4, TextField.DECIMAL);
        append(this.cacheSizeField);
        this.sizeLimitField = new TextField(new StringBuffer().append(MenuLabels.sizeLimitLabel).append(" (").append(MenuLabels.megabytes).append(")").toString(), null, 4, TextField.DECIMAL);
        append(this.sizeLimitField);
        this.bufferSizeField = new TextField(new StringBuffer().append(MenuLabels.bufferSizeLabel).append(" (").append(MenuLabels.kilobytes).append(")").toString(), null, 4, TextField.DECIMAL);
        append(this.bufferSizeField);
        this.confirmGroup = new ChoiceGroup(MenuLabels.confirmLabel, Choice.MULTIPLE);
        this.confirmGroup.append(MenuLabels.confirmCopyLabel, null);
        this.confirmGroup.append(MenuLabels.confirmOverwriteLabel, null);
        append(this.confirmGroup);
        this.defaultActionGroup = new ChoiceGroup(MenuLabels.defaultActionLabel, Choice.EXCLUSIVE);
        this.defaultActionGroup.append(MenuLabels.actionOpen, null);
        this.defaultActionGroup.append(MenuLabels.actionView, null);
        this.defaultActionGroup.append(MenuLabels.actionEdit, null);
        this.defaultActionGroup.append(MenuLabels.actionMenu, null);
        append(this.defaultActionGroup);
        this.passwordField = new TextField(MenuLabels.passwordLabel, null, 8, TextField.PASSWORD);
        append(this.passwordField);
        // The title is a literal, not a MenuLabels string like the other groups.
        this.unzipGroup = new ChoiceGroup("Unzip", Choice.MULTIPLE);
        this.unzipGroup.append(MenuLabels.unzipToFolderLabel, null);
        append(this.unzipGroup);
        this.soundGroup = new ChoiceGroup(MenuLabels.soundLabel, Choice.MULTIPLE);
        this.soundGroup.append(MenuLabels.enabledLabel, null);
        append(this.soundGroup);
        this.audioFormatGroup = new ChoiceGroup(MenuLabels.audioFormatLabel, Choice.EXCLUSIVE);
        this.audioFormatGroup.append("MP3", null);
        this.audioFormatGroup.append("IMY", null);
        append(this.audioFormatGroup);
        this.volumeField = new TextField(MenuLabels.volumeLabel, null, 4, TextField.DECIMAL);
        append(this.volumeField);
        // Five choices; memoryLimit stores the index, so the default 1 selects the "1" megabyte
        // entry.
        this.memoryLimitGroup = new ChoiceGroup(MenuLabels.memoryLimitLabel, Choice.EXCLUSIVE);
        this.memoryLimitGroup.append(new StringBuffer().append("512 ").append(MenuLabels.kilobytes).toString(), null);
        this.memoryLimitGroup.append(new StringBuffer().append("1 ").append(MenuLabels.megabytes).toString(), null);
        this.memoryLimitGroup.append(new StringBuffer().append("2 ").append(MenuLabels.megabytes).toString(), null);
        this.memoryLimitGroup.append(new StringBuffer().append("4 ").append(MenuLabels.megabytes).toString(), null);
        this.memoryLimitGroup.append(new StringBuffer().append("8 ").append(MenuLabels.megabytes).toString(), null);
        append(this.memoryLimitGroup);
        // Remember the current values so that OK can tell which ones changed
        this.savedShowHidden = showHidden;
        savedShowIcons = showIcons;
        savedShowSizes = showSizes;
        savedUseBoldFont = useBoldFont;
        // Multiple-choice flags are set one by one; the int-valued options count as on when
        // non-zero, so showHidden 1 ticks index 2.
        this.optionsGroup.setSelectedIndex(0, rememberFolders != 0);
        this.optionsGroup.setSelectedIndex(1, showDetails != 0);
        this.optionsGroup.setSelectedIndex(2, showHidden != 0);
        this.optionsGroup.setSelectedIndex(3, showIcons);
        this.optionsGroup.setSelectedIndex(4, showSizes);
        this.optionsGroup.setSelectedIndex(5, showHeader);
        this.optionsGroup.setSelectedIndex(6, useBoldFont);
        savedCompressOnExit = compressOnExit;
        this.compressGroup.setSelectedIndex(0, compressOnExit);
        this.savedSortMode = sortMode;
        // Exclusive groups are selected by the stored index. An index outside the group's range
        // makes setSelectedIndex throw IndexOutOfBoundsException, so sortMode must stay within 0
        // to 5.
        this.sortGroup.setSelectedIndex(sortMode, true);
        this.savedViewMode = viewMode;
        this.viewModeGroup.setSelectedIndex(viewMode, true);
        this.savedListStyle = listStyle;
        this.listStyleGroup.setSelectedIndex(listStyle, true);
        this.savedIconSet = iconSet;
        this.iconGroup.setSelectedIndex(iconSet, true);
        // No copy is kept of navigationMode, defaultAction or the text-field values, so changing
        // only those does not trigger the redraw in commandAction.
        this.navigationGroup.setSelectedIndex(navigationMode, true);
        this.keyRepeatField.setString(String.valueOf(keyRepeatMs));
        this.keyDelayField.setString(String.valueOf(keyDelayMs));
        this.maxFileSizeField.setString(String.valueOf(maxFileSize));
        this.cacheSizeField.setString(String.valueOf(cacheSize));
        this.sizeLimitField.setString(String.valueOf(sizeLimitMb));
        this.bufferSizeField.setString(String.valueOf(bufferSizeKb));
        this.confirmGroup.setSelectedIndex(0, confirmCopy);
        this.confirmGroup.setSelectedIndex(1, confirmOverwrite);
        this.defaultActionGroup.setSelectedIndex(defaultAction, true);
        this.passwordField.setString(password);
        this.unzipGroup.setSelectedIndex(0, unzipToFolder);
        this.soundGroup.setSelectedIndex(0, soundEnabled);
        this.audioFormatGroup.setSelectedIndex(audioFormat, true);
        this.volumeField.setString(String.valueOf(soundVolume));
        this.memoryLimitGroup.setSelectedIndex(memoryLimit, true);
    }

    /**
     * Does nothing here when MultiME.previewCommandAction returns true. BACK returns to the main
     * screen without copying anything, so edits are dropped and the next buildForm shows the
     * statics again. OK copies every item back, redraws if needed, switches screens and saves.
     */
    public final void commandAction(Command c, Displayable d) {
        if (!MultiME.previewCommandAction(this, c, d)) {
            if (c.getCommandType() == Command.BACK) {
                FakeDisplay.getDisplay(MiniCommander.instance).setCurrent(MiniCommander.mainScreen);
            } else if (c.getCommandType() == Command.OK) {
                // The options kept as ints store a ticked box as 1 and an unticked one as 0.
                rememberFolders = this.optionsGroup.isSelected(0) ? 1 : 0;
                showDetails = this.optionsGroup.isSelected(1) ? 1 : 0;
                showHidden = this.optionsGroup.isSelected(2) ? 1 : 0;
                showIcons = this.optionsGroup.isSelected(3);
                showSizes = this.optionsGroup.isSelected(4);
                showHeader = this.optionsGroup.isSelected(5);
                useBoldFont = this.optionsGroup.isSelected(6);
                compressOnExit = this.compressGroup.isSelected(0);
                sortMode = this.sortGroup.getSelectedIndex();
                viewMode = this.viewModeGroup.getSelectedIndex();
                listStyle = this.listStyleGroup.getSelectedIndex();
                navigationMode = this.navigationGroup.getSelectedIndex();
                defaultAction = this.defaultActionGroup.getSelectedIndex();
                iconSet = this.iconGroup.getSelectedIndex();
                // Parsed before the change test below, though cacheSize takes no part in that
                // test.
                cacheSize = parseField(this.cacheSizeField, cacheSize);
                // The icon set is switched before applySettings and the panel updates that follow.
                if (iconSet != this.savedIconSet) {
                    MenuLabels.setIconSet(iconSet);
                }
                // The redraw block runs when any of nine copied values differs; changing only the
                // default action, for example, skips it entirely.
                if (!(compressOnExit == savedCompressOnExit && useBoldFont == savedUseBoldFont && iconSet == this.savedIconSet && sortMode == this.savedSortMode && viewMode == this.savedViewMode && showHidden == this.savedShowHidden && listStyle == this.savedListStyle && showIcons == savedShowIcons && showSizes == savedShowSizes)) {
                    // Sorting is reapplied only when the sort mode changed, and before
                    // applySettings.
                    if (sortMode != this.savedSortMode) {
                        mainCanvas.applySortMode();
                    }
                    mainCanvas.applySettings();
                    // Listing contents only change with the sizes or hidden-files options
                    if (showSizes == savedShowSizes && showHidden == this.savedShowHidden) {
                        // Each panel's cursor is set again to its present value, then both panels
                        // are refreshed.
                        mainCanvas.panels[0].setCursor(mainCanvas.panels[0].getCursor());
                        mainCanvas.panels[1].setCursor(mainCanvas.panels[1].getCursor());
                        mainCanvas.panels[0].refresh();
                        mainCanvas.panels[1].refresh();
                    } else {
                        mainCanvas.panels[0].reload();
                        mainCanvas.panels[1].reload();
                    }
                    // Clears the selection with -1 and repaints once, after both panels are
                    // updated.
                    mainCanvas.setSelectedItem(-1);
                    mainCanvas.repaint();
                }
                // Empty or decimal entries keep the old value through parseField. Negative numbers
                // pass through, so "-5" gives -5; only the buffer size is clamped afterwards.
                keyRepeatMs = parseField(this.keyRepeatField, keyRepeatMs);
                keyDelayMs = parseField(this.keyDelayField, keyDelayMs);
                maxFileSize = parseField(this.maxFileSizeField, maxFileSize);
                sizeLimitMb = parseField(this.sizeLimitField, sizeLimitMb);
                bufferSizeKb = parseField(this.bufferSizeField, bufferSizeKb);
                // The same lower bound as in loadSettings; an entry of 0 becomes 64.
                if (bufferSizeKb < 64) {
                    bufferSizeKb = 64;
                }
                confirmCopy = this.confirmGroup.isSelected(0);
                confirmOverwrite = this.confirmGroup.isSelected(1);
                // Taken as typed, including an empty string.
                password = this.passwordField.getString();
                unzipToFolder = this.unzipGroup.isSelected(0);
                soundEnabled = this.soundGroup.isSelected(0);
                audioFormat = this.audioFormatGroup.getSelectedIndex();
                soundVolume = parseField(this.volumeField, soundVolume);
                memoryLimit = this.memoryLimitGroup.getSelectedIndex();
                // The screen switches back before the stores are rewritten.
                FakeDisplay.getDisplay(MiniCommander.instance).setCurrent(MiniCommander.mainScreen);
                saveOptions();
            }
        }
    }

    // the field's whole number, or old where it holds none (left empty, or with a decimal point)
    private static int parseField(TextField field, int old) {
        // Integer.parseInt throws NumberFormatException for these inputs. A four-character field
        // cannot reach beyond the int range, so no other case falls back.
        try {
            return Integer.parseInt(field.getString());
        } catch (NumberFormatException ex) {
            return old;
        }
    }

    /**
     * The results of both writes are ignored, so this reports true whatever happens.
     */
    private boolean persistAll() {
        saveSettings();
        saveColors();
        return true;
    }

    // The write order is the record layout read back by loadSettings
    private static boolean saveSettings() {
        // Deleting first leaves the store holding a single record, the one loadSettings reads.
        // When the store does not exist, the delete throws and the exception is ignored.
        try {
            MultiME.deleteRecordStore("MiniCommander4", "h");
        } catch (RecordStoreException ex) {
        }
        try {
            // Created anew after the delete above.
            RecordStore store = MultiME.openRecordStore("MiniCommander4", true, "h");
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            DataOutputStream dataOut = new DataOutputStream(buffer);
            try {
                // Each writeInt takes four bytes and each writeUTF a two-byte length plus modified
                // UTF-8. A new field must go in at the same place in loadSettings; appended at the
                // end, a record written before it makes loadSettings stop early and keep that
                // field's current value.
                dataOut.writeInt(rememberFolders);
                // Cursor slot 0 goes here; slot 1 comes further down, after encodingIndex.
                dataOut.writeInt(cursorPositions[0]);
                dataOut.writeUTF(leftPanelPath);
                dataOut.writeUTF(rightPanelPath);
                dataOut.writeInt(sortMode);
                dataOut.writeInt(viewMode);
                dataOut.writeInt(iconSet);
                dataOut.writeInt(fontSize);
                dataOut.writeInt(keyRepeatMs);
                dataOut.writeInt(keyDelayMs);
                dataOut.writeInt(thumbSize);
                dataOut.writeInt(showHidden);
                dataOut.writeInt(listStyle);
                dataOut.writeInt(navigationMode);
                dataOut.writeInt(sizeLimitMb);
                dataOut.writeInt(bufferSizeKb);
                dataOut.writeBoolean(confirmDelete);
                dataOut.writeBoolean(fullScreen);
                dataOut.writeBoolean(confirmCopy);
                dataOut.writeBoolean(confirmOverwrite);
                dataOut.writeInt(showDetails);
                dataOut.writeUTF(searchPattern);
                dataOut.writeUTF(ftpAddress);
                dataOut.writeInt(searchMode);
                dataOut.writeBoolean(caseSensitive);
                dataOut.writeInt(encodingIndex);
                dataOut.writeInt(cursorPositions[1]);
                dataOut.writeInt(defaultAction);
                dataOut.writeInt(filterMode);
                dataOut.writeUTF(fileMask);
                dataOut.writeBoolean(showIcons);
                dataOut.writeBoolean(showSizes);
                dataOut.writeUTF(password);
                dataOut.writeInt(maxFileSize);
                dataOut.writeInt(startPanel);
                dataOut.writeBoolean(showHeader);
                dataOut.writeBoolean(unzipToFolder);
                dataOut.writeBoolean(skipIntro);
                dataOut.writeBoolean(useBoldFont);
                dataOut.writeBoolean(compressOnExit);
                dataOut.writeBoolean(soundEnabled);
                dataOut.writeInt(soundVolume);
                dataOut.writeInt(memoryLimit);
                dataOut.writeInt(audioFormat);
                dataOut.writeInt(keyboardLayout);
                dataOut.writeInt(cacheSize);
                dataOut.close();
                buffer.close();
            } catch (IOException ex2) {
            }
            byte[] data = buffer.toByteArray();
            try {
                // The store is closed even if addRecord fails; that failure reaches the outer
                // catch as a RecordStoreException and the method returns false.
                store.addRecord(data, 0, data.length);
            } finally {
                store.closeRecordStore();
            }
            return true;
        } catch (RecordStoreException ex3) {
            return false;
        }
    }

    /**
     * Same steps as saveSettings: drop the store, recreate it, and add one record of the
     * writeColors bytes, 84 of them for the 21 ints.
     */
    public static boolean saveColors() {
        try {
            MultiME.deleteRecordStore("MiniCommander_Colors", "h");
        } catch (RecordStoreException ex) {
        }
        try {
            RecordStore rs = MultiME.openRecordStore("MiniCommander_Colors", true, "h");
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            DataOutputStream dataOut = new DataOutputStream(buffer);
            try {
                writeColors(dataOut);
                dataOut.close();
                buffer.close();
            } catch (IOException ex2) {
            }
            byte[] data = buffer.toByteArray();
            try {
                rs.addRecord(data, 0, data.length);
            } finally {
                rs.closeRecordStore();
            }
            return true;
        } catch (RecordStoreException ex3) {
            return false;
        }
    }

    /**
     * Settings load first, then colors; both results are ignored.
     */
    private boolean loadAll() {
        loadSettings();
        loadColors();
        return true;
    }

    /**
     * Reads the first record the enumeration yields, in exactly the order saveSettings writes. An
     * empty store, such as on a first run, leaves every static unchanged.
     */
    private static boolean loadSettings() {
        try {
            RecordStore store = MultiME.openRecordStore("MiniCommander4", true, "h");
            // With no filter or comparator the record order is undefined, which does not matter
            // because saveSettings leaves a single record.
            RecordEnumeration re = store.enumerateRecords(null, null, false);
            if (re.hasNextElement()) {
                byte[] data = re.nextRecord();
                ByteArrayInputStream buffer = new ByteArrayInputStream(data);
                DataInputStream dataIn = new DataInputStream(buffer);
                try {
                    // If the record ends early, readInt or readUTF throws EOFException. Fields
                    // read before that point take the stored values and the rest keep their
                    // current ones.
                    rememberFolders = dataIn.readInt();
                    cursorPositions[0] = dataIn.readInt();
                    leftPanelPath = dataIn.readUTF();
                    rightPanelPath = dataIn.readUTF();
                    sortMode = dataIn.readInt();
                    viewMode = dataIn.readInt();
                    iconSet = dataIn.readInt();
                    fontSize = dataIn.readInt();
                    keyRepeatMs = dataIn.readInt();
                    keyDelayMs = dataIn.readInt();
                    thumbSize = dataIn.readInt();
                    showHidden = dataIn.readInt();
                    listStyle = dataIn.readInt();
                    navigationMode = dataIn.readInt();
                    sizeLimitMb = dataIn.readInt();
                    bufferSizeKb = dataIn.readInt();
                    // Also protects against a stored value below 64; a stored 32 becomes 64.
                    if (bufferSizeKb < 64) {
                        bufferSizeKb = 64;
                    }
                    confirmDelete = dataIn.readBoolean();
                    fullScreen = dataIn.readBoolean();
                    confirmCopy = dataIn.readBoolean();
                    confirmOverwrite = dataIn.readBoolean();
                    showDetails = dataIn.readInt();
                    searchPattern = dataIn.readUTF();
                    ftpAddress = dataIn.readUTF();
                    searchMode = dataIn.readInt();
                    caseSensitive = dataIn.readBoolean();
                    encodingIndex = dataIn.readInt();
                    // Cursor slot 1, written after encodingIndex.
                    cursorPositions[1] = dataIn.readInt();
                    defaultAction = dataIn.readInt();
                    filterMode = dataIn.readInt();
                    fileMask = dataIn.readUTF();
                    showIcons = dataIn.readBoolean();
                    showSizes = dataIn.readBoolean();
                    password = dataIn.readUTF();
                    maxFileSize = dataIn.readInt();
                    startPanel = dataIn.readInt();
                    showHeader = dataIn.readBoolean();
                    unzipToFolder = dataIn.readBoolean();
                    skipIntro = dataIn.readBoolean();
                    useBoldFont = dataIn.readBoolean();
                    compressOnExit = dataIn.readBoolean();
                    soundEnabled = dataIn.readBoolean();
                    soundVolume = dataIn.readInt();
                    memoryLimit = dataIn.readInt();
                    audioFormat = dataIn.readInt();
                    keyboardLayout = dataIn.readInt();
                    cacheSize = dataIn.readInt();
                    dataIn.close();
                    buffer.close();
                } catch (IOException ex) {
                }
            }
            store.closeRecordStore();
            return true;
        } catch (RecordStoreException ex2) {
            // A store that cannot be opened or read is deleted, so the next load finds an empty
            // store and the defaults stay.
            try {
                MultiME.deleteRecordStore("MiniCommander4", "h");
            } catch (RecordStoreException rsex) {
            }
            return false;
        }
    }

    /**
     * Does for the color record what loadSettings does for settings, including the partial read
     * and the delete on error.
     */
    private static boolean loadColors() {
        try {
            RecordStore rs = MultiME.openRecordStore("MiniCommander_Colors", true, "h");
            RecordEnumeration re = rs.enumerateRecords(null, null, false);
            if (re.hasNextElement()) {
                byte[] data = re.nextRecord();
                ByteArrayInputStream buffer = new ByteArrayInputStream(data);
                DataInputStream dataIn = new DataInputStream(buffer);
                try {
                    readColors(dataIn);
                    dataIn.close();
                    buffer.close();
                } catch (IOException ex) {
                }
            }
            rs.closeRecordStore();
            return true;
        } catch (RecordStoreException ex2) {
            try {
                MultiME.deleteRecordStore("MiniCommander_Colors", "h");
            } catch (RecordStoreException rsex) {
            }
            return false;
        }
    }

    /**
     * Called by the constructor before any record is read, so every color slot has a value even
     * when the color store is empty.
     */
    public static void setDefaultColors() {
        colorPanelBorder = 65535;
        colorPanelBackground = 128;
        colorFileText = 16777215;
        colorExecutable = 16711935;
        colorDirectory = 65535;
        colorArchive = 65535;
        colorHidden = 65535;
        colorSelectedFile = 65280;
        colorHeaderText = 65535;
        colorCursorText = 16776960;
        colorCursorBackground = 32896;
        colorStatusBackground = 32896;
        colorStatusText = 16777215;
        colorMenuText = 16777215;
        colorMenuHighlight = 16776960;
        colorMenuBackground = 0;
        colorDialogBackground = 0;
        colorDialogBorder = 128;
        colorDialogText = 65535;
        colorButtonBackground = 32896;
        colorButtonText = 0;
    }

    /**
     * Differs from setDefaultColors only in colorExecutable and colorSelectedFile, both set to
     * 65535 here.
     */
    public static void setAlternateColors() {
        colorPanelBorder = 65535;
        colorPanelBackground = 128;
        colorFileText = 16777215;
        colorExecutable = 65535;
        colorDirectory = 65535;
        colorArchive = 65535;
        colorHidden = 65535;
        colorSelectedFile = 65535;
        colorHeaderText = 65535;
        colorCursorText = 16776960;
        colorCursorBackground = 32896;
        colorStatusBackground = 32896;
        colorStatusText = 16777215;
        colorMenuText = 16777215;
        colorMenuHighlight = 16776960;
        colorMenuBackground = 0;
        colorDialogBackground = 0;
        colorDialogBorder = 128;
        colorDialogText = 65535;
        colorButtonBackground = 32896;
        colorButtonText = 0;
    }

    /**
     * Writes 21 ints in a fixed order shared with readColors, so exported files and the color
     * record use the same 84-byte layout.
     */
    private static void writeColors(DataOutputStream dataOut) throws IOException {
        dataOut.writeInt(colorPanelBorder);
        dataOut.writeInt(colorPanelBackground);
        dataOut.writeInt(colorFileText);
        dataOut.writeInt(colorExecutable);
        dataOut.writeInt(colorDirectory);
        dataOut.writeInt(colorArchive);
        dataOut.writeInt(colorHidden);
        dataOut.writeInt(colorSelectedFile);
        dataOut.writeInt(colorHeaderText);
        dataOut.writeInt(colorCursorText);
        dataOut.writeInt(colorCursorBackground);
        dataOut.writeInt(colorStatusBackground);
        dataOut.writeInt(colorStatusText);
        dataOut.writeInt(colorMenuText);
        dataOut.writeInt(colorMenuHighlight);
        dataOut.writeInt(colorMenuBackground);
        dataOut.writeInt(colorDialogBackground);
        dataOut.writeInt(colorDialogBorder);
        dataOut.writeInt(colorDialogText);
        dataOut.writeInt(colorButtonBackground);
        dataOut.writeInt(colorButtonText);
    }

    /**
     * Assigns in writeColors order; a short input throws EOFException after the colors read so far
     * are already assigned.
     */
    private static void readColors(DataInputStream dataIn) throws IOException {
        colorPanelBorder = dataIn.readInt();
        colorPanelBackground = dataIn.readInt();
        colorFileText = dataIn.readInt();
        colorExecutable = dataIn.readInt();
        colorDirectory = dataIn.readInt();
        colorArchive = dataIn.readInt();
        colorHidden = dataIn.readInt();
        colorSelectedFile = dataIn.readInt();
        colorHeaderText = dataIn.readInt();
        colorCursorText = dataIn.readInt();
        colorCursorBackground = dataIn.readInt();
        colorStatusBackground = dataIn.readInt();
        colorStatusText = dataIn.readInt();
        colorMenuText = dataIn.readInt();
        colorMenuHighlight = dataIn.readInt();
        colorMenuBackground = dataIn.readInt();
        colorDialogBackground = dataIn.readInt();
        colorDialogBorder = dataIn.readInt();
        colorDialogText = dataIn.readInt();
        colorButtonBackground = dataIn.readInt();
        colorButtonText = dataIn.readInt();
    }

    /**
     * Writes the current colors to mc_colors.bin in the active panel's folder. An empty path, or
     * any Exception or Error during the file work, ends in an alert on returnTo when returnTo is
     * non-null, and in nothing visible otherwise.
     */
    public static void exportColors(Displayable returnTo) {
        String path = mainCanvas.panels[mainCanvas.activePanel].path;
        if (path.length() <= 0) {
            if (returnTo != null) {
                CommanderUtils.showAlert(MenuLabels.errorTitle, MenuLabels.noPathMessage, returnTo);
                return;
            }
            return;
        }
        // The file name is appended to the panel path with no separator added, so the path must
        // already end with one.
        String filePath = new StringBuffer().append(mainCanvas.panels[mainCanvas.activePanel].path).append("mc_colors.bin").toString();
        FileStorage fileStorage = new FileStorage();
        DataOutputStream dataOut = null;
        try {
            // An existing file is deleted and the connection reopened before create, so the colors
            // are written to a new file.
            fileStorage.open(filePath);
            if (fileStorage.exists()) {
                fileStorage.delete();
                fileStorage.close();
                fileStorage.open(filePath);
            }
            fileStorage.create();
            dataOut = fileStorage.openDataOutputStream();
            writeColors(dataOut);
            dataOut.close();
            fileStorage.close();
        } catch (Exception ex) {
            // Both closes are attempted and their own failures ignored, so the alert below still
            // shows the first message.
            try {
                if (dataOut != null) {
                    dataOut.close();
                }
            } catch (Exception rex) {
            } catch (Error rerr) {
            }
            try {
                fileStorage.close();
            } catch (Exception rex2) {
            } catch (Error rerr2) {
            }
            if (returnTo != null) {
                CommanderUtils.showAlert(MenuLabels.errorTitle, ex.getMessage(), returnTo);
            }
        } catch (Error err) {
            // An Error gets the same cleanup and alert as an Exception.
            try {
                if (dataOut != null) {
                    dataOut.close();
                }
            } catch (Exception rex3) {
            } catch (Error rerr3) {
            }
            try {
                fileStorage.close();
            } catch (Exception rex4) {
            } catch (Error rerr4) {
            }
            if (returnTo != null) {
                CommanderUtils.showAlert(MenuLabels.errorTitle, err.getMessage(), returnTo);
            }
        }
    }

    /**
     * Reads colors from the file name exportColors writes. The loaded values change only the
     * statics; they reach the record store on the next saveColors or saveOptions.
     */
    public static void importColors(Displayable returnTo) {
        String path = mainCanvas.panels[mainCanvas.activePanel].path;
        if (path.length() <= 0) {
            if (returnTo != null) {
                CommanderUtils.showAlert(MenuLabels.errorTitle, MenuLabels.noPathMessage, returnTo);
                return;
            }
            return;
        }
        String filePath = new StringBuffer().append(mainCanvas.panels[mainCanvas.activePanel].path).append("mc_colors.bin").toString();
        FileStorage fileStorage = new FileStorage();
        DataInputStream dataIn = null;
        try {
            // Opened read-only, since nothing is written.
            fileStorage.open(filePath, Connector.READ);
            if (fileStorage.exists()) {
                dataIn = fileStorage.openDataInputStream();
                readColors(dataIn);
                dataIn.close();
                fileStorage.close();
            } else {
                // A missing file is reported with its full path followed by
                // MenuLabels.notFoundSuffix.
                fileStorage.close();
                if (returnTo != null) {
                    CommanderUtils.showAlert(MenuLabels.errorTitle, new StringBuffer().append(filePath).append(MenuLabels.notFoundSuffix).toString(), returnTo);
                }
            }
        } catch (Exception ex) {
            // Same cleanup as in exportColors; a file too short for 21 ints ends here with some
            // colors already changed.
            try {
                if (dataIn != null) {
                    dataIn.close();
                }
            } catch (Exception rex) {
            } catch (Error rerr) {
            }
            try {
                fileStorage.close();
            } catch (Exception rex2) {
            } catch (Error rerr2) {
            }
            if (returnTo != null) {
                CommanderUtils.showAlert(MenuLabels.errorTitle, ex.getMessage(), returnTo);
            }
        } catch (Error err) {
            try {
                if (dataIn != null) {
                    dataIn.close();
                }
            } catch (Exception rex3) {
            } catch (Error rerr3) {
            }
            try {
                fileStorage.close();
            } catch (Exception rex4) {
            } catch (Error rerr4) {
            }
            if (returnTo != null) {
                CommanderUtils.showAlert(MenuLabels.errorTitle, err.getMessage(), returnTo);
            }
        }
    }

    /**
     * Repeats the static initializer's assignments, so it restores the option defaults after
     * staticSuperCleaningRoutine. Colors, rotation and savedCompressOnExit are not set here, and
     * cursorPositions comes back as zeros rather than the 1s the constructor sets.
     */
    public static void staticClinitSuperClone() {
        MultiME.classLoaded("h");
        leftPanelPath = "";
        rightPanelPath = "";
        rememberFolders = 1;
        cursorPositions = new int[2];
        sortMode = 5;
        skipIntro = false;
        viewMode = 0;
        lastSelected = -1;
        iconSet = 0;
        fontSize = 0;
        keyRepeatMs = 200;
        keyDelayMs = 120;
        maxFileSize = 300;
        thumbSize = 50;
        showHidden = 1;
        listStyle = 0;
        navigationMode = 1;
        sizeLimitMb = 50;
        bufferSizeKb = 1024;
        confirmDelete = true;
        fullScreen = false;
        confirmCopy = true;
        confirmOverwrite = true;
        showDetails = 1;
        searchPattern = "";
        ftpAddress = "";
        searchMode = 0;
        caseSensitive = false;
        encodingIndex = 9;
        defaultAction = 0;
        filterMode = 2;
        fileMask = "*.*";
        showIcons = true;
        savedShowIcons = true;
        showSizes = true;
        savedShowSizes = true;
        password = "";
        startPanel = 1;
        showHeader = true;
        unzipToFolder = false;
        useBoldFont = false;
        savedUseBoldFont = false;
        compressOnExit = false;
        soundEnabled = true;
        soundVolume = 15;
        memoryLimit = 1;
        audioFormat = 0;
        keyboardLayout = 1;
        cacheSize = 150;
    }

    /**
     * Sets every static, mainCanvas included, to null, zero or false. While the strings and
     * cursorPositions are null, saveSettings, buildForm and the export/import methods need the
     * defaults restored first, through staticClinitSuperClone and setDefaultColors.
     */
    public static void staticSuperCleaningRoutine() {
        leftPanelPath = null;
        rightPanelPath = null;
        rememberFolders = 0;
        cursorPositions = null;
        sortMode = 0;
        skipIntro = false;
        viewMode = 0;
        lastSelected = 0;
        iconSet = 0;
        fontSize = 0;
        rotation = 0;
        keyRepeatMs = 0;
        keyDelayMs = 0;
        maxFileSize = 0;
        thumbSize = 0;
        showHidden = 0;
        listStyle = 0;
        navigationMode = 0;
        sizeLimitMb = 0;
        bufferSizeKb = 0;
        confirmDelete = false;
        fullScreen = false;
        confirmCopy = false;
        confirmOverwrite = false;
        showDetails = 0;
        searchPattern = null;
        ftpAddress = null;
        searchMode = 0;
        caseSensitive = false;
        encodingIndex = 0;
        defaultAction = 0;
        filterMode = 0;
        fileMask = null;
        showIcons = false;
        savedShowIcons = false;
        showSizes = false;
        savedShowSizes = false;
        password = null;
        startPanel = 0;
        showHeader = false;
        unzipToFolder = false;
        useBoldFont = false;
        savedUseBoldFont = false;
        compressOnExit = false;
        savedCompressOnExit = false;
        soundEnabled = false;
        soundVolume = 0;
        memoryLimit = 0;
        audioFormat = 0;
        keyboardLayout = 0;
        cacheSize = 0;
        colorPanelBorder = 0;
        colorPanelBackground = 0;
        colorFileText = 0;
        colorExecutable = 0;
        colorDirectory = 0;
        colorArchive = 0;
        colorHidden = 0;
        colorSelectedFile = 0;
        colorHeaderText = 0;
        colorCursorText = 0;
        colorCursorBackground = 0;
        colorStatusBackground = 0;
        colorStatusText = 0;
        colorMenuText = 0;
        colorMenuHighlight = 0;
        colorMenuBackground = 0;
        colorDialogBackground = 0;
        colorDialogBorder = 0;
        colorDialogText = 0;
        colorButtonBackground = 0;
        colorButtonText = 0;
        mainCanvas = null;
    }
}
