/*
 * Measures attack reach against a recorded trail of the last attacked target's positions. Each
 * use-entity packet resolves the target by id, and an attack on a living entity compares the
 * attacker's position with target positions picked by ping. Afterwards the target's current
 * location joins the history, so later hits are judged against where it was.
 */
package calvivel.anticheat;

import com.comphenix.protocol.wrappers.EnumWrappers;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.util.Vector;

public class ReachCheck extends Check {

    public LivingEntity lastTarget;
    public LocationHistory history = new LocationHistory();

    public ReachCheck(PlayerState data) {
        super(data, Category.Combat, "Reach (A)", "Reach-A", "Detect for a illegal attack distance.", CheckStage.FINAL);
    }

    @Override
    public void handlePacket(AntiCheatEvent a) {
        // A fresh PlayerState is built on every packet. Per-player state comes from getContext().
        PlayerState data = new PlayerState(a.getPlayer());
        if (a instanceof UseEntityPacket) {
            // Creative players and servers reporting v1_12_R1 are skipped entirely, and no history
            // is recorded for them.
            if (data.getPlayer().getGameMode() == GameMode.CREATIVE || PlayerManager.getVersion() == ServerVersion.v1_12_R1) {
                return;
            }

            UseEntityPacket useEntity = (UseEntityPacket) a;
            // An id with no match in the attacker's world skips the measurement but still records
            // the previous target's location.
            Optional<Entity> optionalEntity = a.getPlayer().getWorld().getEntities().stream()
                    .filter(entity -> entity.getEntityId() == useEntity.getEntityId()).findFirst();

            if (optionalEntity.isPresent()) {
                Entity target = optionalEntity.get();

                EnumWrappers.EntityUseAction action = a.getPacket().getEntityUseActions().read(0);

                if (action.equals(EnumWrappers.EntityUseAction.ATTACK)) {

                    if (target instanceof LivingEntity) {
                        // A new target starts a new history, so only its own positions count.
                        if (target != lastTarget) {
                            history.getHistory().clear();
                        }
                        lastTarget = (LivingEntity) target;

                        Location location = data.getPlayer().getLocation();
                        List<Vector> vectors = history.getEntriesWithin(getContext().getPing(), 150).stream()
                                .map(LocationSnapshot::toVector)
                                .collect(Collectors.toList());

                        // Uses only X and Z, subtracts 0.3 and keeps the smallest value, which is
                        // the most lenient candidate; with no entries it is 0 and cannot flag. A
                        // nearest trail point 3.5 blocks away gives 3.2, which is above 3.1.
                        float range = (float) vectors
                                .stream()
                                .mapToDouble(vector -> vector.clone().setY(0).distance(location.toVector().clone().setY(0)) - 0.3f)
                                .min()
                                .orElse(0.0f);

                        if (range > 3.1F) {
                            // The level must exceed 10 before the increment, so the twelfth
                            // over-range hit in a row flags; each in-range hit removes 1.
                            if (violationLevel++ > 10D) {
                                getContext().setActionType(ActionType.ATTACK);
                                flagWithReason("Range: " + range);
                            }
                        }
                        else {
                            violationLevel -= violationLevel > 0 ? 1 : 0D;
                        }
                        debug("Range: " + range + " Buffer:" + violationLevel);
                    }
                }
            }

            if (lastTarget != null) {
                history.add(lastTarget.getLocation());
            }
        }
    }
}
