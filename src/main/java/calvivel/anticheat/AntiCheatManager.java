/*
 * Hooks ProtocolLib listeners for many client and server packet types and sends one round of
 * transaction packets to online players. Each listener is built with this manager, so it can reach
 * the public pendingTransactions map. Events from the listeners go through kickIfTemporary, which
 * either queues the event with PlayerManager or schedules a kick. The static pingTimes map holds,
 * for each player and transaction id, the nanoTime at which a transaction packet was sent. The
 * constructor creates the map first, then registers the listeners, then sends the pings.
 */
package calvivel.anticheat;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.PacketType.Play;
import com.comphenix.protocol.PacketType.Play.Server;
import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.ProtocolManager;
import com.comphenix.protocol.events.ListenerPriority;
import com.comphenix.protocol.events.PacketContainer;
import com.google.common.collect.ArrayListMultimap;

import java.lang.reflect.InvocationTargetException;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class AntiCheatManager {
    private static final ProtocolManager protocolManager = ProtocolLibrary.getProtocolManager();
    /**
     * Keyed by the Player object, not the UUID; the multimap lets one short id hold several send
     * times. It is written from the asynchronous task in sendTransactionPings.
     */
    public static Map<Player, ArrayListMultimap<Short, Long>> pingTimes = new ConcurrentHashMap<>();
    /**
     * Concurrent map of positions keyed by player UUID, created once in the constructor and
     * readable by every listener through the manager reference.
     */
    public final Map<UUID, LocationBox> pendingTransactions;

    /**
     * ProtocolLib marks a player as temporary before login has finished; such players are kicked
     * instead of having their event queued.
     */
    public static void kickIfTemporary(AntiCheatEvent event) {
        try {
            // The assert only runs with -ea; otherwise a null packet event throws
            // NullPointerException, which the catch below swallows, dropping the event.
            assert event.getPacketEvent() != null;
            if (!event.getPacketEvent().isPlayerTemporary()) {
                PlayerManager.addEvent(event);
            } else {
                // Kicking goes through the scheduler so it runs on the main server thread, because
                // packet callbacks may arrive on other threads.
                Bukkit.getScheduler().runTask(AntiCheat.plugin, () -> event.getPlayer().kickPlayer("null"));
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Runs a single asynchronous pass over online players; it does not repeat. Queuing each
     * player's event first gives the player a pingTimes entry for the send time.
     */
    public void sendTransactionPings() {
        Bukkit.getScheduler().runTaskAsynchronously(AntiCheat.plugin, () -> {
            for (Player player : Bukkit.getOnlinePlayers()) {
                // PlayerEvent carries no packet event, and online players are not temporary, so it
                // is queued directly.
                PlayerManager.addEvent(new PlayerEvent(player));
                PacketContainer packet = new PacketContainer(PacketType.Play.Server.TRANSACTION);
                // Ids come from the player's user record, so each send gets that user's next id
                // rather than a shared counter.
                short transactionId = PlayerManager.getUser(player.getUniqueId()).nextTransactionId();
                // Writes 0 to the first integer field, the id to the first short field and false
                // to the first boolean field of the packet.
                packet.getIntegers().write(0, 0);
                packet.getShorts().write(0, transactionId);
                packet.getBooleans().write(0, false);

                try {
                    protocolManager.sendServerPacket(player, packet);
                    // The time is stored only after the send returns without error, so a failed
                    // send leaves no entry. nanoTime is monotonic and suits measuring the delay
                    // until a reply.
                    pingTimes.get(player).put(transactionId, System.nanoTime());
                } catch (InvocationTargetException ignored) {
                }
            }
        });
    }

    /**
     * Every listener is registered at HIGHEST priority and receives this manager; ProtocolLib
     * calls each one for the packet types passed to it.
     */
    private void registerListeners() {

        // USE_ENTITY also gets UseEntityListener below, so both listeners see each of those
        // packets.
        protocolManager.addPacketListener(new IntegerPacketListener(this, AntiCheat.plugin, ListenerPriority.HIGHEST, Play.Client.USE_ENTITY));

        //POSITION BASED PACKET LISTENERS
        protocolManager.addPacketListener(new MovementPacketListener(this, AntiCheat.plugin, ListenerPriority.HIGHEST,
                PacketType.Play.Client.FLYING, PacketType.Play.Client.POSITION,
                PacketType.Play.Client.POSITION_LOOK, PacketType.Play.Client.LOOK));

        protocolManager.addPacketListener(new EntityActionListener(this, AntiCheat.plugin, ListenerPriority.HIGHEST,
                Play.Client.ENTITY_ACTION));

        //TRANSACTION REPLY PACKET LISTENER
        protocolManager.addPacketListener(new TransactionResponseListener(this, AntiCheat.plugin, ListenerPriority.HIGHEST,
                Play.Client.TRANSACTION));

        //TRANSACTION TRACKER PACKET LISTENER
        protocolManager.addPacketListener(new TransactionSendListener(this, AntiCheat.plugin, ListenerPriority.HIGHEST,
                Server.TRANSACTION));

        //FLAG SETTING PACKET LISTENERS
        protocolManager.addPacketListener(new AbilitiesListener(this, AntiCheat.plugin, ListenerPriority.HIGHEST,
                Play.Client.ABILITIES));

        //FLAG SENDING PACKET LISTENER
        protocolManager.addPacketListener(new FlagsSendListener(this, AntiCheat.plugin, ListenerPriority.HIGHEST,
                Server.ABILITIES));

        //INTERACTION PACKET LISTENER
        protocolManager.addPacketListener(new UseEntityListener(this, AntiCheat.plugin, ListenerPriority.HIGHEST,
                Play.Client.USE_ENTITY));

        //SWING PACKET LISTENER
        protocolManager.addPacketListener(new ArmAnimationListener(this, AntiCheat.plugin, ListenerPriority.HIGHEST,
                Play.Client.ARM_ANIMATION));

        //BLOCK PACKET LISTENER
        protocolManager.addPacketListener(new BlockDigListener(this, AntiCheat.plugin, ListenerPriority.HIGHEST,
                Play.Client.BLOCK_DIG));

        //VELOCITY PACKET LISTENER
        protocolManager.addPacketListener(new VelocityListener(this, AntiCheat.plugin, ListenerPriority.HIGHEST,
                Server.ENTITY_VELOCITY));

        //KEEP ALIVE PACKET LISTENER
        protocolManager.addPacketListener(new KeepAliveReplyListener(this, AntiCheat.plugin, ListenerPriority.HIGHEST,
                Play.Client.KEEP_ALIVE));

        //KEEP ALIVE PACKET TRACKER
        protocolManager.addPacketListener(new KeepAliveListener(this, AntiCheat.plugin, ListenerPriority.HIGHEST,
                Server.KEEP_ALIVE));

        //WINDOW PACKET TRACKING LISTENERS
        protocolManager.addPacketListener(new OpenWindowListener(this, AntiCheat.plugin, ListenerPriority.HIGHEST,
                Server.OPEN_WINDOW));
        protocolManager.addPacketListener(new CloseWindowListener(this, AntiCheat.plugin, ListenerPriority.HIGHEST,
                Play.Client.CLOSE_WINDOW));
        protocolManager.addPacketListener(new ItemPacketListener(this, AntiCheat.plugin, ListenerPriority.HIGHEST,
                Play.Client.WINDOW_CLICK));

        //PLAYER POSITION PACKET LISTENER
        protocolManager.addPacketListener(new OutgoingPositionListener(this, AntiCheat.plugin, ListenerPriority.HIGHEST,
                Server.POSITION));

        // TELEPORT_ACCEPT is listened for only when the server version is v1_12_R1; on other
        // versions no listener is added for it.
        if (PlayerManager.getVersion().equals(ServerVersion.v1_12_R1)) {
            //TELEPORT PACKET LISTENER
            protocolManager.addPacketListener(new TeleportAcceptListener(this, AntiCheat.plugin, ListenerPriority.HIGHEST,
                    Play.Client.TELEPORT_ACCEPT));
        }

        //USE ITEM PACKET LISTENER
        protocolManager.addPacketListener(new BlockPlaceListener(this, AntiCheat.plugin, ListenerPriority.HIGHEST,
                Play.Client.BLOCK_PLACE));

        //BLOCK PLACEMENT PACKET LISTENER
        protocolManager.addPacketListener(new UseItemListener(this, AntiCheat.plugin, ListenerPriority.HIGHEST,
                Play.Client.USE_ITEM));

        protocolManager.addPacketListener(new HeldItemSlotListener(this, AntiCheat.plugin, ListenerPriority.HIGHEST,
                Play.Client.HELD_ITEM_SLOT));

        //POSITION PACKET LISTENER
        protocolManager.addPacketListener(new EntityMoveListener(this, AntiCheat.plugin, ListenerPriority.HIGHEST,
                Server.REL_ENTITY_MOVE, Server.REL_ENTITY_MOVE_LOOK, Server.ENTITY_LOOK));

        //POSITION PACKET LISTENER
        protocolManager.addPacketListener(new EntityTeleportListener(this, AntiCheat.plugin, ListenerPriority.HIGHEST,
                Server.ENTITY_TELEPORT));

        protocolManager.addPacketListener(new SettingsListener(this, AntiCheat.plugin, ListenerPriority.HIGHEST,
                Play.Client.SETTINGS));
    }

    /**
     * pendingTransactions must exist before registerListeners, since packets can reach the new
     * listeners as soon as they are added.
     */
    public AntiCheatManager() {
        this.pendingTransactions = new ConcurrentHashMap<>();
        registerListeners();
        sendTransactionPings();
    }
}
