/*
 * Off-screen image used as a scrolling text log: for each wrapped line of a drawText call, the
 * existing content moves up one line and the text is drawn on the bottom row. lineY is the y of
 * that bottom row, the height minus one lineHeight, fixed at construction. The background is
 * filled black, both at construction and for each new line.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import multime.MultiME;

public final class TextBuffer {
   public Image image;
   private Graphics graphics;
   private TextStyle textStyle;
   private int lineY;

   static {
      MultiME.classLoaded("k");
   }

   public TextBuffer(int width, int height, TextStyle textStyle) {
      this.image = Image.createImage(width, height);
      this.graphics = this.image.getGraphics();
      this.textStyle = textStyle;
      this.lineY = height - textStyle.lineHeight;
      this.clear();
   }

   public final void clear() {
      this.graphics.setColor(0);
      this.graphics.fillRect(0, 0, this.image.getWidth(), this.image.getHeight());
   }

   // moves the content up by one line and clears the bottom line
   private void scrollUp() {
      // Copies the block from lineHeight down by lineY rows to the top: with height 100 and
      // lineHeight 10, rows 10 to 99 move to 0 to 89.
      this.graphics.copyArea(0, this.textStyle.lineHeight, this.image.getWidth(), this.lineY, 0, 0, Graphics.TOP | Graphics.LEFT);
      this.graphics.setColor(0);
      this.graphics.fillRect(0, this.lineY, this.image.getWidth(), this.textStyle.lineHeight);
   }

   public final synchronized void drawText(String text, int color) {
      int remaining = text.length();
      int[] consumed = new int[1];
      int offset = 0;

      // drawWrapped reports in consumed[0] how many characters fit on the bottom line, and the
      // loop advances by that count until none remain. A 25-character text at 10 characters per
      // line takes three lines.
      while (remaining > 0) {
         this.scrollUp();
         String rest = text.substring(offset, text.length());
         this.textStyle.drawWrapped(this.graphics, rest, 0, this.lineY, this.image.getWidth(), color, consumed);
         remaining -= consumed[0];
         offset += consumed[0];
      }
   }

   public static void staticClinitSuperClone() {
      MultiME.classLoaded("k");
   }

   public static void staticSuperCleaningRoutine() {
   }
}
