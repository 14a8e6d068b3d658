/*
 * Turns the address fields of an FTP passive-mode reply into a dotted host string and a port
 * number, throwing IOException when the fields run short.
 */
package unnamed;

import java.io.IOException;

import multime.MultiME;

public final class PasvAddress {
	public String host;
	public int port;

	static {
		MultiME.classLoaded("cj");
	}

	// Parses the "h1,h2,h3,h4,p1,p2" part of a PASV reply into host and port.
	public PasvAddress(final String answer) throws IOException {
		final StringBuffer sb = new StringBuffer();
		int pos = 0;
		int commas = 0;

		for (int i = 0; commas < 4 && i < answer.length(); i++) {
			final char ch = answer.charAt(i);
			if (ch == ',') {
				if (commas < 3) {
					sb.append('.');
				}
				++commas;
			} else {
				sb.append(ch);
			}
			pos = i + 1;
		}

		// Throws when fewer than four commas are found or nothing follows the fourth.
		if (pos >= answer.length()) {
			throw new IOException("FtpMe reveived badly formatted answer to PASV command");
		}

		host = sb.toString();

		int portHi = 0;
		int portLo = 0;
		int field = 0;

		while (field < 2 && pos < answer.length()) {
			final char ch = answer.charAt(pos);
			if (ch == ',') {
				field++;
			} else if (field == 0) {
				portHi = portHi * 10 + (ch - '0');
			} else {
				portLo = portLo * 10 + (ch - '0');
			}
			++pos;
		}

		if (field != 1) {
			throw new IOException("FtpMe reveived badly formatted answer to PASV command");
		}

		// Two bytes form the port, e.g. fields 19 and 137 give 19 * 256 + 137 = 5001.
		port = portHi * 256 + portLo;
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("cj");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
