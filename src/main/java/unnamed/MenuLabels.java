package unnamed;

import multime.MultiME;

/**
 * The English texts of MiniCommander's screens, menus and messages.
 */
public final class MenuLabels {
    public static String backLabel = "Back";
    public static String okLabel = "OK";
    public static String errorTitle = "Error";
    public static String settingsTitle = "Settings";
    public static String colorsTitle = "Colours";
    public static String newFolderTitle = "New folder";
    public static String searchTitle = "Search";
    public static String searchingTitle = "Searching...";
    public static String progressTitle = "Progress";
    public static String folderNameLabel = "Folder name";
    public static String emptyFolderNameError = "The folder name is empty";
    public static String rootFolderWarning = "No folder can be made in the list of roots";
    public static String searchPatternLabel = "Name (* and ?)";
    public static String emptyPatternError = "The search pattern is empty";
    public static String searchScopeLabel = "Search in";
    public static String searchScopeRoot = "All roots";
    public static String searchScopeParent = "Parent folder";
    public static String searchScopeFolder = "This folder and below";
    public static String searchScopeFolderOnly = "This folder only";
    public static String foundPrefix = "found ";
    public static String foundSuffix = "";
    public static String noResultsMessage = "Nothing found";
    public static String noPathMessage = "Open a folder first";
    public static String notFoundSuffix = " not found";
    public static String existsSuffix = " already exists";
    public static String noConnectionMessage = "No FTP panel: connect with # first";
    public static String serverLabel = "FTP server (ftp://user@host:port/dir/)";
    public static String saveLabel = "Save";
    public static String propertiesTitle = "Properties";
    public static String freeLabel = "free";
    public static String firstActionLabel = "Transfer / Search";
    public static String secondActionLabel = "Delete / Settings";
    public static String thirdActionLabel = "New folder / Colours";
    public static String openFirstModeLabel = "View";
    public static String openSecondModeLabel = "Edit";
    public static String openThirdModeLabel = "Menu";
    public static String openLastModeLabel = "Open as last time";
    public static String resumeLabel = "Resume transfer";
    public static String unavailableLabel = "Why no item?";
    public static String updateLabel = "Reload";
    public static String unavailableTitle = "No item";
    public static String unavailableMessage = "The cursor is on no file or folder";
    public static String unavailableAdvancedNote = " (open a folder first)";
    public static String confirmHint = "OK: yes  Back: no";
    public static String choiceHint = "1: yes  2: no";
    public static String proceedHint = "Press a key to continue";
    public static String returnHint = "Press a key to cancel";
    public static String dismissHint = "Press a key";
    public static String exportColorsLabel = "Export";
    public static String importColorsLabel = "Import";
    public static String defaultColorsLabel = "Default";
    public static String alternateColorsLabel = "Alternate";
    public static String iconSetLabel = "Icons";
    public static String iconSetStandard = "Standard";
    public static String iconSetAlternative = "Alternative";
    public static String optionsLabel = "Options";
    public static String rememberFoldersLabel = "Remember folders";
    public static String showDetailsLabel = "Show details";
    public static String showHiddenLabel = "Show hidden files";
    public static String showIconsLabel = "Show icons";
    public static String showSizesLabel = "Show sizes";
    public static String showHeaderLabel = "Show header";
    public static String boldFontLabel = "Bold font";
    public static String compressLabel = "Compress on exit";
    public static String enabledLabel = "On";
    public static String sortLabel = "Sort";
    public static String sortByName = "Name";
    public static String sortByExtension = "Extension";
    public static String sortBySize = "Size";
    public static String sortByDate = "Date";
    public static String sortByType = "Type";
    public static String sortNone = "Unsorted";
    public static String viewModeLabel = "Panels";
    public static String viewModeEqual = "Two halves";
    public static String viewModeSingle = "One panel";
    public static String viewModeWide = "Wide";
    public static String listStyleLabel = "List style";
    public static String listStyleFull = "Full";
    public static String listStyleBrief = "Brief";
    public static String listStyleCompact = "Compact";
    public static String navigationLabel = "Navigation";
    public static String navigationStandard = "Standard";
    public static String navigationFast = "Fast";
    public static String keyRepeatLabel = "Key repeat (ms)";
    public static String keyDelayLabel = "Key delay (ms)";
    public static String maxFileSizeLabel = "Max. text size (KB)";
    public static String cacheSizeLabel = "Cache size";
    public static String sizeLimitLabel = "Size limit";
    public static String bufferSizeLabel = "Buffer";
    public static String megabytes = "MB";
    public static String kilobytes = "KB";
    public static String confirmLabel = "Confirm";
    public static String confirmCopyLabel = "Copy";
    public static String confirmOverwriteLabel = "Overwrite";
    public static String defaultActionLabel = "Fire key";
    public static String actionOpen = "Open";
    public static String actionView = "View";
    public static String actionEdit = "Edit";
    public static String actionMenu = "Menu";
    public static String passwordLabel = "FTP password";
    public static String unzipToFolderLabel = "Unzip to a folder";
    public static String soundLabel = "Sound";
    public static String audioFormatLabel = "Audio format";
    public static String volumeLabel = "Volume";
    public static String memoryLimitLabel = "Memory limit";
    public static String[] colorNames = { "Panel border", "Panel background", "File text", "Executable", "Directory",
            "Archive", "Hidden", "Selected file", "Header text", "Cursor text", "Cursor background",
            "Status background", "Status text", "Menu text", "Menu highlight", "Menu background",
            "Dialog background", "Dialog border", "Dialog text", "Button background", "Button text" };
    public static int iconSet = 0;

    static {
        MultiME.classLoaded("MenuLabels");
    }

    public static void setIconSet(int set) {
        iconSet = set;
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("MenuLabels");
    }

    public static void staticSuperCleaningRoutine() {
        iconSet = 0;
    }
}
