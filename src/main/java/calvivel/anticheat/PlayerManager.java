/*
 * Keeps each player's PlayerState in a static concurrent map and routes wrapped events to it. It
 * also sends alerts, runs punishment commands and writes raw position and velocity packets through
 * ProtocolLibrary. Join installs fresh state, and getUser creates state for lookups that arrive
 * first.
 */
package calvivel.anticheat;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.events.PacketContainer;
import com.google.common.collect.ArrayListMultimap;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.util.Vector;

public final class PlayerManager implements Listener {
   /**
    * Player data keyed by UUID, shared by the packet threads and the main thread. Entries are
    * added on join or first lookup and removed on quit.
    */
   private static final Map players = new ConcurrentHashMap();

   /**
    * Sends the formatted alert to online players who have the uwuac.alerts permission and whose
    * own state has enabled set.
    */
   public static void sendAlert(Check check, float val, PlayerState context, String message) {
      TextComponent component = AlertFormatter.format(context, check, message, val);
      for (Player p : Bukkit.getOnlinePlayers()) {
         if (p.hasPermission("uwuac.alerts") && ((PlayerState)players.get(p.getUniqueId())).enabled) {
            p.spigot().sendMessage(component);
         }
      }

      Check c = context.getCheck(check.getClass());
      c.getThreshold().add(val);
      // val is added to the threshold of the check held in this player's state, and the passed
      // check's threshold is then compared. Punishment fires only when its integer part equals ban
      // violations exactly. With 10 ban violations, 9.4 + 1 gives 10.4 and punishes, but 9.4 + 2
      // gives 11.4 and does not. The command runs on the main thread.
      if ((int)check.getThreshold().getValue() == check.getBanViolations()) {
         Bukkit.getScheduler().runTask(AntiCheat.plugin, () -> {
            Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), AlertFormatter.formatCommand(check.getPunishment(), context, check, message, (int)val));
         });
         check.getThreshold().reset();
      }
   }

   public static PlayerState getUser(UUID uuid) {
      // putIfAbsent keeps one stored state when two first lookups race, and the losing object is
      // dropped.
      if (!players.containsKey(uuid)) {
         players.putIfAbsent(uuid, new PlayerState(Bukkit.getPlayer(uuid)));
      }

      return (PlayerState)players.get(uuid);
   }

   public static ServerVersion getVersion() {
      // The version is the fourth dot-separated part of the server class's package name. valueOf
      // throws IllegalArgumentException for a name with no matching constant.
      return ServerVersion.valueOf(Bukkit.getServer().getClass().getPackage().getName().split("\\.")[3]);
   }

   public static void sendPosition(Player player, Location location) {
      try {
         PacketContainer position = new PacketContainer(PacketType.Play.Server.POSITION);
         // writeDefaults fills every field first, so fields not written below are not left unset.
         position.getModifier().writeDefaults();
         position.getDoubles().write(0, location.getX());
         position.getDoubles().write(1, location.getY());
         position.getDoubles().write(2, location.getZ());
         position.getFloat().write(0, location.getYaw());
         position.getFloat().write(1, location.getPitch());
         // Any failure while building or sending is swallowed, so the player simply gets no
         // packet.
         ProtocolLibrary.getProtocolManager().sendServerPacket(player, position);
      } catch (Exception e) {
      }

   }

   public static void addEvent(AntiCheatEvent event) {
      Player player = event.getPlayer();
      getUser(player.getUniqueId()).onPacket(event);
      // The first event gives this player an empty ping time map; later ones keep it.
      AntiCheatManager.pingTimes.putIfAbsent(event.getPlayer(), ArrayListMultimap.create());
   }

   public static void sendVelocity(Player player, Vector vec) {
      try {
         PacketContainer packetContainer = new PacketContainer(PacketType.Play.Server.ENTITY_VELOCITY);
         packetContainer.getModifier().writeDefaults();
         packetContainer.getIntegers().write(0, player.getEntityId());
         // Each component is multiplied by 800 and truncated to int: 0.5 becomes 400, and -0.001
         // becomes 0.
         packetContainer.getIntegers().write(1, (int)(vec.getX() * 800.0D));
         packetContainer.getIntegers().write(2, (int)(vec.getY() * 800.0D));
         packetContainer.getIntegers().write(3, (int)(vec.getZ() * 800.0D));
         ProtocolLibrary.getProtocolManager().sendServerPacket(player, packetContainer);
      } catch (Exception e) {
      }

   }

   @EventHandler
   public void onJoin(PlayerJoinEvent event) {
      UUID uuid = event.getPlayer().getUniqueId();
      // Join replaces any state that getUser created earlier with a fresh one.
      players.put(uuid, new PlayerState(event.getPlayer()));
   }

   @EventHandler
   public void onQuit(PlayerQuitEvent event) {
      // Leaving drops the player's data and ping times and stops the player's check thread.
      PlayerState data = (PlayerState)players.remove(event.getPlayer().getUniqueId());
      AntiCheatManager.pingTimes.remove(event.getPlayer());
      if (data != null) {
         data.executor.shutdown();
      }
   }
}
