/*
 * Reads the action, entity id and entity of a use-entity packet; any read failure is swallowed,
 * leaving the later fields at null or 0.
 */
package calvivel.anticheat;

import com.comphenix.protocol.events.PacketEvent;
import com.comphenix.protocol.wrappers.EnumWrappers;

import org.bukkit.entity.Entity;

public class UseEntityPacket extends AntiCheatEvent {
	public Entity target;
	public int entityId;
	public EnumWrappers.EntityUseAction action;
	public Entity entity;

	public int getEntityId() {
		return entityId;
	}

	public Entity getEntity() {
		return entity;
	}

	public EnumWrappers.EntityUseAction getAction() {
		return action;
	}

	public Entity getTarget() {
		return target;
	}

	public UseEntityPacket(PacketEvent event) {
		super(event);
		try {
			this.action = event.getPacket().getEntityUseActions().read(0);
			this.entityId = event.getPacket().getIntegers().read(0);
			// entity is still null at this point, so target always comes from the packet, by the
			// same read as the next line.
			this.target = entity == null ? event.getPacket().getEntityModifier(event.getPlayer().getWorld()).read(0) : this.entity;
			this.entity = event.getPacket().getEntityModifier(event.getPlayer().getWorld()).read(0);
		} catch (Exception ignored) {

		}
	}
}
