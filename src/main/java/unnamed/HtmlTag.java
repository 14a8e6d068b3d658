/*
 * Parses the text inside an HTML tag's angle brackets into a closing flag, a name and optional
 * attribute text, which toString joins back into a tag.
 */
package unnamed;

import multime.MultiME;

public final class HtmlTag extends HtmlNode {

    public boolean closing;
    public HtmlAttributes              attributes;
    private String     tagName = "";

    static {
        MultiME.classLoaded("hk");
    }

    public final String getTagName() {
        return tagName.toLowerCase();
    }

    public HtmlTag(String source) {
        source = source.trim();
        int n = source.length();
        // Blank input leaves tagName empty, closing false and attributes null.
        if (n > 0) {
            int i = 0;
            if (source.charAt(i) == '/') {
                closing = true;
                i++;
            }
            // skip spaces
            for (; i < n; i++) {
                if (source.charAt(i) > ' ') {
                    break;
                }
            }
            // get tag name
            int start = i;
            for (; i < n; i++) {
                // A slash also ends the name, so "br/" gives name "br" and attribute text "/".
                if (source.charAt(i) <= ' ' || source.charAt(i) == '/') {
                    break;
                }
            }
            tagName = source.substring(start, i);
            // When nothing follows the name, as in "/p", attributes stays null.
            if (i < n) {
                attributes = new HtmlAttributes(source.substring(i));
            }
        }
    }

    public final String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append('<');
        if (closing) {
            buf.append('/');
        }
        // The name keeps its source case here; only getTagName lowercases it.
        buf.append(tagName);
        if (attributes != null) {
            buf.append(' ');
            buf.append(attributes.value);
        }
        buf.append('>');
        return buf.toString();
    }

    public static void staticClinitSuperClone() {
        // Makes the same registration call as the static initializer.
        MultiME.classLoaded("hk");
    }

    public static void staticSuperCleaningRoutine() {}
}
