package unnamed;

import java.util.Vector;

import multime.MultiME;

public final class UrlUtil
{
	static {
		MultiME.classLoaded("UrlUtil");
	}

	// end of "scheme://host" in url, or -1
	static int hostEnd(String url) {
		int s = url.indexOf("://");
		if(s < 0) return -1;
		int h = url.indexOf('/', s + 3);
		return h < 0 ? url.length() : h;
	}

	public static boolean matches(String url, String base) {
		if(url == null || base == null) return false;
		if(!base.endsWith("/")) base += "/";
		int h = hostEnd(base);
		if(h < 0) h = 0;
		return url.length() >= base.length() && url.regionMatches(true, 0, base, 0, h)
			&& url.regionMatches(false, h, base, h, base.length() - h);
	}

	static String resolve(String base, String href) {
		href = href.trim();
		int c = href.indexOf(':');
		if(c > 0 && href.substring(0, c).indexOf('/') < 0 && href.substring(0, c).indexOf('?') < 0) return href;
		int h = base == null ? -1 : hostEnd(base);
		if(h < 0) return href;
		if(href.startsWith("//")) return base.substring(0, base.indexOf(':') + 1) + href;
		if(href.startsWith("/")) return base.substring(0, h) + normalize(href);
		int f = base.indexOf('#');
		if(f >= 0) base = base.substring(0, f);
		if(href.length() == 0 || href.startsWith("#")) return base;
		int q = base.indexOf('?');
		if(q >= 0) base = base.substring(0, q);
		if(href.startsWith("?")) return base + href;
		String path = base.substring(h);
		return base.substring(0, h) + normalize(path.substring(0, path.lastIndexOf('/') + 1) + href);
	}

	// drops "." and ".." segments of a path; the query stays as it is
	static String normalize(String p) {
		if(!p.startsWith("/")) p = "/" + p;
		int q = p.indexOf('?');
		int f = p.indexOf('#');
		if(q < 0 || (f >= 0 && f < q)) q = f;
		String tail = q < 0 ? "" : p.substring(q);
		if(q >= 0) p = p.substring(0, q);
		Vector segs = new Vector();
		for(int i = 1; i <= p.length(); ) {
			int j = p.indexOf('/', i);
			if(j < 0) j = p.length();
			String seg = p.substring(i, j);
			boolean last = j == p.length();
			if(seg.equals("..")) {
				if(segs.size() > 0) segs.removeElementAt(segs.size() - 1);
				if(last) segs.addElement("");
			}
			else if(seg.equals(".")) {
				if(last) segs.addElement("");
			}
			else segs.addElement(seg);
			i = j + 1;
		}
		StringBuffer b = new StringBuffer();
		for(int i = 0; i < segs.size(); i++) b.append('/').append((String) segs.elementAt(i));
		if(b.length() == 0) b.append('/');
		return b.toString() + tail;
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("UrlUtil");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
