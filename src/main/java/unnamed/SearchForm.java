/*
 * Form that takes a name pattern and a scope, saves both into SettingsForm, and starts a
 * FileSearchThread at minimum priority that is handed this form; searchFrom is the static way into
 * runSearch. runSearch marks the owner as searching, picks the start folder from the scope, and
 * lets collectMatches walk folders recursively into a Vector of URLs. The owner's cancelRequest[0]
 * flag is polled during the walk, and the URLs found are shown in SearchResults, or an alert is
 * shown when there are none.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import multime.FakeDisplay;
import multime.MultiME;

public final class SearchForm extends Form implements CommandListener {

    /**
     * Search form that lets the user search for names matching a pattern.
     */
    
    public AppMain owner;
    /**
     * Starts with the last saved pattern; buildForm preselects the last saved scope in
     * scopeChoice.
     */
    public TextField searchField = new TextField(MenuLabels.searchPatternLabel, SettingsForm.searchPattern, 255, TextField.ANY);
    public ChoiceGroup scopeChoice = new ChoiceGroup(MenuLabels.searchScopeLabel, Choice.EXCLUSIVE);
    public String pattern;
    
    
    static {
        MultiME.classLoaded("q");
    }
    
    /**
     * Constructs the search form.
    */
    
    public SearchForm (AppMain owner) {
        super(MenuLabels.searchTitle);

        this.owner = owner;

        try {
            buildForm();
        }
        
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    
    /**
     * Builds the form.
    */
    
    
    private void buildForm () throws Exception {
        setCommandListener(this);

        // The append order fixes each scope's index: 0 root, 1 parent, 2 folder, 3 folder only;
        // these indexes are the SettingsForm.searchMode values that runSearch and collectMatches
        // test.
        scopeChoice.append(MenuLabels.searchScopeRoot, null);
        scopeChoice.append(MenuLabels.searchScopeParent, null);
        scopeChoice.append(MenuLabels.searchScopeFolder, null);
        scopeChoice.append(MenuLabels.searchScopeFolderOnly, null);
        
        // SettingsForm.searchMode must lie in 0..3 here, or setSelectedIndex fails and the
        // constructor only prints the exception.
        scopeChoice.setSelectedIndex(SettingsForm.searchMode, true);
        
        append(searchField);
        append(scopeChoice);
        
        addCommand(new Command(MenuLabels.backLabel, Command.BACK, 1));
        addCommand(new Command(MenuLabels.okLabel, Command.OK, 1));
    }

    
    public final void commandAction (Command cmd, Displayable pane) {
        if (!MultiME.previewCommandAction(this, cmd, pane)) {
            if (cmd.getCommandType() == Command.BACK) {
                owner.refresh(-1);
                owner.repaint();
                FakeDisplay.getDisplay(MiniCommander.instance).setCurrent(owner);
            }
            
            else if (cmd.getCommandType() == Command.OK) {
                try {
                    // An empty pattern throws, is caught below and shown as an alert, and the
                    // settings are left unchanged because they are written only after this check.
                    pattern = searchField.getString();
                    pattern = pattern.trim();
                    
                    if (pattern.length() == 0) {
                        throw new Exception(MenuLabels.emptyPatternError);
                    }
                    
                    SettingsForm.searchMode = scopeChoice.getSelectedIndex();
                    SettingsForm.searchPattern = pattern;

                    // return to the folder view
                    
                    FakeDisplay.getDisplay(MiniCommander.instance).setCurrent(owner);
                    
                    // start search
                    
                    Thread searcher = new FileSearchThread(this);
        
                    // Minimum priority lets the user interface threads run ahead of the search.
                    searcher.setPriority(Thread.MIN_PRIORITY);
                    searcher.start();
                }
                
                catch (Exception e) {
                    CommanderUtils.showAlert(MenuLabels.errorTitle, e.toString(), this);
                }
            }
        }
    }

    
    /**
     * Runs on the search thread; the owner's searching flag and state 14 mark the search as
     * running until the walk returns, when they are reset to false and 0.
     */
    private void runSearch (String pattern) {
        // show status
        
        owner.searching = true;
        // An earlier cancel request is cleared so it cannot stop this search at once.
        owner.cancelRequest[0] = false;
        owner.state = 14;
        CommanderUtils.showStatus(MenuLabels.searchingTitle, "", "", 4);
        
        // give the status window a moment to appear
    
        try {
            Thread.sleep(50);
        }
    
        catch (InterruptedException e) {}
        
        // recursively search this item
        
        String dir = owner.panels[owner.activePanel].path;
        
        /**
        * Vector because we don't know how many results there will be.
        */
        
        Vector foundUrls = new Vector();
        
        // pick the starting folder from the scope setting
        
        if (SettingsForm.searchMode == 0) {
            // scope 0 starts at the root
        
            dir = "";
        }
        
        else if (SettingsForm.searchMode == 1 && dir.length() > 0) {
            // scope 1 starts at the parent folder
        
            dir = owner.panels[owner.activePanel].parentPath();
        }
        
        // treat *.* as *
        
        if (pattern.equals("*.*")) {     
            pattern = "*";
        }
        
        // A cancel makes every level of the walk return early, and the matches gathered so far are
        // still shown.
        collectMatches(dir, pattern, foundUrls);
        
        // clean up
        
        owner.searching = false;
        owner.state = 0;
        
        // nothing found
        
        if (foundUrls.size() == 0) {
            // The alert returns to this form, so the pattern can be changed.
            CommanderUtils.showAlert(null, MenuLabels.noResultsMessage, this);
            return;
        }
     
        // show search results
        
        owner.refresh(-1);
        owner.repaint();

        FakeDisplay.getDisplay(MiniCommander.instance).setCurrent(new SearchResults(owner, AppMain.menuBackground, foundUrls));
    }
    
    
    /**
     * Recursively collect files that match the given pattern.
     */
    
    private void collectMatches (String dir, String pattern, Vector foundFiles) {
        // An empty dir lists the roots; any other dir is opened with FileStorage, listed and
        // closed. Any exception ends the scan of this folder silently, and the matches already
        // added are kept.
        String[] urls = null;
        int lastFoundCount = foundFiles.size();
        
        try {            
            if (dir.length() == 0) {
                urls = FileStorage.listRoots();
            }
                
            else {
                FileStorage storage = new FileStorage();
                storage.open(dir, Connector.READ);
                urls = storage.list(dir, true);
                storage.close();
            }
            
            // scan the files
        
            for (int i = 0; i < urls.length; i++) {
                if (owner.cancelRequest[0]) {
                    // interrupted by the user
                    
                    return;
                }

                String url = urls[i];
                String name;
                
                // A folder URL ends with "/" and its name lies between its parent path and that
                // slash, e.g. if parentPath gives "a/b/" for "a/b/c/", the name is "c".
                if (url.endsWith("/")) {
                    // is a folder
                
                    name = url.substring(CommanderUtils.parentPath(url).length(), url.length() - 1);
                }
                
                else {
                    name = CommanderUtils.fileName(url);
                }
                
                // check if it matches
            
                if (CommanderUtils.matches(name, pattern)) {
                    foundFiles.addElement(url);
                }
                
                // recurse unless scope 3 was chosen
            
                if (url.endsWith("/") && SettingsForm.searchMode != 3) {
                    collectMatches(url, pattern, foundFiles);
                }
                
                // The status is redrawn only when the count has changed since the last redraw,
                // e.g. going from 2 to 3 matches shows the new count once.
                if (lastFoundCount != foundFiles.size()) {
                    CommanderUtils.showStatus(MenuLabels.searchingTitle, MenuLabels.foundPrefix + String.valueOf(foundFiles.size()) + MenuLabels.foundSuffix, "", 4);
                    lastFoundCount = foundFiles.size();
                }
            }
        }
        
        catch (Exception e) {
        }
    }
    
    
    public static void searchFrom (SearchForm form, String pattern) {
        // accessor used by the search thread
        
        form.runSearch(pattern);
    }


    public static void staticClinitSuperClone() {
        MultiME.classLoaded("q");
    }


    public static void staticSuperCleaningRoutine() {}
}
