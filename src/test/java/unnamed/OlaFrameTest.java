package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;

/** Ola client rule: a frame SocketOutputWriter sends is the frame PacketReader reads. */
public class OlaFrameTest {

	@Test
	public void frameWrittenIsFrameRead() throws Exception {
		PacketWriter p = new PacketWriter();
		p.writeByteString((byte) 100, "r1");
		p.writeByteString((byte) 7, "an");
		p.writeByteString((byte) 13, "hi \u00e2");
		p.writeByteString((byte) 7, "bo");
		p.writeByteBytes((byte) 23, new byte[] { 1, 2, 3 });
		p.writeShortString((short) 204, "0");
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		new SocketOutputWriter(out).send(p, 85);
		byte[] frame = out.toByteArray();
		assertEquals("TOMA", new String(frame, 0, 4, "US-ASCII"));
		assertEquals(frame.length - 10, ((frame[6] & 0xff) << 8) + (frame[7] & 0xff));
		assertEquals(85, frame[9]);

		Message m = new PacketReader(new ByteArrayInputStream(frame)).readMessage();
		assertEquals(85, m.command);
		assertEquals(6, m.packets.length);
		assertEquals(2, m.getCount((byte) 7));
		assertEquals("bo", new String(m.getBytes((byte) 7, 1), "UTF-8"));
		assertNull(m.getBytes((byte) 7, 2));
		assertEquals("hi \u00e2", new String(m.getBytes((byte) 13), "UTF-8"));
		assertArrayEquals(new byte[] { 1, 2, 3 }, m.getBytes((byte) 23));
		assertEquals("0", new String(m.getBytes((byte) 204)));
		// status text of the 0th member: the 13 after the first 7, before the next 7
		assertEquals("hi \u00e2", new String(m.getBytes((byte) 13, 0, (byte) 7, 0), "UTF-8"));
		assertNull(m.getBytes((byte) 13, 0, (byte) 7, 1));
	}

	@Test
	public void frameWithWrongSignatureIsDropped() throws Exception {
		byte[] frame = { 'X', 'O', 'M', 'A', 0, 0, 0, 0, 0, 4 };
		assertNull(new PacketReader(new ByteArrayInputStream(frame)).readMessage());
	}
}
