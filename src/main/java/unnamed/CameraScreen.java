/*
 * Runs a camera viewfinder and a single photo capture. The constructor shows a wait message, puts
 * an LCDUI Form on screen and starts an MMAPI capture player whose video item is appended to that
 * form. The capture command only switches back to the main canvas and sets captureRequested, and
 * the next onTick takes the snapshot. The bytes go to MainCanvas.imageBytes, and then either
 * straight to ServerConnector.saveImage or into MainCanvas.cachedImage for paintContent to draw.
 * The player and video control are static and shared by all instances, and closeCamera releases
 * them.
 */
package unnamed;

import com.zendator.newola.main.OlaMIDlet;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Item;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VideoControl;

import multime.MultiME;

public final class CameraScreen extends UiContainer implements CommandListener
{
    private Item videoItem;
    /**
     * Static, so one player serves every instance; closeCamera and staticSuperCleaningRoutine null
     * it.
     */
    private static Player player;
    private static VideoControl videoControl;
    private Form form;
    public Action onDone;
    /**
     * Set by the capture command, and read and cleared by onTick.
     */
    public boolean captureRequested;
    /**
     * Guards takeSnapshot; it is set only at the end of the constructor, after startPlayer has
     * returned, whether or not the player started.
     */
    private boolean ready;
    private MenuItem sendCommand;
    private MenuItem saveCommand;
    private MenuItem uploadCommand;
    private MenuItem menuCommand;
    private Menu menu;
    /**
     * SaveSnapshotAction reads this and only shows a wait message while it is true.
     */
    public boolean sending;
    public boolean jpegMode;
    public boolean awaitingImage;
    public boolean requested;
    
    static {
        MultiME.classLoaded("gd");
    }
    
    public CameraScreen() {
        this.videoItem = null;
        this.form = null;
        this.captureRequested = false;
        this.ready = false;
        this.sending = false;
        this.jpegMode = false;
        this.ready = false;
        // The wait message appears before the form and the player start, and the later
        // closeAllDialogs calls remove it.
        MainCanvas.showQuickMessage(TextResources.getInstance().pleaseWait);
        this.buildForm();
        // On failure this runs onDone only if it is non-null, and the constructor itself does not
        // set onDone.
        this.startPlayer();
        MainCanvas.instance.repaint();
        // The right soft key closes the camera through CloseCameraAction.
        super.rightSoftKey = new MenuItem(TextResources.getInstance().back, new CloseCameraAction(this));
        this.ready = true;
        this.sending = false;
        this.jpegMode = false;
    }
    
    private void buildForm() {
        this.form = new Form(TextResources.getInstance().takePhoto);
        this.form.addCommand(new Command(TextRenderer.convert(TextResources.getInstance().capture), Command.OK, 1));
        this.form.addCommand(new Command(TextRenderer.convert(TextResources.getInstance().back), Command.BACK, 1));
        this.form.setCommandListener(this);
        // The form replaces the canvas at once, so the viewfinder is shown in the form and not
        // painted by paintContent.
        OlaMIDlet.display.setCurrent(this.form);
    }
    
    /**
     * Platform 0 tries the still-image locator first and every other platform tries video first,
     * with the other locator as the fallback. If creation or realize fails, this shows the
     * unsupported-format message and returns before videoControl is assigned.
     */
    private void startPlayer() {
        try {
            if (MainCanvas.platform == 0) {
                try {
                    CameraScreen.player = Manager.createPlayer("capture://image");
                }
                catch (Exception ex) {
                    CameraScreen.player = Manager.createPlayer("capture://video");
                }
            }
            else {
                try {
                    CameraScreen.player = Manager.createPlayer("capture://video");
                }
                catch (Exception ex2) {
                    CameraScreen.player = Manager.createPlayer("capture://image");
                }
            }
            CameraScreen.player.realize();
        }
        catch (Exception ex3) {
            MainCanvas.showMessage(TextResources.getInstance().captureFormatUnsupported);
            if (this.onDone != null) {
                this.onDone.execute();
            }
            return;
        }
        // MMAPI hands out controls only once a player is realized, which is why this comes after
        // realize.
        CameraScreen.videoControl = (VideoControl)CameraScreen.player.getControl("VideoControl");
        // With USE_GUI_PRIMITIVE and a null argument, MIDP returns an LCDUI Item, so the cast
        // holds and the item can be appended to the form.
        this.videoItem = (Item)CameraScreen.videoControl.initDisplayMode(VideoControl.USE_GUI_PRIMITIVE, null);
        try {
            CameraScreen.videoControl.setDisplayLocation(0, 0);
            // Leaves the bottom 18 pixels free, the same strip that paintContent keeps out of its
            // fill. If sizing fails it falls back to full screen, and if that also fails the error
            // is ignored.
            CameraScreen.videoControl.setDisplaySize(super.width, super.height - 18);
        }
        catch (MediaException ex4) {
            try {
                CameraScreen.videoControl.setDisplayFullScreen(true);
            }
            catch (MediaException ex5) {}
        }
        this.form.append(this.videoItem);
        CameraScreen.videoControl.setVisible(true);
        MainCanvas.instance.repaint();
        try {
            // A failure here is only printed, leaving the form without a live preview.
            CameraScreen.player.prefetch();
            CameraScreen.player.start();
        }
        catch (MediaException ex6) {
            ex6.printStackTrace();
        }
    }
    
    @Override
	public final void paintContent(final Graphics graphics) {
        if (MainCanvas.cachedImage != null) {
            graphics.setClip(0, 0, super.width, super.height - 18);
            graphics.setColor(MainCanvas.shadeLight[30]);
            graphics.fillRect(0, 0, super.width, super.height - 18);
            MainCanvas.drawBorder(graphics, MainCanvas.shadeLight[0], 1, 1, super.width - 3, super.height - 2);
            MainCanvas.drawBorder(graphics, MainCanvas.shadeLight[30], 0, 0, super.width - 1, super.height);
            graphics.drawImage(MainCanvas.cachedImage, (super.width - MainCanvas.cachedImage.getWidth()) / 2, (super.height - MainCanvas.cachedImage.getHeight()) / 2, 0);
            graphics.setClip(0, 0, super.width, super.height);
            return;
        }
        graphics.setClip(0, 0, super.width, super.height - 18);
        graphics.setColor(MainCanvas.shadeLight[30]);
        graphics.fillRect(0, 0, super.width, super.height - 18);
        MainCanvas.drawBorder(graphics, MainCanvas.shadeLight[0], 1, 1, super.width - 3, super.height - 2);
        MainCanvas.drawBorder(graphics, MainCanvas.shadeLight[30], 0, 0, super.width - 1, super.height);
        graphics.setClip(0, 0, super.width, super.height);
    }
    
    @Override
	public final void commandAction(final Command command, final Displayable displayable) {
        // MultiME may consume the command first, and only then is the label compared with the
        // resource text.
        if (!MultiME.previewCommandAction(this, command, displayable)) {
            if (command.getLabel().equals(TextResources.getInstance().capture)) {
                OlaMIDlet.display.setCurrent(MainCanvas.instance);
                // Capture is deferred to onTick, so the snapshot is taken after the canvas is
                // current again.
                this.captureRequested = true;
                MainCanvas.closeAllDialogs(); // the wait messages shown while the camera started
                MainCanvas.currentScreen = MainCanvas.cameraScreen;
            }
            else if (command.getLabel().equals(TextResources.getInstance().back)) {
                this.closeCamera();
            }
        }
    }
    
    /**
     * Dismisses dialogs, returns to the canvas and closes the shared player. If the player is null
     * because startPlayer failed, the resulting exception is caught and the remaining steps still
     * run.
     */
    public final void closeCamera() {
        MainCanvas.closeAllDialogs(); // the wait messages shown while the camera started
        OlaMIDlet.display.setCurrent(MainCanvas.instance);
        this.form = null;
        this.videoItem = null;
        try {
            CameraScreen.player.close();
            CameraScreen.player = null;
            CameraScreen.videoControl = null;
            System.gc();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        // Input is re-enabled on the hub, and cameraScreen is cleared so that a new instance is
        // built next time.
        MainCanvas.actionHub.suppressInput = false;
        MainCanvas.setScreen(MainCanvas.actionHub);
        MainCanvas.cameraScreen = null;
        MainCanvas.instance.repaint();
    }
    
    private void takeSnapshot() {
        if (!this.ready) {
            return;
        }
        this.sending = false;
        this.jpegMode = false;
        MainCanvas.actionHub.currentPhoto = null;
        OlaMIDlet.display.setCurrent(MainCanvas.instance);
        MainCanvas.showQuickMessage(TextResources.getInstance().pleaseWait);
        byte[] snapshot = null;
        try {
            // A failed snapshot closes the camera first, so the error message is shown over the
            // hub.
            snapshot = CameraScreen.videoControl.getSnapshot(MainCanvas.actionHub.encodingParams);
        }
        catch (Exception ex) {
            this.closeCamera();
            MainCanvas.showMessage(TextResources.getInstance().captureError);
            return;
        }
        if (snapshot != null) {
            MainCanvas.imageBytes = snapshot;
            // Large JPEG snapshots are handed on directly instead of being shown as a preview
            if (MainCanvas.actionHub.encodingParams != null && MainCanvas.actionHub.encodingParams.equals("encoding=jpeg&width=480&height=640")) {
                this.jpegMode = true;
                MainCanvas.showQuickMessage(TextResources.getInstance().pleaseWait);
                ServerConnector.saveImage(snapshot);
            }
            else {
                MainCanvas.cachedImage = Image.createImage(snapshot, 0, snapshot.length);
                MainCanvas.closeAllDialogs(); // the wait messages of the camera
                MainCanvas.instance.repaint();
            }
            // The menu items exist only after a successful capture; ShowMenuAction reads three of
            // them through the static getters, and the fourth becomes the left soft key.
            this.sendCommand = new MenuItem(TextResources.getInstance().send, new ConfirmSendPhotoAction(this));
            this.saveCommand = new MenuItem(TextResources.getInstance().save, new SaveSnapshotAction(this));
            this.uploadCommand = new MenuItem(TextResources.getInstance().sendPhoto, new UploadPromptAction(this));
            this.menuCommand = new MenuItem(TextResources.getInstance().manage, new ShowMenuAction(this));
            super.leftSoftKey = this.menuCommand;
            MainCanvas.actionHub.suppressInput = false;
        }
        else {
            this.closeCamera();
            MainCanvas.showMessage(TextResources.getInstance().captureError);
        }
    }
    
    @Override
	public final void onTick() {
        if (this.captureRequested) {
            // The flag is cleared before capturing, so one request gives one snapshot.
            this.captureRequested = false;
            this.takeSnapshot();
        }
    }
    
    public static Player getPlayer() {
        return CameraScreen.player;
    }
    
    public static void setPlayer(final Player player) {
        CameraScreen.player = player;
    }
    
    public static void setVideoControl(final VideoControl videoControl) {
        CameraScreen.videoControl = videoControl;
    }
    
    /**
     * These static accessors let the action classes reach the private menu fields.
     */
    public static void setMenu(final CameraScreen cameraScreen, final Menu menu) {
        cameraScreen.menu = menu;
    }
    
    public static Menu getMenu(final CameraScreen cameraScreen) {
        return cameraScreen.menu;
    }
    
    public static MenuItem getSendCommand(final CameraScreen cameraScreen) {
        return cameraScreen.sendCommand;
    }
    
    public static MenuItem getSaveCommand(final CameraScreen cameraScreen) {
        return cameraScreen.saveCommand;
    }
    
    public static MenuItem getUploadCommand(final CameraScreen cameraScreen) {
        return cameraScreen.uploadCommand;
    }
    
    public static void staticClinitSuperClone() {
        MultiME.classLoaded("gd");
    }
    
    /**
     * Drops the static references without closing the player.
     */
    public static void staticSuperCleaningRoutine() {
        CameraScreen.player = null;
        CameraScreen.videoControl = null;
    }
}
