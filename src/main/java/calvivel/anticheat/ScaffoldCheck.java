/*
 * Checks each block-placement packet and flags when any of its three cursor offsets falls outside
 * [0, 1]. An axis that is out of range calls flagOnce and sets the action type to ALL, so one
 * packet can do this up to three times.
 */
package calvivel.anticheat;

public class ScaffoldCheck extends Check {


    @Override
    public void handlePacket(AntiCheatEvent event) {
        if (event instanceof FloatVectorPacket) {
            double offsetX = ((FloatVectorPacket) event).getX();
            double offsetY = ((FloatVectorPacket) event).getY();
            double offsetZ = ((FloatVectorPacket) event).getZ();

            // Cursor offsets on a placed block face must lie within [0, 1]
            for (double offset : new double[]{offsetX, offsetY, offsetZ}) {
                if (offset > 1 || offset < 0) {
                    flagOnce();
                    getContext().setActionType(ActionType.ALL);
                }
            }
        }
    }

    public ScaffoldCheck(PlayerState ctx) {
        super(ctx, Category.World, "Scaffold (A)", "Scaffold-A", "Detect for Impossible block placement.", CheckStage.FINAL);
    }

}
