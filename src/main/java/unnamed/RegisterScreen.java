/*
 * Registration form screen that stacks input fields, a captcha image and an OK button in one
 * vertically scrollable column, checks the input and hands submission to SubmitAction. Scrolling
 * is kept in scrollOffset, and every change to it goes through layoutComponents, which repositions
 * each component from that offset and recomputes scrollPosition for the indicator drawn in
 * paintContent. Key and touch handlers first move focus or drag, then clampScroll shifts the
 * offset so the focused component stays visible. The static helpers give SubmitAction, BackAction
 * and PopupAction access to the private validation, flag, popup and commands.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import multime.MultiME;

public final class RegisterScreen extends UiContainer {
   /**
    * Vertical shift applied to every component; dragComponents keeps it between scrollLimit and 0.
    */
   private int scrollOffset = 0;
   private Menu popup;
   private MenuItem popupCommand;
   private MenuItem submitCommand;
   private MenuItem backCommand;
   private OlaButton submitButton;
   private Action submitAction;
   public InputField usernameField;
   public InputField displayNameField;
   public InputField passwordField;
   public InputField confirmPasswordField;
   public InputField phoneField;
   public InputField idNumberField;
   public InputField infoLabel;
   private ImageView captchaView;
   private int fieldWidth;
   /**
    * Y of the scroll indicator, derived from scrollOffset by updateScrollRange.
    */
   private int scrollPosition = 0;
   /**
    * Set by BackAction before leaving this screen and read back through isSubmitting.
    */
   private boolean submitting = false;
   /**
    * Most negative scrollOffset a drag may reach; static, so it is shared by every instance and
    * rewritten by each constructor.
    */
   private static int scrollLimit;

   static {
      MultiME.classLoaded("jw");
      scrollLimit = -176;
   }

   /**
    * Creates every component, lays them out once, then builds the soft-key and popup commands,
    * with the OK button and the OK menu item sharing one SubmitAction. With a screenHeight of 320,
    * scrollLimit becomes -176 - 220 + 320 = -76.
    */
   public RegisterScreen(Image captcha) {
      // adjust the scroll range to the actual screen size
      scrollLimit = -176 - 220 + MainCanvas.screenHeight();
      // Fields span five sixths of the width and are centred: a width of 240 gives fieldWidth 200
      // at x 20.
      this.fieldWidth = this.width * 5 / 6;
      this.usernameField = new InputField(
         TextResources.getInstance().nickLabel, "", (this.width - this.fieldWidth) / 2, 0, this.fieldWidth, 0
      );
      this.usernameField.rowHeight = 20;
      this.addComponent(this.usernameField);
      this.displayNameField = new InputField(TextResources.getInstance().displayNameLabel, "", (this.width - this.fieldWidth) / 2, 0, this.fieldWidth, 0);
      this.displayNameField.rowHeight = 32;
      this.addComponent(this.displayNameField);
      this.passwordField = new InputField(
         TextResources.getInstance().passwordLabel, "", (this.width - this.fieldWidth) / 2, 0, this.fieldWidth, 2
      );
      this.passwordField.rowHeight = 32;
      this.addComponent(this.passwordField);
      this.confirmPasswordField = new InputField(
         TextResources.getInstance().retypePasswordLabel, "", (this.width - this.fieldWidth) / 2, 0, this.fieldWidth, 2
      );
      this.confirmPasswordField.rowHeight = 32;
      this.addComponent(this.confirmPasswordField);
      this.phoneField = new InputField(
         TextResources.getInstance().phoneNumberLabel, "", (this.width - this.fieldWidth) / 2, 0, this.fieldWidth, 1
      );
      this.phoneField.rowHeight = 14;
      this.addComponent(this.phoneField);
      this.infoLabel = new InputField(TextResources.getInstance().captchaLabel, "", (this.width - this.fieldWidth) / 2, 0, this.fieldWidth, 0);
      this.infoLabel.rowHeight = 14;
      this.infoLabel.makeReadOnly();
      // The captcha is centred by its own width and is added before infoLabel, so the component
      // order used by focus and validation differs from the vertical order set in
      // layoutComponents.
      this.captchaView = new ImageView(captcha, (this.width - captcha.getWidth()) / 2, 0);
      this.addComponent(this.captchaView);
      this.addComponent(this.infoLabel);
      this.idNumberField = new InputField(TextResources.getInstance().idNumberLabel, "", (this.width - this.fieldWidth) / 2, 0, this.fieldWidth, 1);
      this.idNumberField.rowHeight = 10;
      this.addComponent(this.idNumberField);
      this.submitAction = new SubmitAction(this);
      // The OK button is 100 wide and centred, so a width of 240 puts it at x 70.
      this.submitButton = new OlaButton(TextResources.getInstance().ok, this.submitAction, (this.width - 100) / 2, 0, 100, 20);
      this.addComponent(this.submitButton);
      // Layout reads the y of every positioned component, so it runs only after the last one is
      // created.
      this.layoutComponents();
      this.backCommand = new MenuItem(TextResources.getInstance().back, new BackAction(this));
      this.submitCommand = new MenuItem(TextResources.getInstance().ok, this.submitAction);
      this.popupCommand = new MenuItem(TextResources.getInstance().options, new PopupAction(this));
      // The left soft key opens the options popup; no right soft key is set.
      this.leftSoftKey = this.popupCommand;
      this.rightSoftKey = null;
      this.usernameField.setFocused(true);
   }

   // lays out the components one below another, shifted by the scroll offset
   private void layoutComponents() {
      // Each component sits 14 plus a gap of 30, 16 or 15 below the previous one's y; at
      // scrollOffset 0 the username field is at 22 and the display name at 66. updateScrollRange
      // runs last so the indicator follows the new offset.
      this.usernameField.setY(this.scrollOffset + 14 + 8);
      this.displayNameField.setY(this.usernameField.y + 14 + 30);
      this.passwordField.setY(this.displayNameField.y + 14 + 30);
      this.confirmPasswordField.setY(this.passwordField.y + 14 + 30);
      this.phoneField.setY(this.confirmPasswordField.y + 14 + 30);
      this.infoLabel.setY(this.phoneField.y + 14 + 30);
      this.captchaView.setY(this.infoLabel.y + 14 + 16);
      this.idNumberField.setY(this.captchaView.y + 14 + 30);
      this.submitButton.setY(this.idNumberField.y + 14 + 15);
      this.updateScrollRange();
   }

   private void updateScrollRange() {
      // Maps scrollOffset in the range scrollLimit to 0 onto an indicator y from height-26 down to
      // 0; with height 320, scrollLimit -76 and offset -38 this gives -38 * 294 / -76 = 147.
      this.scrollPosition = this.scrollOffset * (this.height - 18 - 8) / scrollLimit;
   }

   public final void paintContent(Graphics graphics) {
      graphics.setColor(MainCanvas.shadeLight[10]);
      // The background is filled with white (0xFFFFFF) over the whole screen.
      graphics.setColor(16777215);
      graphics.fillRect(0, 0, this.width, this.height);
      if (MainCanvas.cachedImage2 != null) {
         // anchored bottom-right, above the soft key bar
         graphics.drawImage(MainCanvas.cachedImage2, this.width, this.height - 18, Graphics.BOTTOM | Graphics.RIGHT);
      }

      graphics.setColor(MainCanvas.shadeLight[10]);
      // The indicator is a 6 by 6 square at the right edge, 2 below scrollPosition.
      graphics.fillRect(this.width - 4, this.scrollPosition + 2, 6, 6);
   }

   public final void onKey(int keyCode) {
      // Focus moves first so that clampScroll sees the newly focused component.
      this.navigateFocusAlt(keyCode);
      this.clampScroll();
   }

   // scrolls so that the focused component is fully visible
   private void clampScroll() {
      for (int i = 0; i < this.components.length; i++) {
         if (this.components[i].focused) {
            // If the focused component reaches the bar at height-18, the offset drops by the
            // overlap plus 10: with height 320, y 300 and component height 20 the overlap is 18
            // and the offset falls by 28.
            if (this.components[i].y + this.components[i].height >= this.height - 18) {
               this.scrollOffset = this.scrollOffset
                  - (this.components[i].y + this.components[i].height - this.height + 18)
                  - 10;
               this.layoutComponents();
            }

            // If the focused component's y is under 14, the offset rises so its y becomes 24; y 4
            // raises the offset by 10 + 10 = 20.
            if (this.components[i].y - 14 < 0) {
               this.scrollOffset = this.scrollOffset + (14 - this.components[i].y) + 10;
               this.layoutComponents();
            }
         }
      }
   }

   public final void onPointerPressed(int x, int y) {
      super.onPointerPressed(x, y);
   }

   public final void onKeyEvent(int keyCode) {
      // Runs the inherited key handling, then keeps the focused component on screen.
      super.onKeyEvent(keyCode);
      this.clampScroll();
   }

   public final void dragComponents(int dx, int dy) {
      // dy is added directly and the result is clamped to scrollLimit..0; offset -70 plus dy -20
      // with a limit of -76 becomes -76. dx is not used because the form only scrolls vertically.
      this.scrollOffset += dy;
      if (this.scrollOffset > 0) {
         this.scrollOffset = 0;
      }

      if (this.scrollOffset < scrollLimit) {
         this.scrollOffset = scrollLimit;
      }
      this.layoutComponents();
   }

   private boolean validateForm() {
      for (int i = 0; i < this.components.length; i++) {
         // Every InputField, in the order added, must have non-blank trimmed text; the first empty
         // one gets focus and is scrolled into view.
         if (this.components[i] instanceof InputField && TextRenderer.trimText(((InputField)this.components[i]).text).length() == 0) {
            MainCanvas.showMessage(TextResources.getInstance().incompleteInfo, 5);
            this.unfocusAll();
            this.components[i].setFocused(true);
            this.clampScroll();
            return false;
         }
      }

      // Rejects a username containing any character from this set, stopping at the first one
      // found.
      for (int i = 0; i < ",?!\"-()@/:*+<=>;$%&".length(); i++) {
         if (this.usernameField.text.indexOf(",?!\"-()@/:*+<=>;$%&".charAt(i)) >= 0) {
            MainCanvas.showMessage(TextResources.getInstance().nickHasSpecialChars, 5);
            this.unfocusAll();
            this.usernameField.setFocused(true);
            this.clampScroll();
            return false;
         }
      }

      // The username rules then run in order: no space, no leading or trailing '_' or '.', and no
      // leading digit. For example "_bob" fails with invalidFirstChar and "bob." with
      // invalidLastChar.
      if (this.usernameField.text.indexOf(" ") >= 0) {
         MainCanvas.showMessage(TextResources.getInstance().nickHasSpaces, 5);
         this.unfocusAll();
         this.usernameField.setFocused(true);
         this.clampScroll();
         return false;
      } else if (!this.usernameField.text.startsWith("_") && !this.usernameField.text.startsWith(".")) {
         if (!this.usernameField.text.endsWith("_") && !this.usernameField.text.endsWith(".")) {
            for (int i = 0; i < "0123456789".length(); i++) {
               if (this.usernameField.text.startsWith(String.valueOf("0123456789".charAt(i)))) {
                  MainCanvas.showMessage(TextResources.getInstance().invalidFirstChar, 5);
                  this.unfocusAll();
                  this.usernameField.setFocused(true);
                  this.clampScroll();
                  return false;
               }
            }

            // Password rules are checked only after every username rule passes: at least 6
            // characters, then equal to the confirmation. Both failures focus passwordField.
            if (this.passwordField.text.length() < 6) {
               MainCanvas.showMessage(TextResources.getInstance().passwordTooShort, 5);
               this.unfocusAll();
               this.passwordField.setFocused(true);
               this.clampScroll();
               return false;
            } else if (!this.passwordField.text.equals(this.confirmPasswordField.text)) {
               MainCanvas.showMessage(TextResources.getInstance().passwordsMismatch, 5);
               this.unfocusAll();
               this.passwordField.setFocused(true);
               this.clampScroll();
               return false;
            } else {
               return true;
            }
         } else {
            MainCanvas.showMessage(TextResources.getInstance().invalidLastChar, 5);
            this.unfocusAll();
            this.usernameField.setFocused(true);
            this.clampScroll();
            return false;
         }
      } else {
         MainCanvas.showMessage(TextResources.getInstance().invalidFirstChar, 5);
         this.unfocusAll();
         this.usernameField.setFocused(true);
         this.clampScroll();
         return false;
      }
   }

   /**
    * Static accessor that lets SubmitAction run the private validation.
    */
   public static boolean isValid(RegisterScreen screen) {
      return screen.validateForm();
   }

   /**
    * These static setters and getters let the action classes reach this screen's private flag,
    * popup and commands.
    */
   public static void setSubmitting(RegisterScreen screen, boolean submitting) {
      screen.submitting = submitting;
   }

   public static boolean isSubmitting(RegisterScreen screen) {
      return screen.submitting;
   }

   public static void setPopup(RegisterScreen screen, Menu popup) {
      screen.popup = popup;
   }

   public static Menu getPopup(RegisterScreen screen) {
      return screen.popup;
   }

   public static MenuItem getSubmitCommand(RegisterScreen screen) {
      return screen.submitCommand;
   }

   public static MenuItem getBackCommand(RegisterScreen screen) {
      return screen.backCommand;
   }

   /**
    * Registers the class again and restores scrollLimit to its initial -176, which
    * staticSuperCleaningRoutine sets to 0.
    */
   public static void staticClinitSuperClone() {
      MultiME.classLoaded("jw");
      scrollLimit = -176;
   }

   public static void staticSuperCleaningRoutine() {
      scrollLimit = 0;
   }
}
