/*
 * Enforces the action a check requested through PlayerState's action type. Interact, place and
 * attack events are cancelled once when the type matches or is ALL, and the type is then reset to
 * NONE. Move events instead apply a lagback chosen by the "Lagback" config value. In the
 * aggressive mode it runs across several moves until a tick counter ends it.
 */
package calvivel.anticheat;

import java.util.Locale;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.util.Vector;

public class PlayerActionListener implements Listener {
   public void onInteract(PlayerInteractEvent event) {
      PlayerState data = PlayerManager.getUser(event.getPlayer().getUniqueId());
      // Only the first matching interaction after a flag is blocked, because the action is cleared
      // right away.
      if (data.getActionType() == ActionType.INTERACT || data.getActionType() == ActionType.ALL) {
         event.setCancelled(true);
         data.setActionType(ActionType.NONE);
         return;
      }

   }

   public Location getPlayerAccretion(PlayerState data) {
      return null;
   }

   public void onMove(PlayerMoveEvent event) {
      PlayerState data = PlayerManager.getUser(event.getPlayer().getUniqueId());
      if (data.getActionType() == ActionType.MOVE || data.getActionType() == ActionType.ALL) {
         // The setting is matched in lower case. An unrecognised value falls to default and leaves
         // the action type set, so this switch runs again on the next move.
         switch(ConfigCache.getValue("Lagback").toString().toLowerCase(Locale.ROOT)) {
         case "uwuac-aggressive":
            // With a positive bound, pushes a quarter block along the view direction and down by
            // velocityBalance.
            double bound = PlayerUtil.getBound(data.velocityBalance);
            if (bound > 0.0D) {
               try {
                  Vector vec = event.getPlayer().getLocation().getDirection().multiply(0.25D);
                  event.getPlayer().setVelocity(new Vector(vec.getX(), vec.getY() - data.velocityBalance, vec.getZ()));
               } catch (Exception e) {
               }
            }

            // During the grace period, moves the player by the last velocity from the previous
            // position, or holds them in place if that block is not air.
            if (PlayerUtil.isWithinGracePeriod(data)) {
               double x = data.lastVelocity.getVelX() + event.getFrom().getX();
               double y = data.lastVelocity.getVelY() + event.getFrom().getY();
               double z = data.lastVelocity.getVelZ() + event.getFrom().getZ();
               if ((new Location(event.getPlayer().getWorld(), x, y, z, event.getFrom().getYaw(), event.getFrom().getPitch())).getBlock().getType() == Material.AIR) {
                  event.setTo(new Location(event.getPlayer().getWorld(), x, y, z, event.getFrom().getYaw(), event.getFrom().getPitch()));
               } else {
                  event.setTo(event.getFrom());
               }
            } else {
               // Outside the grace period the player is dragged down. The first of 1, 0.2 or 0.01
               // blocks below the previous position that is passable becomes the destination, and
               // fall distance grows by the same amount. For example, at y 64.5 above a solid
               // block at 63, the spot at 63.5 is solid, so the one at 64.3 is used and the player
               // drops 0.2.
               Location test = new Location(event.getPlayer().getWorld(), event.getFrom().getX(), event.getFrom().getY() - 1.0D, event.getFrom().getZ(), event.getFrom().getYaw(), event.getFrom().getPitch());
               Location test2 = new Location(event.getPlayer().getWorld(), event.getFrom().getX(), event.getFrom().getY() - 0.2D, event.getFrom().getZ(), event.getFrom().getYaw(), event.getFrom().getPitch());
               Location test3 = new Location(event.getPlayer().getWorld(), event.getFrom().getX(), event.getFrom().getY() - 0.01D, event.getFrom().getZ(), event.getFrom().getYaw(), event.getFrom().getPitch());
               if (this.isPassable(test)) {
                  event.setTo(test);
                  event.getPlayer().setFallDistance(event.getPlayer().getFallDistance() + 1.0F);
               } else if (this.isPassable(test2)) {
                  event.setTo(test2);
                  event.getPlayer().setFallDistance((float)(event.getPlayer().getFallDistance() + 0.2D));
               } else if (this.isPassable(test3)) {
                  event.setTo(test3);
                  event.getPlayer().setFallDistance((float)(event.getPlayer().getFallDistance() + 0.01D));
               } else if (!data.fallbackDisabled) {
                  try {
                     Vector vec = event.getPlayer().getLocation().getDirection().multiply(0.25D);
                     event.getPlayer().setVelocity(new Vector(vec.getX(), vec.getY() - 1.0D, vec.getZ()));
                  } catch (Exception e) {
                  }
               }
            }

            // lagbackTicks counts moves during the lagback, and the post-increment compares the
            // old value. With grace the lagback ends on move getStopTicks()+2; without grace it
            // ends on move 12. The counter then resets for the next flag.
            if (PlayerUtil.isWithinGracePeriod(data)) {
               if (data.lagbackTicks++ > data.getStopTicks()) {
                  data.setActionType(ActionType.NONE);
                  data.lagbackTicks = 0;
               }
            } else if (data.lagbackTicks++ > 10) {
               data.setActionType(ActionType.NONE);
               data.lagbackTicks = 0;
            }
            break;
         case "none":
            // "none" clears the action at once and leaves the move untouched.
            data.setActionType(ActionType.NONE);
            break;
         case "uwuac-light":
            // "uwuac-light" snaps back to lastLocation for one move only, if a location is known.
            if (data.lastLocation != null) {
               event.setTo(data.lastLocation);
            }

            data.setActionType(ActionType.NONE);
            break;
         default:
            break;
         }

      }
   }

   public void onPlace(BlockPlaceEvent event) {
      PlayerState data = PlayerManager.getUser(event.getPlayer().getUniqueId());
      if (data.getActionType() == ActionType.PLACEBLOCK || data.getActionType() == ActionType.ALL) {
         event.setCancelled(true);
         data.setActionType(ActionType.NONE);
         return;
      }

   }

   public void onAttack(EntityDamageByEntityEvent event) {
      // Only player damagers are checked, and the attack is cancelled once.
      if (event.getDamager() instanceof Player) {
         PlayerState data = PlayerManager.getUser(event.getDamager().getUniqueId());
         if (data.getActionType() == ActionType.ATTACK || data.getActionType() == ActionType.ALL) {
            event.setCancelled(true);
            data.setActionType(ActionType.NONE);
            return;
         }
      }

   }

   public boolean isPassable(Location loc) {
      // Air, water and lava count as passable. getRelative with SELF is the block at loc itself.
      return loc.getBlock().getRelative(BlockFace.SELF).getType() == Material.AIR || loc.getBlock().getRelative(BlockFace.SELF).getType() == Material.WATER || loc.getBlock().getRelative(BlockFace.SELF).getType() == Material.LAVA;
   }
}
