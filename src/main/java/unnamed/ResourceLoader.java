package unnamed;

import java.io.DataInputStream;
import java.io.InputStream;

import multime.MultiME;

public final class ResourceLoader
{
	static {
		MultiME.classLoaded("ResourceLoader");
	}

	static DataInputStream openStream(int id) {
		InputStream in = MultiME.getResourceAsStream(ResourceLoader.class, "/" + id, "ResourceLoader");
		return in == null ? null : new DataInputStream(in);
	}

	static void closeStream(Object stream) {
		try {
			if(stream != null) ((InputStream) stream).close();
		} catch(Exception e) {
		}
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("ResourceLoader");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
