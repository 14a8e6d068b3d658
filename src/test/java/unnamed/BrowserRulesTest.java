package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;

public class BrowserRulesTest {

	@Test
	public void resolvesLinks() {
		String b = "http://127.0.0.1:8765/a/b/page.html?x=1#top";
		assertEquals("http://127.0.0.1:8765/a/index.html?q=1", UrlUtil.resolve(b, "../index.html?q=1"));
		assertEquals("http://127.0.0.1:8765/index.html", UrlUtil.resolve(b, "../../../index.html"));
		assertEquals("http://127.0.0.1:8765/a/b/page.html?q=2", UrlUtil.resolve(b, "?q=2"));
		assertEquals("http://127.0.0.1:8765/a/b/c/d.wml", UrlUtil.resolve(b, "./c/d.wml"));
		assertEquals("http://127.0.0.1:8765/x/", UrlUtil.resolve(b, "/x/y/.."));
		assertEquals("http://127.0.0.1:8765/a/b/page.html?x=1", UrlUtil.resolve(b, "#c2"));
		assertEquals("http://localhost/p", UrlUtil.resolve(b, "//localhost/p"));
		assertEquals("https://localhost/", UrlUtil.resolve(b, "https://localhost/"));
		assertEquals("http://127.0.0.1/p.html", UrlUtil.resolve("http://127.0.0.1", "p.html"));
		assertTrue(UrlUtil.matches("HTTP://127.0.0.1/up/f.jpg", "http://127.0.0.1/up"));
		assertFalse(UrlUtil.matches("http://127.0.0.1/upload/f.jpg", "http://127.0.0.1/up"));
		assertFalse(UrlUtil.matches(null, "http://127.0.0.1/"));
	}

	static String show(Vector runs) {
		StringBuilder s = new StringBuilder();
		for (Object o : runs) {
			String[] r = (String[]) o;
			s.append(r[1] == null ? r[0] : "[" + r[0] + "|" + r[1] + "]");
		}
		return s.toString();
	}

	@Test
	public void parsesEntitiesAndTags() {
		Vector runs = new Vector();
		String t = Page.parse("<html><head><title>A &amp; B</title><script>x<y</script></head>"
				+ "<body>Tom&nbsp;&lt;3&gt; &#74;&#x65;rry &bogus; &quot;x&quot;<!-- <a href=h>no</a> -->\n"
				+ "<p>Go <a href='p2.html?a=1&amp;b=2'>there</a>  now<br/><img src=i.png alt=\"pic\"></body></html>", runs);
		assertEquals("A & B", t);
		assertEquals("Tom\u00a0<3> Jerry &bogus; \"x\"\nGo [there|p2.html?a=1&b=2] now\n[pic]", show(runs));
	}

	@Test
	public void parsesWmlCards() {
		Vector runs = new Vector();
		String t = Page.parse("<?xml version=\"1.0\"?><wml><card id=\"c1\" title=\"Deck one\"><p>First"
				+ " <anchor>Two<go href=\"#c2\"/></anchor></p></card><card id=\"c2\" title=\"Card two\">"
				+ "<p><a href=\"next.wml\">Next</a></p></card></wml>", runs);
		assertEquals("Deck one", t);
		assertEquals("First [Two|#c2]\n[Next|next.wml]", show(runs));
	}

	@Test
	public void decodesGrayJpegScaledDown() throws Exception {
		java.io.ByteArrayOutputStream o = new java.io.ByteArrayOutputStream();
		javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(16, 16, java.awt.image.BufferedImage.TYPE_BYTE_GRAY), "jpg", o);
		JpegDecoder d = new JpegDecoder();
		assertEquals(0, d.decode(o.toByteArray(), 0, o.size(), 1, false));
		assertEquals(64, d.pixels.length);
	}
}
