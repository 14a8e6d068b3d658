/*
 * Reads one framed message from the stream: a 10-byte header of four signature characters, a
 * big-endian four-byte body length and a two-byte command, then the body. The body is split into
 * entries of a type byte, a four-byte length and that many data bytes, each stored in msg.packets.
 * readMessage returns null when the stream ends early or the signature is not TOMA, and adds the
 * frame size to ServerConnector.bytesReceived only for fully read frames.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import multime.MultiME;

public final class PacketReader implements ClientCallbacks {
    
    private InputStream input;
    
    static {
        MultiME.classLoaded("ix");
    }
    
    public PacketReader(InputStream input) {
        this.input = input;
    }
    
    public final Message readMessage() throws IOException {
        Message msg = new Message();
        
        //cabecário de recepcao
        byte header[] = new byte[10];  // tamanho do pacote de emcapsulamento
        
        // A negative value means the stream ended before all 10 bytes arrived.
        int readBytes = readFully(header);
        if (readBytes <= 0) {
            return null;
        }
        
        msg.signature = String.valueOf((char)header[0]) + (char)header[1] + (char)header[2] + (char)header[3];
        // Big-endian: bytes 00 00 01 02 give a body length of 258.
        msg.length = bytesToInt(header[4], header[5], header[6], header[7]);      
        msg.command = bytesToShort(header[8], header[9]);      
        
        Logger.log("Command code recevie: " + msg.command);
        
        // The check follows parsing, so a wrong signature consumes the header but leaves its body
        // bytes in the stream.
        if (!msg.signature.equals("TOMA")) {
            return null;
        }
        
        byte body[] = new byte[msg.length];
        
        if (body.length > 0) {
            readBytes = readFully(body);
            if (readBytes <= 0) {
                return null;
            }
        }
        
        ServerConnector.bytesReceived += (header.length + body.length);
        
        Vector packets = new Vector();
        byte data[];
        
        // One Packet is reused for every entry; the Vector receives packet.copy() results and the
        // shared object is reset before the next entry.
        Packet packet = new Packet();
        
        // each entry: 1 type byte, 4 length bytes, then the data
        for (int index = 0; index < body.length; index += (5 + data.length)) {
            
            int packetType = body[index];
            
            // An entry at index 0 with length 3 uses bytes 5 to 7, and the next entry starts at
            // index 8; the body is expected to hold whole entries.
            data = new byte[ bytesToInt(body[index + 1], body[index + 2], body[index + 3], body[index + 4] ) ];
            System.arraycopy(body, (index + 5), data, 0, data.length);
            
            packet.type = (byte) packetType;
            packet.data = data;
            
            packets.addElement( packet.copy() );
            
            packet.reset();
        }
                
        msg.packets = new Packet[packets.size()];
        
        for (int index = 0; index < msg.packets.length; index++) {
            msg.packets[index] = (Packet) packets.elementAt(index);
        }
        
        return msg;
    }
    
    /**
     * Loops because read may return fewer bytes than asked. On end of stream it returns minus
     * (bytes read plus one), so even an immediate end gives -1 and any negative result means
     * incomplete.
     */
    private int readFully(byte buffer[]) throws IOException {
        int readBytes = 0;
        int length    = 0;
        
        while (readBytes < buffer.length) {
            length = input.read(buffer, readBytes, buffer.length - readBytes);
            if (length < 0) {
                return -(readBytes + 1);
            }
            readBytes += length;
        }
        
        return readBytes;
    }
    
    
    /**
     * Masking with 0xff stops sign extension: 0x01 and 0xFF give 256 + 255 = 511 rather than a
     * negative sum.
     */
    private static int bytesToShort(byte b2, byte b3) {
        return ((0xff & b2) << 8) + (0xff & b3);
    }
    
    private static int bytesToInt(byte b1, byte b2, byte b3, byte b4) {
        return ((0xff & b1) << 24) + ((0xff & b2) << 16) + ((0xff & b3) << 8) + (0xff & b4);
    }
   
    public final void close() throws IOException {
        if (input != null) {
            input.close();
        }
    }

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("ix");
	}

	public static void staticSuperCleaningRoutine() {
		
	}
}
