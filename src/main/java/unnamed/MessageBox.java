/*
 * Draws a centred message box of one to four text lines, with an optional button hint line below,
 * onto the clip area of a Graphics. The shorter drawMessage overloads fill the missing lines with
 * empty strings and pass them to the four-line form. That form counts the lines, centres the block
 * vertically, paints the box through drawBox, then draws each line and the hint centred
 * horizontally. The colour fields are public and are read on every draw.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import multime.MultiME;

public final class MessageBox {

  private TextStyle text = null;
  private Graphics  graphics = null;

  public int backgroundColor = 0xD0D0D0;
  public int borderColor = 0x000000;
  public int contentWidth = 0;


  static
  {
    MultiME.classLoaded ("bn");
  }


  public MessageBox (Graphics graphics, TextStyle text)
  {
    this.graphics = graphics;
    this.text = text;

    // Computed once, from the clip width at construction time.
    contentWidth = graphics.getClipWidth() - 10;
  }



  public final void drawMessage (String line1, int buttons)
  {
    drawMessage (line1, "", "", "", buttons);
  }

  public final void drawMessage (String line1, String line2, int buttons)
  {
    drawMessage (line1, line2, "", "", buttons);
  }

  public final void drawMessage (String line1, String line2, String line3, int buttons)
  {
    drawMessage (line1, line2, line3, "", buttons);
  }

  public final void drawMessage (String line1, String line2, String line3, String line4, int buttons)
  {
    int lines = 1;
    int width1 = 0;
    int width2 = 0;
    int width3 = 0;
    int width4 = 0;
    int top = 0;
    
    int x = 0;
    int y = 0;

    String hint = "";

    // The count comes from the last non-empty line, so an empty line2 with a non-empty line3 still
    // gives 3 lines.
    if (line4.length() != 0)
      lines = 4;
    else if (line3.length() != 0)
      lines = 3;
    else if (line2.length() != 0)
      lines = 2;
    else
      lines = 1;

    width1 = this.text.stringWidth (line1);
    width2 = this.text.stringWidth (line2);
    width3 = this.text.stringWidth (line3);
    width4 = this.text.stringWidth (line4);

    // Example: clip height 100, lineHeight 12 and 2 lines give y = 50 - 12 = 38; with buttons it
    // becomes 32.
    y += (graphics.getClipHeight() / 2 - ((lines * this.text.lineHeight) / 2));
    if (buttons != 0) y -= this.text.lineHeight / 2;

    top = y;

    if (lines > 1) y += this.text.lineHeight;
    if (lines > 2) y += this.text.lineHeight;
    if (lines > 3) y += this.text.lineHeight;

    // y now sits one line below the last text line, where the hint goes; for top 32 and 2 lines
    // that is 56.
    y += this.text.lineHeight;

    // the button hint takes one extra line
    if (buttons != 0) lines += 1;

    // The box must be painted before the text, or the fill would cover it.
    drawBox (lines * this.text.lineHeight);

    x = graphics.getClipWidth() / 2 - width1 / 2;
    this.text.draw (graphics, line1, x, top, 0, borderColor);

    x = graphics.getClipWidth() / 2 - width2 / 2;
    if (line2.length() != 0) this.text.draw (graphics, line2, x, top + this.text.lineHeight, 0, borderColor);

    x = graphics.getClipWidth() / 2 - width3 / 2;
    if (line3.length() != 0) this.text.draw (graphics, line3, x, top + (2 * this.text.lineHeight), 0, borderColor);

    x = graphics.getClipWidth() / 2 - width4 / 2;
    if (line4.length() != 0) this.text.draw (graphics, line4, x, top + (3 * this.text.lineHeight), 0, borderColor);

    // Only codes 1 to 5 pick a hint; any other non-zero code leaves the hint empty but still
    // reserves its line.
    switch (buttons)
    {
      case 1 : hint = MenuLabels.confirmHint; break;
      case 2 : hint = MenuLabels.choiceHint; break;
      case 3 : hint = MenuLabels.proceedHint; break;
      case 4 : hint = MenuLabels.returnHint; break;
      case 5 : hint = MenuLabels.dismissHint; break;
    }

    if (buttons != 0)
    {
      width2 = this.text.stringWidth (hint);
      x = graphics.getClipWidth() / 2 - width2 / 2;
      this.text.draw (graphics, hint, x, y, 0, borderColor);
    }

  }


  
  private void drawBox (int height)
  {
    graphics.setColor (backgroundColor);
    // The fill adds half a line above and half below the content, so its total height is height +
    // lineHeight.
    graphics.fillRect (0, graphics.getClipHeight() / 2 - height / 2 - text.lineHeight / 2, graphics.getClipWidth(), height + text.lineHeight);

    graphics.setColor (borderColor);
    // Two outlines, inset by 1 and 3 pixels, form a double border inside the fill.
    graphics.drawRect (1, graphics.getClipHeight() / 2 - height / 2 - text.lineHeight / 2 + 1, graphics.getClipWidth() - 2, height + text.lineHeight - 3);
    graphics.drawRect (3, graphics.getClipHeight() / 2 - height / 2 - text.lineHeight / 2 + 3, graphics.getClipWidth() - 6, height + text.lineHeight - 7);
  }


  public static void staticClinitSuperClone ()
  {
    MultiME.classLoaded ("bn");
  }

  public static void staticSuperCleaningRoutine ()
  {
  }

}
