/*
 * Flags a player who keeps sprinting faster than the PlayerUtil speed limit while ticksSinceTarget
 * is under 2 and the target is a player. It runs only on v1_8_R3 servers.
 */
package calvivel.anticheat;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public class KillauraSprintCheck extends Check {
   public KillauraSprintCheck(PlayerState ctx) {
      super(ctx, Category.Combat, "Killaura (A)", "Killaura-A", "Detect for sprint and attacking.", CheckStage.FINAL);
   }

   @Override
   public void handlePacket(AntiCheatEvent event) {
      if (event instanceof MovePacketEvent) {
         if (this.getContext().ticksSinceTarget < 2) {
            if (PlayerManager.getVersion() == ServerVersion.v1_8_R3) {
               MovePacketEvent evt = (MovePacketEvent)event;
               Entity target = this.getContext().targetEntity;
               double horizontal = evt.getHorizontalDistance();
               double distance = evt.getDistance();
               double speedLimit = PlayerUtil.getMovementSpeed(evt.getPlayer(), 0.22F);
               boolean sprinting = evt.getPlayer().isSprinting();
               // This is the gap between the horizontal distance and the full distance of the
               // move.
               double abs = Math.abs(horizontal - distance);
               boolean notPlayer = !(target instanceof Player);
               // The horizontal distance must exceed the PlayerUtil speed limit and differ from
               // the distance by less than 0.0027.
               final boolean suspicious = abs < 0.0027D && sprinting && horizontal > speedLimit;
               if (suspicious && !notPlayer) {
                  // incrementViolations returns the new count. Once that count exceeds 2, the
                  // action type ALL makes PlayerActionListener block the next interact, move,
                  // place or attack, and then flagOnce is called.
                  if (this.incrementViolations() > 2.0D) {
                     this.getContext().setActionType(ActionType.ALL);
                     this.flagOnce();
                  }
               } else {
                  // Any other move in the window, including one against a non-player target,
                  // lowers the count by 0.05.
                  this.reduceViolations(0.05D);
               }

            }
         }
      }
   }
}
