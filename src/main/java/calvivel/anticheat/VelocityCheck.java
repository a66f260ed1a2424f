/*
 * Compares the player's vertical movement after a velocity packet with the velocity that was sent.
 * Move events in the grace period count ticks since the last strong velocity. When enough
 * consecutive moves rise no more than 99% of that velocity, the check flags and requests a MOVE
 * lagback.
 */
package calvivel.anticheat;

public class VelocityCheck extends Check {
   private int tickCount;
   private double realVelocityY;
   private int consecutiveHits;

   @Override
   public void handlePacket(AntiCheatEvent event) {
      if (event instanceof VelocityPacket) {
         VelocityPacket evt = (VelocityPacket)event;
         // Only values above 0.2 start a new window. The vertical velocity is stored as
         // realVelocityY.
         if (evt.getVelocity().getVelY() > 0.2D) {
            this.realVelocityY = evt.getVelocity().getVelY();
            this.tickCount = 0;
         }
      } else if (event instanceof MovePacketEvent) {
         MovePacketEvent evt = (MovePacketEvent)event;
         // Does nothing until a velocity was received and the player is within the grace period.
         if (this.getContext().lastVelocity == null) {
            return;
         }

         if (!PlayerUtil.isWithinGracePeriod(this.getContext())) {
            return;
         }

         ++this.tickCount;
         int maxTicks = this.getContext().getMaxTicks();
         this.debug(maxTicks);
         // realVelocityY starts at 0, which skips the test until a velocity arrives. For example,
         // a velocity of 0.42 gives 0.4158: a move of 0.30 counts as a hit, while 0.42 resets the
         // run.
         if (this.tickCount <= maxTicks && this.realVelocityY * 0.99D != 0.0D && evt.getDeltaY() <= this.realVelocityY * 0.99D && evt.getData().velocitySamples > 4 && !PlayerUtil.isInWeb(this.getContext()) && !PlayerUtil.isInLiquid(evt.getPlayer())) {
            ++this.consecutiveHits;
            if (this.consecutiveHits >= maxTicks) {
               this.consecutiveHits = 0;
               // MOVE makes PlayerActionListener apply the configured lagback on the player's next
               // move.
               this.getContext().setActionType(ActionType.MOVE);
               this.flagWithReason("Max Ticks: " + maxTicks + " Real Velocity Y: " + this.realVelocityY * 0.99D + " Client Velocity Y: " + evt.getDeltaY());
            }
         } else {
            this.consecutiveHits = 0;
         }

      }
   }

   public VelocityCheck(PlayerState playerData) {
      super(playerData, Category.Combat, "Velocity (A)", "Velocity-A", "Detect for anti kb or velocity modifier", CheckStage.FINAL);
   }
}
