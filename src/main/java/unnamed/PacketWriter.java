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
	
	public final void writeByteString(byte op, String str) {
		buffer.write(op);
		writeString(str);
	}
	
	public final void writeShortString(short op, String str) {
		buffer.write(op);
		writeString(str);
	}
	
	public final void writeByteBytes(byte op, byte[] array) {
		buffer.write(op);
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
