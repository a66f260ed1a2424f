/*
 * Base class for per-player checks. It holds a check's category, names, description and stage, the
 * player's PlayerState, a violation level and a map from transaction ids to events. Config keys
 * are built from the category and short name, and the constructor sets the threshold from the
 * configured ban VL. Subclasses implement handlePacket, and the flag variants all go through flag,
 * which passes a new CheckInfo report to ViolationUtil.fireViolation. sendTransaction stores its
 * event under the id it sends, so a later removePendingTransaction with that id returns the event.
 */
package calvivel.anticheat;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.events.PacketContainer;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public abstract class Check extends AntiCheat {
    /**
     * LITERAL makes the placeholder match as plain text, not as a regex.
     */
    private static final Pattern verbosePattern = Pattern.compile("%verbose%", Pattern.LITERAL);

    private final Category checkType;
    private final String name;
    @Deprecated
    private final String shortName;
    private final String description;
    private final CheckStage stage;
    private ClampedFloat threshold;
    private final PlayerState context;
    public boolean debug;
    /**
     * Keys are boxed Short ids from sendTransaction, so removePendingTransaction must take a short
     * for the boxed key to be equal.
     */
    public final ConcurrentHashMap pendingTransactions;
    /**
     * addViolations, incrementViolations and reduceViolations keep this within 0..10000; direct
     * writes to this public field are not clamped.
     */
    public double violationLevel;

    public String getConfigPrefix() {
        // Built from the category's string form and the short name, then extended with ".enabled",
        // ".banVL" or ".punishment" by the lookups below.
        return checkType + "." + shortName;
    }
    public Category getCheckType() {
        return checkType;
    }


    public void setThreshold(ClampedFloat threshold) {
        this.threshold = threshold;
    }

    public void setThresholdValue(float threshold) {
        this.threshold = new ClampedFloat(0F, threshold);
    }


    public boolean isEnabled() {
        return getMainConfig().getBoolean(getConfigPrefix() + ".enabled");
    }


    public PlayerState getContext() {
        return context;
    }

    public short sendTransaction(AntiCheatEvent event) {
        // The fields written are window id 0, the new action id and accepted = false.
        PacketContainer packet = new PacketContainer(PacketType.Play.Server.TRANSACTION);
        short transId = getContext().nextTransactionId();
        packet.getIntegers().write(0, 0);
        packet.getShorts().write(0, transId);
        packet.getBooleans().write(0, false);
        try {
            protocolManager.sendServerPacket(getContext().getPlayer(), packet);
            // The event is stored only after the send succeeds; if sending throws, the id is still
            // returned but removing it later yields null.
            this.pendingTransactions.put(transId, event);
        } catch (InvocationTargetException ignored) { }
        return transId;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public AntiCheatEvent removePendingTransaction(short i) {
        return (AntiCheatEvent) pendingTransactions.remove(i);
    }

    public void flagWithWeight(float f) {
        flag("", f);
    }

    public void debug(Object object) {
        if (this.debug) {
            for (Player player : Bukkit.getOnlinePlayers()) {
                if (player.hasPermission("uwuac.debug")) {
                    // Every %verbose% in the formatted "debug" message becomes object.toString();
                    // quoteReplacement keeps any $ or \ in that text literal.
                    player.sendMessage(verbosePattern.matcher(AlertFormatter.format(AlertFormatter.getMessage("debug"))).replaceAll(Matcher.quoteReplacement(object.toString())));
                }
            }
        }
    }

    public String getShortName() {
        return this.shortName;
    }

    public final double incrementViolations() {
        // Adds one, so at the cap of 10000 the level stays at 10000.
        return violationLevel = Math.min(10_000, violationLevel +1);
    }

    public void flagOnce() {
        flag("", 1.0F);
    }

    public void handleEvent(Event event) { }

    public abstract void handlePacket(AntiCheatEvent event);

    public int getBanViolations() {
        return ConfigCache.getInt(getConfigPrefix() + ".banVL");
    }

    public long getTimeMillis() {
        return System.currentTimeMillis();
    }

    public ClampedFloat getThreshold() {
        return threshold;
    }

    public CheckStage getStage() {
        return stage;
    }

    public void flagWithReason(String reason) {
        flag(reason, 1.0F);
    }

    public String getDescription() {
        return this.description;
    }


    public String getPunishment() {
        return ConfigCache.getString(getConfigPrefix() + ".punishment");
    }

    /**
     * Adds to the violation level of this check, capped at 10000.
     * @param amount the amount of violations to add
     * @return the new VL count.
     */
    public final double addViolations(double amount)
    {
        return violationLevel = Math.min(10_000, violationLevel + amount);
    }

    public Check(PlayerState context, Category checkType, String name, String shortName, String description, CheckStage stage) {
        this.context = context;
        this.checkType = checkType;
        this.name = name;
        this.shortName = shortName;
        this.description = description;
        this.stage = stage;
        this.pendingTransactions = new ConcurrentHashMap();
        // getBanViolations builds its key from checkType and shortName, so they must be assigned
        // before this call; the threshold runs from 0 to the ban VL.
        setThresholdValue(getBanViolations());
    }

    public String getName() {
        return this.name;
    }

    public void toggleDebug() {
        this.debug = (!this.debug);
    }

    public boolean isDebug() {
        return this.debug;
    }

    public void flag(String info, float weight) {
        ViolationUtil.fireViolation(false, context.getPlayer(), createReport(), weight, info);
    }

    public CheckInfo createReport() {
        return new CheckInfo(this);
    }

    public final double reduceViolations(double amount)
    {
        // Floors at 0, e.g. level 0.1 minus 0.25 gives 0, not a negative value.
        return violationLevel = Math.max(0, violationLevel - amount);
    }

}
