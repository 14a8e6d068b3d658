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
		int p = 0;
		int c = 0;

		for (int i = 0; c < 4 && i < answer.length(); i++) {
			final char n = answer.charAt(i);
			if (n == ',') {
				if (c < 3) {
					sb.append('.');
				}
				++c;
			} else {
				sb.append(n);
			}
			p = i + 1;
		}

		if (p >= answer.length()) {
			throw new IOException("FtpMe reveived badly formatted answer to PASV command");
		}

		host = sb.toString();

		int portHi = 0;
		int portLo = 0;
		int field = 0;

		while (field < 2 && p < answer.length()) {
			final char n = answer.charAt(p);
			if (n == ',') {
				field++;
			} else if (field == 0) {
				portHi = portHi * 10 + (n - '0');
			} else {
				portLo = portLo * 10 + (n - '0');
			}
			++p;
		}

		if (field != 1) {
			throw new IOException("FtpMe reveived badly formatted answer to PASV command");
		}

		port = portHi * 256 + portLo;
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("cj");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
