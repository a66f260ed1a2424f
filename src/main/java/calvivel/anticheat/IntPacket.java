/*
 * Event wrapper that copies the packet's first integer field into intValue when it is built.
 */
package calvivel.anticheat;

import com.comphenix.protocol.events.PacketEvent;

public class IntPacket extends AntiCheatEvent {
    /**
     * This field is public and not final, so callers can overwrite it after the object is built.
     */
    public int intValue;
    public int getIntValue() {
        return intValue;
    }
    public IntPacket(PacketEvent p1) {
        super(p1);
        this.intValue = super.getPacket().getIntegers().read(0);
    }
}
