/*
 * Keeps a tag's trimmed attribute text and answers lookups by case-insensitive name. The
 * name-to-value map is built lazily on the first lookup whose key occurs in the text, and later
 * lookups reuse it.
 */
package unnamed;

import java.util.Hashtable;
import java.util.Vector;

import multime.MultiME;

public final class HtmlAttributes {
  public String value;
  /**
   * Lower-cased copy used only for the cheap substring test that lets a lookup skip parsing.
   */
  private String lowerValue;
  /**
   * Null until parseAttributes runs; once it is built, lookups stop using the substring test.
   */
  private Hashtable attributeMap;

  static {
   MultiME.classLoaded("hf");
  }

  public HtmlAttributes(String text){
   super();
   if(text==null){
    text="";
   }
   value = text.trim();
   lowerValue = value.toLowerCase();
  }
  public final String getAttribute(String key){
   String lowerKey = key.toLowerCase();
   if(attributeMap == null){
    // A key that is absent from the text cannot be an attribute, so null is returned without
    // parsing.
    if(lowerValue.indexOf(lowerKey) ==-1){
     return null;
    }
    parseAttributes();
   }
   return (String)attributeMap.get(lowerKey);
  }
  // splits the raw attribute text into names, "=" and (quoted) values,
  // then pairs them up into the lower-cased attribute map
  private void parseAttributes(){
   Vector tokens = new Vector();
   int len = value.length();
   char quote = ' ';
   boolean inQuotes = false;
   boolean inName = false;
   StringBuffer myCharacters = new StringBuffer(len);

   // The loop runs one step past the end with a synthetic space (or the open quote), so the last
   // name is flushed and an unclosed quoted value still becomes a token.
   for( int i = 0; i <= len; i++ ) {
      char myChar;
      if(inName){
       myChar = i < len ? value.charAt(i) : ' ';
       if(myChar > ' ' && myChar != '=' ){
        myCharacters.append(myChar);
       }else{
        if( myCharacters.length() > 0 ){
         tokens.addElement(myCharacters.toString());
         myCharacters.setLength(0);
        }
        if(myChar == '='){
         tokens.addElement("=");
        }
        inName = false;
       }
      }else if( inQuotes ){
       myChar = i < len ? value.charAt(i) : quote;
       if(myChar == quote){
        tokens.addElement(myCharacters.toString());
        myCharacters.setLength(0);
        inQuotes = false;
       }else{
        myCharacters.append(myChar);
       }
      }else{
       myChar = i < len ? value.charAt(i) : ' ';
       // The opening quote character is remembered, so the other kind of quote may appear inside
       // the value.
       if(myChar == '\'' || myChar == '"'){
        quote = myChar;
        inQuotes = true;
       }else if(myChar == '='){
        tokens.addElement("=");
       }else if(myChar > ' '){
        myCharacters.append(myChar);
        inName = true;
       }
      }
   }

   // Example: a href="X" b tokenizes to a, href, =, X, b, giving a="", href="X" and b="". Names
   // are lower-cased, values keep their case, and a repeated name keeps its last value.
   attributeMap = new Hashtable();
   int tlen = tokens.size();
   String attrName = null;
   boolean expectValue = false;
   for(int i=0;i<tlen;i++) {
    String token =  (String)tokens.elementAt(i);

    if(expectValue){
     attributeMap.put(attrName,token);
     attrName = null;
     expectValue = false;
    }else if(attrName == null){
     attrName = token.toLowerCase();
    }else if(!token.equals("=")){
     attributeMap.put(attrName,"");
     attrName = token.toLowerCase();
    }else{
     expectValue = true;
    }
   }
   if(attrName != null){
    attributeMap.put(attrName,"");
   }
  }
  public final String toString(){
   return value;
  }

  public static void staticClinitSuperClone() {
   MultiME.classLoaded("hf");
  }

  public static void staticSuperCleaningRoutine() {}
 }
