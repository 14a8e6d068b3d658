/*
 * Carries one message as a type byte and a byte array; reset marks it empty with type -1 and no
 * data.
 */
package unnamed;

import multime.MultiME;

public final class Packet
{
    public byte type;
    public byte[] data;

    static
    {
        MultiME.classLoaded("fv");
    }

    public Packet()
    {
    }
    
    public final void reset()
    {
        type = -1;
        data = null;
    }
    
    /**
     * The copy shares the same data array, so a change to its bytes shows in both packets.
     */
    public final Packet copy()
    {
        Packet packet;
        (packet = new Packet()).type = type;
        packet.data = data;
        return packet;
    }

    public static void staticClinitSuperClone()
    {
        MultiME.classLoaded("fv");
    }

    public static void staticSuperCleaningRoutine()
    {
    }
}
