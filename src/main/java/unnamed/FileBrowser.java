/*
 * Browses and edits the device file system through whichever file API the constructor finds, using
 * LCDUI screens. The constructor picks a FileSystem implementation and path separator and places
 * the temp file under the first root. showList starts a thread whose run() builds the directory
 * List; commandAction then dispatches on the state char that the last screen set (0 listing, 1
 * context menu, 2 new file, 3 new folder, 4 rename, 5 properties). Menu entries and list rows are
 * recognised by which Icons.images object they carry, so the icon order is what ties screens to
 * handlers. A chosen file goes to the static listener as a full path, and the
 * open/read/write/close methods pass integer file ids straight to fileSystem.
 */
package unnamed;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

import main.WMLEditor;

import multime.FakeDisplay;
import multime.MultiME;

/**
 * Acts as the command listener for every screen it builds and as the Runnable that rebuilds the
 * listing off the event thread.
 */
public final class FileBrowser implements CommandListener, Runnable {
  /**
   * Shared by all instances and static callers; it stays null if the constructor finds no file
   * API, and the browsing methods dereference it without checks.
   */
  public static FileSystem fileSystem = null;
  /**Path Separator*/
  public static char separator = '\\';

  private FakeDisplay display = null;
  /**
   * The same Command objects go onto every screen, and commandAction compares against them by
   * identity.
   */
  private Command okCommand = new Command(Strings.get(11), Command.BACK, 1),
      backCommand = new Command(Strings.get(14), Command.BACK, 10),
      actionCommand = new Command(Strings.get(15), Command.SCREEN, 5);
  private String title = null;
  /**
   * Full path of the entry marked by copy or cut; null means the clipboard is empty, which hides
   * the paste entry in both menus.
   */
  private String clipPath = null;
  private String clipName = null;
  /**
   * Name, relative to the current path, of the entry the context menu was opened for; rename,
   * delete, copy, cut and properties all read it.
   */
  private String selectedName = null;
  private boolean cutMode = false;
  /**
   * Tells commandAction which screen raised the command; each show method sets it before
   * displaying its screen.
   */
  private char state = 0;
  /**
   * Built by showProperties and read back in state 5; index 0 is read-only and index 1 is hidden.
   */
  private ChoiceGroup attributesGroup = null;
  /**
   * Row to reselect when the listing is rebuilt; changing directory resets it to 0.
   */
  private int selectedIndex = 0;

  private static FileListener listener = null;
  
  /**full path to a temp file*/
  public static String tempFilePath = "a:\\TextEditor.tmp";

  static {
    MultiME.classLoaded("hn");
  }

  /**
   * Opens a file in a specific application
   * @param path the path of the file
   */
  public final static void openFile(String path) {
    // Only MIDP 2 devices can hand the file to the platform, and any failure is swallowed, so the
    // caller gets no feedback.
    if (WMLEditor.ISMIDP2) {
      try {
        WMLEditor.INSTANCE.platformRequest("file:///" + path);
      } catch (Exception e) {
      }
    }
  }

  public FileBrowser(FakeDisplay display) {
    this.display = display;
    new WaitScreen(this.display);
    // Probes in a fixed order: JSR-75, Motorola, Siemens FileConnection, then the Siemens File
    // class; the first match wins.
    if (hasJsr75FileApi()) {
      fileSystem = new Jsr75FileSystem();
      separator = '/';
    } else if (hasMotorolaFileApi()) {
      fileSystem = new MotorolaFileSystem();
      separator = '/';
    } else if (hasSiemensFileApi()) {
      fileSystem = new SiemensFileConnectionSystem();
      separator = '/';
    } else if (hasSiemensFileClass()) {
      fileSystem = new SiemensFileSystem();
      separator = '\\';
    } else {
      // With no API found, fileSystem and tempFilePath keep their earlier values.
      return;
    }
    // Example: a first root "e:" becomes "e:/", then "e:/TextEditor/", which is created, and
    // finally "e:/TextEditor/tmp.wml".
    String[] roots = fileSystem.listRoots();
    if (roots != null && roots.length != 0) {
      tempFilePath = roots[0];
      // Appending "" turns the separator char into a String so endsWith can take it.
      if (!tempFilePath.endsWith(separator + "")) {
        tempFilePath += separator;
      }
      tempFilePath += "TextEditor" + separator;
      fileSystem.makeDirectory(tempFilePath);
      tempFilePath += "tmp.wml";
    }
  }

  /**
   * Shows the wait screen at once; the listing is built on a new thread and run() hands it back
   * through the wait screen if that is still current.
   */
  public final void showList(String title) {
    WaitScreen.show(false);
    this.title = title;
    Thread t = new Thread(this);
    t.start();
  }

  /**
   * Each probe reports whether the class loads; a thrown exception is taken as false.
   */
  public static final boolean hasSiemensFileApi() {
    try {
      Class.forName("com.siemens.mp.io.file.FileConnection");
      return true;
    } catch (Exception e) {
      return false;
    }
  }

  public static final boolean hasSiemensFileClass() {
    try {
      Class.forName("com.siemens.mp.io.File");
      return true;
    } catch (Exception e) {
      return false;
    }
  }

  public static final boolean hasMotorolaFileApi() {
    try {
      Class.forName("com.motorola.io.FileConnection");
      return true;
    } catch (Exception e) {
      return false;
    }
  }

  public static final boolean hasJsr75FileApi() {
    try {
      Class.forName("javax.microedition.io.file.FileConnection");
      return true;
    } catch (Exception e) {
      return false;
    }
  }

  /**
   * Picks a list icon from the parent path and entry name: root, parent link, plain or hidden
   * folder, otherwise by file extension.
   */
  public final Image iconFor(String parent, String child) {
    if(!OptionsScreen.busy){
    // An empty parent means the root listing, so every entry there gets the root icon.
    if (parent == "")
      return Icons.images[0];
    else if (child == "..")
      return Icons.images[3];
    else if (fileSystem.isDirectory(parent + child)) {
      if (fileSystem.isHidden(parent + child))
        return Icons.images[2];
      else
        return Icons.images[1];
    } else {
      // we have a "Smart" icon
      int pos = child.lastIndexOf('.');
      // No dot, or a dot only at the start such as ".profile", gets the generic icon at index 4.
      if (pos <= 0) {
        return Icons.images[4];
      }
      String ext = child.substring(pos);
      ext = ext.toLowerCase();
      // A name ending in a dot, such as "a.", leaves just "." and also gets the generic icon.
      if (ext.length() <= 1) {
        return Icons.images[4];
      } else if (ext.equals(".jpg") || ext.equals(".png") || ext.equals(".gif") ||
              ext.equals(".bmx") || ext.equals(".bmp")) {
        return Icons.images[9];
      } else if (ext.equals(".stc") || ext.equals(".sdt") || ext.equals(".scs")) {
        return Icons.images[5];
      } else if (ext.equals(".pdb") || ext.equals(".prc") || ext.equals(".txt") ||
              ext.equals(".log") || ext.equals(".jad")) {
        return Icons.images[6];
      } else if (ext.equals(".wml") || ext.equals(".htm") || ext.equals(".html")) {
        return Icons.images[7];
      } else if (ext.equals(".mid") || ext.equals(".amr") || ext.equals(".wav") ||
              ext.equals(".mp3") || ext.equals(".imy") || ext.equals(".ogg")) {
        return Icons.images[8];
      } else if (ext.equals(".zip") || ext.equals(".jar") || ext.equals(".rar") ||
              ext.equals(".tgz") || ext.equals(".gz") || ext.equals(".bzip")) {
        return Icons.images[10];
      } else if (ext.equals(".3gp") || ext.equals(".mp4")) {
        return Icons.images[11];
      } else if (ext.equals(".spb") || ext.equals(".der")) {
        return Icons.images[21];
      } else if (ext.equals(".smi") || ext.equals(".smo")) {
        return Icons.images[22];
      } else if (ext.equals(".db") || ext.equals(".cache")) {
        return Icons.images[23];
      }
      return Icons.images[4];
    }
    } else{
      // while busy only folders and files are told apart
      if (parent == "") return Icons.images[0];
      else if (child == "..") return Icons.images[1];
      else if (fileSystem.isDirectory(parent + child))
        return Icons.images[1];
      else return Icons.images[2];
    }
  }

  /**
   * Drops one trailing '/' or '\\' for display, so "docs/" shows as "docs"; an empty string throws
   * StringIndexOutOfBoundsException from charAt.
   */
  public final String stripTrailingSeparator(String dir) {
    if (dir.charAt(dir.length() - 1) == '/')
      return dir.substring(0, dir.length() - 1);
    else if (dir.charAt(dir.length() - 1) == '\\')
      return dir.substring(0, dir.length() - 1);
    return dir;
  }


  public final void commandAction(Command c, Displayable d) {
    // If MultiME.previewCommandAction returns true, the command is not handled here.
    if (MultiME.previewCommandAction(this, c, d)) {
      return;
    }

    switch (state) {
      // Listing: maps the command to action 1 select, 2 back or 3 menu; any other command leaves
      // 0, which neither activate method handles.
      case 0: {
        List l = (List) d;
        selectedIndex = l.getSelectedIndex();
        String filename = l.getString(selectedIndex);
        Image icon = l.getImage(selectedIndex);
        int action = 0;
        if (c == List.SELECT_COMMAND)
          action = 1;
        if (c == backCommand)
          action = 2;
        if (c == actionCommand)
          action = 3;
        // Directory or file is decided from the row's icon alone, so a cut-marked row with icon 17
        // is handled as a file.
        if (isNavigableIcon(icon))
          activateDirectory(filename, action);
        else
          activateFile(filename, action);
        break;
      }
      // Context menu: back redisplays the listing, and a selected row is identified by its icon.
      case 1: {
        if (c == backCommand) {
          showList(title);
        } else if (c == List.SELECT_COMMAND) {
          List l = (List) d;
          int index = l.getSelectedIndex();
          l.getString(index);
          Image icon = l.getImage(index);

          // check for open
          if (icon == Icons.images[12]) {
            // open
            selectedIndex = 0;
            // navigate
            if (selectedName.equals("..")) {
              // ".." is navigated without an isDirectory check, because the parent link always
              // counts as a directory.
              activateDirectory(selectedName, 1);
            } else if (fileSystem.isDirectory(fileSystem.getCurrentPath() + selectedName)) {
              activateDirectory(selectedName, 1);
            } else {
              activateFile(selectedName, 1);
            }
          } // check for new
          else if (icon == Icons.images[13]) {
            // new
            showNewFileBox();
          } // check for mkdir
          else if (icon == Icons.images[14]) {
            // mkdir
            showNewFolderBox();
          } // check for rename
          else if (icon == Icons.images[15]) {
            // rename
            showRenameBox();
          } // check for paste
          else if (icon == Icons.images[18]) {
            // paste
            if (cutMode) {
              // Paste moves the entry when it was cut and copies it otherwise, keeping its name in
              // the current directory; the clipboard is then cleared.
              fileSystem.moveFile(clipPath, fileSystem.getCurrentPath() + clipName);
            } else {
              fileSystem.copyFile(clipPath, fileSystem.getCurrentPath() + clipName);
            }
            clipPath = null;
            showList(title);
          } // check for copy
          else if (icon == Icons.images[16]) {
            // copy
            clipName = selectedName;
            clipPath = fileSystem.getCurrentPath() + selectedName;
            cutMode = false;
            showList(title);
          } // check for cut
          else if (icon == Icons.images[17]) {
            //cut
            clipName = selectedName;
            clipPath = fileSystem.getCurrentPath() + selectedName;
            cutMode = true;
            showList(title);
          } // check for properties
          else if (icon == Icons.images[20]) {
            // properties
            try {
              // Any Throwable while building properties is printed, and the menu stays on screen.
              showProperties();
            }
            catch (Throwable e) {
              MultiME.out.println(e.toString());
            }
          } // check for delete
          else if (icon == Icons.images[19]) {
            // delete
            String file = fileSystem.getCurrentPath() + selectedName;
            fileSystem.deleteFile(file);
            showList(title);
          } // check for "back"
          else if (icon == Icons.images[24]) {
            // back
            WMLEditor.DISPLAY.setCurrent(MainMenu.createMainMenu());
          }
        }

        break;
      }
      case 2: {
        // New file: the typed name is relative to the current path and is only reported as chosen
        // when nothing of that name exists; nothing is created here.
        if (c == okCommand) {
          TextBox t = (TextBox) d;
          String folder = fileSystem.getCurrentPath();
          String filename = folder + t.getString();

          if (!fileSystem.exists(filename)) {
            activateFile(t.getString(), 1);
          } else {
            showList(title);
          }
        }
        break;
      }
      // New folder: OK creates it, and any command returns to the listing.
      case 3: {
        if (c == okCommand) {
          TextBox t = (TextBox) d;
          String folder = fileSystem.getCurrentPath();
          fileSystem.makeDirectory(folder + t.getString());
        }
        showList(title);
        break;
      }
      case 4: {
        if (c == okCommand) {
          TextBox t = (TextBox) d;
          String folder = fileSystem.getCurrentPath();
          // renameFile receives the full old path and only the new bare name.
          fileSystem.renameFile(folder + selectedName, t.getString());
        }
        showList(title);
        break;
      }
      case 5: {
        if (c == okCommand) {
          boolean[] selection = new boolean[2];
          attributesGroup.getSelectedFlags(selection);
          String file = fileSystem.getCurrentPath() + selectedName;
          // The flag order follows the append order in showProperties: read-only, then hidden.
          fileSystem.setReadOnly(file, selection[0]);
          fileSystem.setHidden(file, selection[1]);
        }
        showList(title);
        break;
      }
    }
  }

  /**
   * Rows with these icons (root, folder, hidden folder, parent link) are treated as directories by
   * commandAction.
   */
  public final boolean isNavigableIcon(Image icon) {
    if(!OptionsScreen.busy){
      if (icon == Icons.images[0] || icon == Icons.images[1] ||
              icon == Icons.images[2] || icon == Icons.images[3])
        return true;
      return false;
    }
    else{
      // while busy only the root and folder icons can be navigated
      if (icon == Icons.images[0] || icon == Icons.images[1]) return true;
      return false;
    }
  }

  /**
   * Action 1 enters the directory, 2 goes up one level, 3 opens the directory menu.
   */
  public final void activateDirectory(String dirName, int action) {
    switch (action) {
      // view
      case 1: {
        fileSystem.changeDirectory(dirName);
        selectedIndex = 0;
        showList(title);
        break;
      }
      // back
      case 2: {
        // Paths shorter than three characters, such as "" at the root, count as top level, and
        // back sends null to the listener; with no listener nothing changes.
        if (fileSystem.getCurrentPath().length() < 3) {
          notifyFileChosen(null);
        } else {
          fileSystem.changeDirectory("..");
          showList(title);
        }
        selectedIndex = 0;
        break;
      }
      // menu
      case 3: {
        showDirectoryMenu(dirName);
        break;
      }
    }
  }

  /**
   * Same back handling as activateDirectory; select reports the file name and menu opens the file
   * menu.
   */
  public final void activateFile(String fileName, int action) {
    switch (action) {
      // select
      case 1: {
        notifyFileChosen(fileName);
        break;
      }
      // back
      case 2: {
        if (fileSystem.getCurrentPath().length() < 3) {
          notifyFileChosen(null);
        } else {
          fileSystem.changeDirectory("..");
          showList(title);
        }
        selectedIndex = 0;
        break;
      }
      // menu
      case 3: {
        showFileMenu(fileName);
        break;
      }
    }
  }

  /**
   * Each entry carries its marker icon; paste appears only while clipPath is set, and selectedName
   * is recorded for the handlers in state 1.
   */
  public final void showFileMenu(String fileName) {
    List l = new List(Strings.get(15), List.IMPLICIT);
    state = 1;
    l.append(Strings.get(16), Icons.images[12]);
    l.append(Strings.get(17), Icons.images[13]);
    l.append(Strings.get(18), Icons.images[14]);
    l.append(Strings.get(19), Icons.images[15]);
    if (clipPath != null) {
      l.append(Strings.get(20), Icons.images[18]);
    }
    l.append(Strings.get(21), Icons.images[16]);
    l.append(Strings.get(22), Icons.images[17]);
    l.append(Strings.get(23), Icons.images[20]);
    l.append(Strings.get(24), Icons.images[19]);
    l.append(Strings.get(0), Icons.images[24]);
    selectedName = fileName;
    l.addCommand(backCommand);
    l.setCommandListener(this);
    display.setCurrent(l);
  }

  /**
   * Directory menus never offer copy or cut, and for ".." they also leave out rename, properties
   * and delete.
   */
  public final void showDirectoryMenu(String fileName) {
    List l = new List(Strings.get(15), List.IMPLICIT);
    state = 1;
    l.append(Strings.get(16), Icons.images[12]);
    l.append(Strings.get(17), Icons.images[13]);
    l.append(Strings.get(18), Icons.images[14]);
    if (!fileName.equals("..")) {
      l.append(Strings.get(19), Icons.images[15]);
    }
    if (clipPath != null) {
      l.append(Strings.get(20), Icons.images[18]);
    }
    if (!fileName.equals("..")) {
      l.append(Strings.get(23), Icons.images[20]);
    }
    if (!fileName.equals("..")) {
      l.append(Strings.get(24), Icons.images[19]);
    }
    l.append(Strings.get(0), Icons.images[24]);
    selectedName = fileName;
    l.addCommand(backCommand);
    l.setCommandListener(this);
    display.setCurrent(l);
  }

  public final void showNewFileBox() {
    state = 2;
    // The name is limited to 30 characters.
    Displayable d = new TextBox(Strings.get(25), "", 30, TextField.ANY);
    d.addCommand(okCommand);
    d.addCommand(backCommand);
    d.setCommandListener(this);
    display.setCurrent(d);
  }

  public final void showNewFolderBox() {
    state = 3;
    Displayable d = new TextBox(Strings.get(26), "", 30, TextField.ANY);
    d.addCommand(okCommand);
    d.addCommand(backCommand);
    d.setCommandListener(this);
    display.setCurrent(d);
  }

  public final void showRenameBox() {
    state = 4;
    // Prefilled with the current name, with the same 30-character limit.
    Displayable d = new TextBox(Strings.get(19), selectedName, 30, TextField.ANY);
    d.addCommand(okCommand);
    d.addCommand(backCommand);
    d.setCommandListener(this);
    display.setCurrent(d);
  }

  /**
   * Reads attributes, size, date and free space for the selected entry and shows them on an
   * editable form handled in state 5.
   */
  public final void showProperties() {
    state = 5;
    String file = fileSystem.getCurrentPath() + selectedName;
    Form f = new Form(Strings.get(23));
    MultiME.out.println(file);
    if (fileSystem.isDirectory(file)) {
      f.append(Strings.get(27) + selectedName);
    } else {
      f.append(Strings.get(28) + selectedName);
    }
    attributesGroup = new ChoiceGroup(Strings.get(23), Choice.MULTIPLE);
    attributesGroup.append(Strings.get(29), null);
    attributesGroup.append(Strings.get(72), null);
    boolean[] selection = new boolean[2];
    selection[0] = fileSystem.isReadOnly(file);
    selection[1] = fileSystem.isHidden(file);
    attributesGroup.setSelectedFlags(selection);

    f.append(attributesGroup);
    f.append("\n");
    long fileSize = fileSystem.getFileSize(file);
    f.append(Strings.get(30) + fileSize + Strings.get(31));
    f.append(Strings.get(32) + formatTimestamp(fileSystem.lastModified(file)) + "\n");
    // Free space is asked for using the selected entry's own path.
    f.append(Strings.get(33) + fileSystem.getFreeSpace(file) + Strings.get(31));
    f.addCommand(okCommand);
    f.addCommand(backCommand);
    f.setCommandListener(this);
    display.setCurrent(f);
  }

  // formats as "hh:mm:ss  dd.mm.yyyy"
  private String formatTimestamp(long l) {
    // Uses the default time zone; MONTH counts from 0, so the value 2 is shown as "03".
    Calendar cal = Calendar.getInstance();
    cal.setTime(new Date(l));
    String day = "" + cal.get(Calendar.DATE);
    // Each field is zero-padded to two digits, so hour 9 becomes "09".
    if (day.length() == 1) day = "0" + day;
    String month = "" + (cal.get(Calendar.MONTH) + 1);
    if (month.length() == 1) month = "0" + month;
    String year = "" + cal.get(Calendar.YEAR);
    String hour = "" + cal.get(Calendar.HOUR_OF_DAY);
    if (hour.length() == 1) hour = "0" + hour;
    String min = "" + cal.get(Calendar.MINUTE);
    if (min.length() == 1) min = "0" + min;
    String sec = "" + cal.get(Calendar.SECOND);
    if (sec.length() == 1) sec = "0" + sec;
    return hour + ":" + min + ":" + sec + "  " + day + "." + month + "." + year;
  }

  /**
   * Builds the listing on a background thread from listDirectory and getCurrentPath, then attaches
   * commands and sets state 0 before it is shown.
   */
  public final void run() {
    List l = new List(title, List.IMPLICIT);
    String[] entries = fileSystem.listDirectory();
    String curdir = fileSystem.getCurrentPath();
    for (int i = 0; i < entries.length; i++) {
      // check for files to cut - so we can mark for pasting
      if (cutMode && clipPath != null) {
        // While a cut is pending, the entry whose full path equals clipPath gets the cut icon
        // instead of its normal one.
        if (!clipPath.equals(curdir + entries[i])) {
          l.append(stripTrailingSeparator(entries[i]), iconFor(curdir, entries[i]));
        } else {
          l.append(stripTrailingSeparator(entries[i]), Icons.images[17]);
        }
      } else {
        l.append(stripTrailingSeparator(entries[i]), iconFor(curdir, entries[i]));
      }
    }
    // The remembered row is restored only if it still exists, for example after a delete.
    if (l.size() > selectedIndex) l.setSelectedIndex(selectedIndex, true);
    // Back is offered outside the root, or at the root when a listener can receive a cancel.
    if (curdir != "" || listener != null){
      l.addCommand(backCommand);
    }
    // The context menu is unavailable at the root.
    if (!curdir.equals("")) {
      l.addCommand(actionCommand);
    }
    l.setCommandListener(this);
    state = 0;
    // return to the list
    if (display.getCurrent() instanceof WaitScreen) {
      WaitScreen.setReturnScreen(l);
    } else {
      display.setCurrent(l);
    }
  }


  /**
   * null is passed on as a cancel; otherwise the current path is prefixed, so "a.wml" in
   * "e:/docs/" becomes "e:/docs/a.wml". Nothing happens without a listener.
   */
  public final void notifyFileChosen(String file) {
    if (listener != null) {
      if (file == null) {
        listener.fileChosen(null);
      } else {
        listener.fileChosen(fileSystem.getCurrentPath() + file);
      }
    }
  }

  public final void setListener(FileListener listener) {
    // The field is static, so the listener is shared by every instance.
    FileBrowser.listener = listener;
  }

  public final int open(String path) {
    // Returns the integer id that readBytes, writeBytes, closeFile and getOpenFileSize take.
    return fileSystem.openFile(path);
  }

  public final int readBytes(int id, byte data[], int offset, int length) throws IOException {
    return fileSystem.readBytes(id, data, offset, length);
  }

  public final void writeBytes(int id, byte data[], int offset, int length) throws IOException {
    fileSystem.writeBytes(id, data, offset, length);
  }

  public final int closeFile(int id) throws IOException {
    return fileSystem.closeFile(id);
  }
  public final int getOpenFileSize(int id) throws IOException {
    return fileSystem.getOpenFileSize(id);
  }

  //code from ME cleaning
  public static void staticClinitSuperClone () {
    // Restores every static field to its initializer value and repeats the static block's
    // classLoaded call.
    MultiME.classLoaded("hn");
    fileSystem = null;
    separator = '\\';
    listener = null;
    tempFilePath = "a:\\TextEditor.tmp";
  }
  public static void staticSuperCleaningRoutine() {
    // Clears every static, including the separator and temp path, so the class must be reset or
    // reconstructed before further use.
    fileSystem = null;
    separator = 0;
    listener = null;
    tempFilePath = null;
  }
}
