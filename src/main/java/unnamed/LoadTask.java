/*
 * Thread that runs one deferred job, chosen by the constructor that built it. It either shows a
 * page in the browser view and updates the location bar, sends an overlay request for the session
 * reporting success or failure, or writes a text box's contents back into itself. Every job reads
 * only the fields that its own constructor set.
 */
package unnamed;

import javax.microedition.lcdui.TextBox;

import multime.MultiME;

public final class LoadTask extends Thread
{
    // 0: show page, -1: report loaded url, 1: report failure, 2: refresh text box
    public int mode;
    public BrowserSession owner;
    public Page page;
    public String url;
    public TextBox textBox;
    
    static {
        MultiME.classLoaded("gj");
    }
    
    @Override
	public final void run() {
        MultiME.out.println("run");
        if (this.mode != 2) {
            if (this.mode != 1) {
                if (this.mode != -1) {
                    Browser.instance.view.showPage(this.page);
                    Browser.instance.view.locationBar.setUrl(this.url);
                }
                else {
                    if (UrlUtil.matches(this.url, this.owner.baseUrl)) {
                        // The file name is the text after the last slash, so "dir/pic.png" gives
                        // "pic.png"; with no slash the whole URL is used.
                        final String fileName = this.url.substring(this.url.lastIndexOf('/') + 1);
                        this.owner.connection.sendRequest("overlay:" + Page.generateId(60), this.owner.requestTarget, "s=1&u=" + fileName);
                    }
                    // Loading is cleared whether or not the URL matched the base URL.
                    this.owner.loading = false;
                }
            }
            else {
                this.owner.connection.sendRequest("overlay:" + Page.generateId(60), this.owner.requestTarget, "s=0");
            }
        }
        else {
            this.textBox.setString(this.textBox.getString());
        }
    }
    
    /**
     * Mode keeps its default of 0, which selects the show-page job.
     */
    public LoadTask(final Page page, final String url) {
        this.page = page;
        this.url = url;
        MultiME.out.println("Construct no 0");
    }
    
    public LoadTask(final BrowserSession owner, final String url) {
        this.mode = -1;
        this.owner = owner;
        this.url = url;
        MultiME.out.println(url);
        MultiME.out.println("Construct no 1");
    }
    
    public LoadTask(final BrowserSession owner) {
        this.mode = 1;
        this.owner = owner;
        MultiME.out.println("Construct no 2");
    }
    
    public LoadTask(final TextBox textBox) {
        this.mode = 2;
        this.textBox = textBox;
        MultiME.out.println("Construct no 3");
    }
    
    public static void staticClinitSuperClone() {
        MultiME.classLoaded("gj");
    }
    
    public static void staticSuperCleaningRoutine() {
    }
}
