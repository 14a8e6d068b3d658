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
    
    public final Packet copy()
    {
        Packet var_packet;
        (var_packet = new Packet()).type = type;
        var_packet.data = data;
        return var_packet;
    }

    public static void staticClinitSuperClone()
    {
        MultiME.classLoaded("fv");
    }

    public static void staticSuperCleaningRoutine()
    {
    }
}
