/*
 * Exposes a ByteArrayOutputStream's internal buffer and byte count, so callers can read written
 * bytes without the copy toByteArray makes, or rewind the stream by setting the count.
 */
package unnamed;

import java.io.ByteArrayOutputStream;

import multime.MultiME;

public final class BufferAccessStream extends ByteArrayOutputStream
{
    static {
        MultiME.classLoaded("gi");
    }
    
    public BufferAccessStream(final int size) {
        super(size);
    }
    
    public BufferAccessStream() {
    }
    
    public final byte[] getBuffer() {
        return this.buf;
    }
    
    /**
     * The count is not checked, so callers must keep it between zero and the buffer length.
     */
    public final void setCount(final int count) {
        this.count = count;
    }
    
    public static void staticClinitSuperClone() {
        MultiME.classLoaded("gi");
    }
    
    public static void staticSuperCleaningRoutine() {
    }
}
