package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Rules the TextEditor rests on: HTML stripping, entities, the document's lines. */
public class WMLEditorRulesTest {

	static String strip(String html) {
		MarkupStrings.init();
		TextStream t = new TextStream();
		t.append(html);
		TextStream out = new HtmlParser(t).parse();
		return out.substring(0, out.documentLength);
	}

	@Test
	public void stripsTagsWithAndWithoutAttributes() {
		assertEquals("\nGo [http://127.0.0.1/x | there] and [y | Y], [ | bare][img:i.png]\n",
				strip("<p>Go <a href=\"http://127.0.0.1/x\">there</a> and <A HREF='y'>Y</A>, <a>bare</a><img src=i.png></p>"));
		assertEquals("T\n\nA\n\n\n* one\n* two\n", strip("<title>T</title><!-- c --><h1>A</h1><ul><li>one</li><li>two</li></ul>"));
		assertEquals("plain text", strip("plain text"));
		assertEquals("a\nb", strip("a<br/>b"));
	}

	@Test
	public void entitiesDecodeAndEncode() {
		assertEquals("A", Encodings.decodeEntity("x41"));
		assertEquals("\u0436", Encodings.decodeEntity("1078"));
		assertEquals("&#zz;", Encodings.decodeEntity("zz"));
		assertEquals("&#1078;", Encodings.charToString('\u0436'));
		assertEquals("a", Encodings.charToString('a'));
	}

	@Test
	public void linesKeepTheirNewlines() {
		TextStream t = new TextStream();
		t.append("ab\ncd\n");
		assertEquals(3, t.lineCount());
		assertEquals("ab\n", new String(t.line(0)));
		assertEquals("", new String(t.line(2)));
		t.replace(1, 4, "XY");
		assertEquals("aXYd\n", t.substring(0, t.documentLength));
	}
}
