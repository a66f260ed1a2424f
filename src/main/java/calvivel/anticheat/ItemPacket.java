/*
 * Wraps a packet and reads its first item-stack field once, at construction.
 */
package calvivel.anticheat;

import com.comphenix.protocol.events.PacketEvent;

import org.bukkit.inventory.ItemStack;

public class ItemPacket extends AntiCheatEvent {

   public ItemStack itemStack;

   public ItemPacket(PacketEvent item) {
      super(item);
      // No guard or catch surrounds this read, so any exception it throws propagates out of the
      // constructor to the caller.
      this.itemStack = item.getPacket().getItemModifier().read(0);
   }

   public ItemStack getItemStack() {
      return itemStack;
   }

}
