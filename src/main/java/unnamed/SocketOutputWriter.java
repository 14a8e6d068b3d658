package unnamed;

import java.io.IOException;
import java.io.OutputStream;

// writes frames as PacketReader reads them: "TOMA", body length (4 bytes), command (2 bytes), body
public final class SocketOutputWriter
{
	private OutputStream output;

	public SocketOutputWriter(OutputStream output)
	{
		this.output = output;
	}

	public final synchronized void send(PacketWriter packet, int command) throws IOException
	{
		byte[] body = packet.toByteArray();
		output.write(new byte[] { 'T', 'O', 'M', 'A' });
		output.write(ByteUtils.encodeLength(body.length));
		output.write(command >> 8);
		output.write(command);
		output.write(body);
		output.flush();
	}

	public final void close() throws IOException
	{
		output.close();
	}

	public static void staticClinitSuperClone()
	{
	}

	public static void staticSuperCleaningRoutine()
	{
	}
}
