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
   if(current!=0){
    current = lookahead1;
    lookahead1 = lookahead2;
    lookahead2 = lookahead3;
    lookahead3=10;
    while( lookahead3 > 0 && lookahead3 < 0x20){
     lookahead3=source.read();
    }
    if( lookahead2 == 0x20 ){
     while( ( lookahead3 > 0 && lookahead3 < 0x20 ) || (lookahead3 == 0x20 ) ){
      lookahead3 = source.read();
     }
    }
   }
  }

  private void skip( int count){
   while( count-- > 0 ){
    advance();
   }
  }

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
     if(buf.length() > 0){
      break;
     }else if(lookahead1 == '!' && lookahead2 == '-' && lookahead3 =='-'){
      inComment = true;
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
   String tmp = buf.toString();
   if( inTag ){
    return new HtmlTag(tmp);
   }else if( inComment ){
    return new CommentToken( tmp );
   }else if(tmp.length() > 0 || current != 0){
    return new TextToken(tmp);
   }else{
    return null;
   }
  }

  public final TextStream parse(){
   TextStream v = null;
   try{
    source.setCursor(0);
    v = new TextStream();
    for( HtmlNode tok = null; ( tok = nextToken() ) != null;){
     if(tok instanceof TextToken){
      String s = tok.toString();
      char[] tmp = new char[s.length()];
      s.getChars(0,tmp.length,tmp,0);
      v.append( tmp, 0 , tmp.length );
     }
     if(tok instanceof HtmlTag){
      HtmlTag token = (HtmlTag)tok;
      String tag = token.getTagName();
      if(!token.closing){
       if(tag.equals("a")){
        String s =token.attributes == null ? null : token.attributes.getAttribute("href");
        if(s==null){s="";}
        v.append(MarkupStrings.LINK_OPEN + s+" | ");
       }else if(tag.equals("img")){
        String s =token.attributes == null ? null : token.attributes.getAttribute("src");
        if(s==null){s="";}
        v.append(MarkupStrings.IMAGE_OPEN + s + MarkupStrings.IMAGE_CLOSE);
       }else if(tag.equals("h1")){
        v.append(MarkupStrings.H1_OPEN);
       }else if(tag.equals("h2")){
        v.append(MarkupStrings.H2_OPEN);
       }else if(tag.equals("h3")){
        v.append(MarkupStrings.H3_OPEN);
       }else if(tag.equals("h4")){
        v.append(MarkupStrings.H4_OPEN);
       }else if(tag.equals("h5")){
        v.append(MarkupStrings.H5_OPEN);
       }else if(tag.equals("h6")){
        v.append(MarkupStrings.H6_OPEN);
       }else if(tag.equals("span")){
        v.append(MarkupStrings.SPAN_OPEN);
       }else if(tag.equals("blockquote")){
        v.append(MarkupStrings.BLOCKQUOTE_OPEN);
       }else if(tag.equals("p")){
        v.append(MarkupStrings.P_OPEN);
       }else if(tag.equals("br")){
        v.append(MarkupStrings.BR_OPEN);
       }else if(tag.equals("ol")){
        v.append(MarkupStrings.OL_OPEN);
       }else if(tag.equals("ul")){
        v.append(MarkupStrings.UL_OPEN);
       }else if(tag.equals("li")){
        v.append(MarkupStrings.LI_OPEN);
       }else if(tag.equals("pre")){
        v.append(MarkupStrings.PRE_OPEN);
       }else if(tag.equals("hr")){
        v.append(MarkupStrings.HR_OPEN);
       }else if(tag.equals("tr")){
        v.append(MarkupStrings.TR_OPEN);
       }else if(tag.equals("th")){
        v.append(MarkupStrings.TH_OPEN);
       }else if(tag.equals("td")){
        v.append(MarkupStrings.TD_OPEN);
       }else if(tag.equals("code")){
        v.append(MarkupStrings.CODE_OPEN);
       }else if(tag.equals("dl")){
        v.append(MarkupStrings.DL_OPEN);
       }else if(tag.equals("dt")){
        v.append(MarkupStrings.DT_OPEN);
       }else if(tag.equals("dd")){
        v.append(MarkupStrings.DD_OPEN);
       }else if(tag.equals("title")){
        v.append(MarkupStrings.TITLE_OPEN);
       }
      }else{
       if(tag.equals("a")){
        v.append(MarkupStrings.LINK_CLOSE);
       }else if(tag.equals("h1")){
        v.append(MarkupStrings.H1_CLOSE);
       }else if(tag.equals("h2")){
        v.append(MarkupStrings.H2_CLOSE);
       }else if(tag.equals("h3")){
        v.append(MarkupStrings.H3_CLOSE);
       }else if(tag.equals("h4")){
        v.append(MarkupStrings.H4_CLOSE);
       }else if(tag.equals("h5")){
        v.append(MarkupStrings.H5_CLOSE);
       }else if(tag.equals("h6")){
        v.append(MarkupStrings.H6_CLOSE);
       }else if(tag.equals("span")){
        v.append(MarkupStrings.SPAN_CLOSE);
       }else if(tag.equals("blockquote")){
        v.append(MarkupStrings.BLOCKQUOTE_CLOSE);
       }else if(tag.equals("p")){
        v.append(MarkupStrings.P_CLOSE);
       }else if(tag.equals("br")){
        v.append(MarkupStrings.BR_CLOSE);
       }else if(tag.equals("ol")){
        v.append(MarkupStrings.OL_CLOSE);
       }else if(tag.equals("ul")){
        v.append(MarkupStrings.UL_CLOSE);
       }else if(tag.equals("li")){
        v.append(MarkupStrings.LI_CLOSE);
       }else if(tag.equals("pre")){
        v.append(MarkupStrings.PRE_CLOSE);
       }else if(tag.equals("hr")){
        v.append(MarkupStrings.HR_CLOSE);
       }else if(tag.equals("tr")){
        v.append(MarkupStrings.TR_CLOSE);
       }else if(tag.equals("th")){
        v.append(MarkupStrings.TH_CLOSE);
       }else if(tag.equals("td")){
        v.append(MarkupStrings.TD_CLOSE);
       }else if(tag.equals("code")){
        v.append(MarkupStrings.CODE_CLOSE);
       }else if(tag.equals("dl")){
        v.append(MarkupStrings.DL_CLOSE);
       }else if(tag.equals("dt")){
        v.append(MarkupStrings.DT_CLOSE);
       }else if(tag.equals("dd")){
        v.append(MarkupStrings.DD_CLOSE);
       }else if(tag.equals("title")){
        v.append(MarkupStrings.TITLE_CLOSE);
       }
      }
     }
    }
    source.finish();
   }catch(Exception e){
    MultiME.out.println("ParseError "+e.toString());
    v = source;
   }
   return v;
  }

  public static void staticClinitSuperClone() {
   MultiME.classLoaded("hc");
  }

  public static void staticSuperCleaningRoutine() {}
 }
