/*
 * Converts HTML read from a TextStream into a new TextStream of plain text interleaved with
 * MarkupStrings markers. nextToken scans the input through a four-character window (current plus
 * three lookaheads) and returns text, tag or comment nodes. parse loops over those nodes, copies
 * text, drops comments and maps recognised tags to open or close markers. The window fields are
 * the state shared between the methods, and a character value of 0 stops scanning.
 */
package unnamed;

import multime.MultiME;

public final class HtmlParser {
  private int current        = 0;
  private int lookahead1     = 0;
  private int lookahead2     = 0;
  private int lookahead3     = 0;
  private TextStream source     = null;

  static {
   MultiME.classLoaded("hc");
  }

  /**
   * Primes the window. Each slot starts at 10 (line feed) so its loop must read at least once, and
   * line feeds from the source are skipped. Once a slot reads 0, the following slots are left
   * unread.
   */
  public HtmlParser( TextStream src){
   super();
   this.current=10;
   lookahead1 = 10;
   lookahead2 = 10;
   lookahead3 = 10;
   source=src;
   while( current == 10 ){
    current=source.read();
   }
   if(current!=0){
    while( lookahead1 == 10 ){
     lookahead1 = source.read();
    }
   }
   if(lookahead1!=0){
    while( lookahead2 == 10 ){
     lookahead2 = source.read();
    }
   }
   if(lookahead2!=0){
    while( lookahead3 == 10 ){
     lookahead3 = source.read();
    }
   }
  }

  // shifts the lookahead window by one character, skipping control
  // characters and collapsing runs of whitespace after a space
  private void advance(){
   // Once current is 0 the window no longer moves, so every later advance does nothing.
   if(current!=0){
    current = lookahead1;
    lookahead1 = lookahead2;
    lookahead2 = lookahead3;
    // Setting 10 forces at least one read; the loop then skips codes 1 to 31, stopping on a space,
    // a printable character, 0 or a negative value.
    lookahead3=10;
    while( lookahead3 > 0 && lookahead3 < 0x20){
     lookahead3=source.read();
    }
    // After a space, further spaces and control codes are skipped as well, so a run of whitespace
    // reaches the window as a single space.
    if( lookahead2 == 0x20 ){
     while( ( lookahead3 > 0 && lookahead3 < 0x20 ) || (lookahead3 == 0x20 ) ){
      lookahead3 = source.read();
     }
    }
   }
  }

  /**
   * A count of zero or less advances nothing.
   */
  private void skip( int count){
   while( count-- > 0 ){
    advance();
   }
  }

  /**
   * Example: for ab<i>c followed by 0, successive calls return text ab, tag i, text c, then null.
   * The tag's text excludes the angle brackets.
   */
  public final HtmlNode nextToken(){
   StringBuffer buf = new StringBuffer();
   boolean inTag = false;
   boolean inComment = false;
   while( current != 0 ){
    if( inTag ){
     if(current == '>'){
      advance();
      break;
     }
    }else if( inComment){
     if(current == '-' && lookahead1 == '-' && lookahead2 == '>'){
      skip(3);
      break;
     }
    }else if( current == '<'){
     // Pending text ends at a '<' that is left unconsumed, so the tag is read by the next call.
     if(buf.length() > 0){
      break;
     }else if(lookahead1 == '!' && lookahead2 == '-' && lookahead3 =='-'){
      inComment = true;
      // Skips the four characters of <!--; the comment text runs to the next -->, which is also
      // consumed.
      skip(4);
      continue;
     } else {
      inTag = true;
      advance();
      continue;
     }
    }
    buf.append((char)current);
    advance();
   }
   String text = buf.toString();
   // A tag or comment still open when input ends is returned with the text read so far.
   if( inTag ){
    return new HtmlTag(text);
   }else if( inComment ){
    return new CommentToken( text );
   }else if(text.length() > 0 || current != 0){
    return new TextToken(text);
   }else{
    // Null is returned only when input is exhausted and nothing was collected, and this is what
    // ends the loop in parse.
    return null;
   }
  }

  public final TextStream parse(){
   TextStream result = null;
   try{
    source.setCursor(0);
    result = new TextStream();
    // CommentToken nodes match neither branch below, so comments produce no output.
    for( HtmlNode tok = null; ( tok = nextToken() ) != null;){
     if(tok instanceof TextToken){
      String s = tok.toString();
      char[] chars = new char[s.length()];
      s.getChars(0,chars.length,chars,0);
      result.append( chars, 0 , chars.length );
     }
     if(tok instanceof HtmlTag){
      HtmlTag token = (HtmlTag)tok;
      String tag = token.getTagName();
      // Tag names are compared with lower-case literals using equals; a tag that matches none of
      // them produces no output.
      if(!token.closing){
       if(tag.equals("a")){
        // A missing attributes object or href gives an empty string, so the link marker is still
        // followed by the separator.
        String s =token.attributes == null ? null : token.attributes.getAttribute("href");
        if(s==null){s="";}
        result.append(MarkupStrings.LINK_OPEN + s+" | ");
       }else if(tag.equals("img")){
        String s =token.attributes == null ? null : token.attributes.getAttribute("src");
        if(s==null){s="";}
        // img has no entry in the closing branch below, so its whole marker is written here.
        result.append(MarkupStrings.IMAGE_OPEN + s + MarkupStrings.IMAGE_CLOSE);
       }else if(tag.equals("h1")){
        result.append(MarkupStrings.H1_OPEN);
       }else if(tag.equals("h2")){
        result.append(MarkupStrings.H2_OPEN);
       }else if(tag.equals("h3")){
        result.append(MarkupStrings.H3_OPEN);
       }else if(tag.equals("h4")){
        result.append(MarkupStrings.H4_OPEN);
       }else if(tag.equals("h5")){
        result.append(MarkupStrings.H5_OPEN);
       }else if(tag.equals("h6")){
        result.append(MarkupStrings.H6_OPEN);
       }else if(tag.equals("span")){
        result.append(MarkupStrings.SPAN_OPEN);
       }else if(tag.equals("blockquote")){
        result.append(MarkupStrings.BLOCKQUOTE_OPEN);
       }else if(tag.equals("p")){
        result.append(MarkupStrings.P_OPEN);
       }else if(tag.equals("br")){
        result.append(MarkupStrings.BR_OPEN);
       }else if(tag.equals("ol")){
        result.append(MarkupStrings.OL_OPEN);
       }else if(tag.equals("ul")){
        result.append(MarkupStrings.UL_OPEN);
       }else if(tag.equals("li")){
        result.append(MarkupStrings.LI_OPEN);
       }else if(tag.equals("pre")){
        result.append(MarkupStrings.PRE_OPEN);
       }else if(tag.equals("hr")){
        result.append(MarkupStrings.HR_OPEN);
       }else if(tag.equals("tr")){
        result.append(MarkupStrings.TR_OPEN);
       }else if(tag.equals("th")){
        result.append(MarkupStrings.TH_OPEN);
       }else if(tag.equals("td")){
        result.append(MarkupStrings.TD_OPEN);
       }else if(tag.equals("code")){
        result.append(MarkupStrings.CODE_OPEN);
       }else if(tag.equals("dl")){
        result.append(MarkupStrings.DL_OPEN);
       }else if(tag.equals("dt")){
        result.append(MarkupStrings.DT_OPEN);
       }else if(tag.equals("dd")){
        result.append(MarkupStrings.DD_OPEN);
       }else if(tag.equals("title")){
        result.append(MarkupStrings.TITLE_OPEN);
       }
      }else{
       if(tag.equals("a")){
        result.append(MarkupStrings.LINK_CLOSE);
       }else if(tag.equals("h1")){
        result.append(MarkupStrings.H1_CLOSE);
       }else if(tag.equals("h2")){
        result.append(MarkupStrings.H2_CLOSE);
       }else if(tag.equals("h3")){
        result.append(MarkupStrings.H3_CLOSE);
       }else if(tag.equals("h4")){
        result.append(MarkupStrings.H4_CLOSE);
       }else if(tag.equals("h5")){
        result.append(MarkupStrings.H5_CLOSE);
       }else if(tag.equals("h6")){
        result.append(MarkupStrings.H6_CLOSE);
       }else if(tag.equals("span")){
        result.append(MarkupStrings.SPAN_CLOSE);
       }else if(tag.equals("blockquote")){
        result.append(MarkupStrings.BLOCKQUOTE_CLOSE);
       }else if(tag.equals("p")){
        result.append(MarkupStrings.P_CLOSE);
       }else if(tag.equals("br")){
        result.append(MarkupStrings.BR_CLOSE);
       }else if(tag.equals("ol")){
        result.append(MarkupStrings.OL_CLOSE);
       }else if(tag.equals("ul")){
        result.append(MarkupStrings.UL_CLOSE);
       }else if(tag.equals("li")){
        result.append(MarkupStrings.LI_CLOSE);
       }else if(tag.equals("pre")){
        result.append(MarkupStrings.PRE_CLOSE);
       }else if(tag.equals("hr")){
        result.append(MarkupStrings.HR_CLOSE);
       }else if(tag.equals("tr")){
        result.append(MarkupStrings.TR_CLOSE);
       }else if(tag.equals("th")){
        result.append(MarkupStrings.TH_CLOSE);
       }else if(tag.equals("td")){
        result.append(MarkupStrings.TD_CLOSE);
       }else if(tag.equals("code")){
        result.append(MarkupStrings.CODE_CLOSE);
       }else if(tag.equals("dl")){
        result.append(MarkupStrings.DL_CLOSE);
       }else if(tag.equals("dt")){
        result.append(MarkupStrings.DT_CLOSE);
       }else if(tag.equals("dd")){
        result.append(MarkupStrings.DD_CLOSE);
       }else if(tag.equals("title")){
        result.append(MarkupStrings.TITLE_CLOSE);
       }
      }
     }
    }
    source.finish();
   }catch(Exception e){
    MultiME.out.println("ParseError "+e.toString());
    // On any exception, the source stream itself is returned in place of the partly built result.
    result = source;
   }
   return result;
  }

  public static void staticClinitSuperClone() {
   MultiME.classLoaded("hc");
  }

  public static void staticSuperCleaningRoutine() {}
 }
