/*
 * Wraps a packet event and copies the packet's first four boolean fields into final flags when it
 * is built, so later reads never touch the packet.
 */
package calvivel.anticheat;

import com.comphenix.protocol.events.PacketEvent;

public class BooleanFlagsPacket extends AntiCheatEvent {
    private final boolean firstFlag, secondFlag, thirdFlag, fourthFlag;

    public boolean getFirstFlag() {return this.firstFlag;}
    public boolean getFourthFlag() {return this.fourthFlag;}
    public boolean getSecondFlag() {return this.secondFlag;}
    public boolean getThirdFlag() {return this.thirdFlag;}
    public BooleanFlagsPacket(PacketEvent p1) {
        super(p1);
        // Reads indexes 0 to 3 in order. A packet with fewer than four boolean fields makes the
        // constructor throw.
        this.firstFlag = p1.getPacket().getBooleans().read(0);
        this.secondFlag = p1.getPacket().getBooleans().read(1);
        this.thirdFlag = p1.getPacket().getBooleans().read(2);
        this.fourthFlag = p1.getPacket().getBooleans().read(3);
    }
}
