/*
 * Builds a binary packet in memory, where each field is a one-byte type tag, then a length prefix
 * from ByteUtils.encodeLength, then the raw bytes, with strings encoded as UTF-8. Callers append
 * fields in order, then take the result with toByteArray.
 */
package unnamed;

import java.io.ByteArrayOutputStream;

import multime.MultiME;

public final class PacketWriter {

	private ByteArrayOutputStream buffer = new ByteArrayOutputStream();

	static {
		MultiME.classLoaded("es");
	}
	
	public PacketWriter() {
		
	}
	
	/**
	 * The prefix counts UTF-8 bytes, not characters, so "é" gets length 2; exceptions are printed,
	 * not thrown.
	 */
	private void writeString(String str) {
		try {
			byte[] array = str.getBytes("UTF-8");
			byte[] arrayLength = ByteUtils.encodeLength(array.length);
			buffer.write(arrayLength);
			buffer.write(array, 0, array.length);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	private void writeBytes(byte[] array) {
		try {
			byte[] arrayLength = ByteUtils.encodeLength(array.length);
			buffer.write(arrayLength);
			buffer.write(array, 0, array.length);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	public final void writeByteString(byte type, String str) {
		buffer.write(type);
		writeString(str);
	}
	
	public final void writeShortString(short type, String str) {
		// Only the low eight bits of type are written.
		buffer.write(type);
		writeString(str);
	}
	
	public final void writeByteBytes(byte type, byte[] array) {
		buffer.write(type);
		writeBytes(array);
	}
	
	public final byte[] toByteArray() {
		return buffer.toByteArray();
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("es");
	}

	public static void staticSuperCleaningRoutine() {}
	
	
}
