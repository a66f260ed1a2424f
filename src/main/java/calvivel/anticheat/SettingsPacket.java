/*
 * Wraps a packet event passed on by SettingsListener, adding nothing.
 */
package calvivel.anticheat;

import com.comphenix.protocol.events.PacketEvent;

public class SettingsPacket extends AntiCheatEvent {

    public SettingsPacket(PacketEvent event) {
        super(event);
    }
}
