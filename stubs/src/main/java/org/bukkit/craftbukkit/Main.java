// Stand-in for CraftBukkit (not the real host): runs the server with one plugin and a console script.
//
// java -jar stubs/target/server.jar <plugin jar> [v1_12_R1] [script file]
// Starts the server (default v1_8_R3) in ./run, enables the plugin, then runs lines from the script
// (or standard input) until "stop" or the end. Blank lines and lines starting with # are skipped.
//   join <name> [op]            connect <name> (login not finished)       quit <name>
//   perm <name> <permission>    as <name> <command line>   (runs a command as that player)
//   move <name> x y z onGround  look <name> yaw pitch onGround  movelook <name> x y z yaw pitch onGround
//   flying <name> onGround      attack <name> <player name|entity id>     swing <name>
//   action <name> <PlayerAction|none>      place <name> x y z face cx cy cz (face 0-5: down up n s w e)
//   dig <name> <PlayerDigType> x y z face  keepalive <name> <id>      transaction <name> <id>
//   setblock x y z <Material>   velocity <name> x y z      tp <name> x y z
//   effect <name> <SPEED|SLOW|JUMP> <amplifier> <ticks>   gamemode <name> <mode>
//   allowflight <name> <true|false>        ping <name> <ms>           sleep <ms>
//   repeat <N> <everyMs> <line>  ({i} is the repetition from 0, {a+b*i} or {a-b*i} is a + b * i or a - b * i)
//   stop                        anything else is a console command (kick <player> [reason], plugin commands)
package org.bukkit.craftbukkit;

import com.comphenix.protocol.wrappers.EnumWrappers.PlayerAction;
import com.comphenix.protocol.wrappers.EnumWrappers.PlayerDigType;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.craftbukkit.entity.CraftPlayer;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

public final class Main {
    private static final Pattern LINEAR = Pattern.compile("\\{(-?[\\d.]+)([+-]-?[\\d.]+)\\*i\\}");

    private Main() {}

    public static void main(String[] args) throws IOException {
        if (args.length == 0) {
            System.out.println("usage: java -jar server.jar <plugin jar> [v1_12_R1] [script file]");
            return;
        }
        String version = "v1_8_R3", script = null;
        for (int i = 1; i < args.length; i++) {
            if (args[i].matches("v\\d+_\\d+_R\\d+")) version = args[i];
            else script = args[i];
        }
        StandInServer s = StandInServer.start(new File("run"), version);
        try {
            s.loadPlugin(new File(args[0]));
        } catch (RuntimeException e) {
            s.error("Could not enable " + args[0], e);
        }
        try (BufferedReader in = new BufferedReader(script == null ? new InputStreamReader(System.in) : new FileReader(script))) {
            for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
                if (!line.trim().isEmpty() && !line.trim().startsWith("#")) exec(s, line);
            }
        }
        s.stop();
        System.exit(0);
    }

    /** Runs one console line (see the top of this file); an error is printed. */
    public static void exec(StandInServer s, String line) {
        s.print("> " + line.trim());
        String[] w = line.trim().split("\\s+");
        try {
            switch (w[0]) {
                case "sleep": Thread.sleep(Long.parseLong(w[1])); return;
                case "repeat": repeat(s, Integer.parseInt(w[1]), Long.parseLong(w[2]), line.trim().split("\\s+", 4)[3]); return;
                case "join": s.join(w[1], w.length > 2 && w[2].equals("op")); return;
                case "connect": s.connect(w[1]); return;
                case "quit": s.quit(w[1]); return;
                case "as": s.dispatchCommand(player(s, w[1]), line.trim().split("\\s+", 3)[2]); return;
                case "move": player(s, w[1]).move(d(w[2]), d(w[3]), d(w[4]), b(w[5])); return;
                case "look": player(s, w[1]).look(f(w[2]), f(w[3]), b(w[4])); return;
                case "movelook": player(s, w[1]).moveLook(d(w[2]), d(w[3]), d(w[4]), f(w[5]), f(w[6]), b(w[7])); return;
                case "flying": player(s, w[1]).flying(b(w[2])); return;
                case "attack": player(s, w[1]).attack(w[2].matches("-?\\d+") ? i(w[2]) : player(s, w[2]).getEntityId()); return;
                case "swing": player(s, w[1]).swing(); return;
                case "action": player(s, w[1]).action(w[2].equals("none") ? null : PlayerAction.valueOf(w[2])); return;
                case "place": player(s, w[1]).place(i(w[2]), i(w[3]), i(w[4]), i(w[5]), f(w[6]), f(w[7]), f(w[8])); return;
                case "dig": player(s, w[1]).dig(PlayerDigType.valueOf(w[2]), i(w[3]), i(w[4]), i(w[5]), i(w[6])); return;
                case "keepalive": player(s, w[1]).keepAlive(Long.parseLong(w[2])); return;
                case "transaction": player(s, w[1]).transaction(Short.parseShort(w[2])); return;
                default:
            }
            synchronized (s.lock) {
                switch (w[0]) {
                    case "setblock":
                        s.world.getBlockAt(i(w[1]), i(w[2]), i(w[3])).setType(Material.valueOf(w[4]));
                        s.print("Set " + w[1] + "," + w[2] + "," + w[3] + " to " + w[4]);
                        return;
                    case "perm": player(s, w[1]).grant(w[2]); return;
                    case "velocity": player(s, w[1]).setVelocity(new Vector(d(w[2]), d(w[3]), d(w[4]))); return;
                    case "tp":
                        Location l = player(s, w[1]).getLocation();
                        player(s, w[1]).teleport(new Location(l.getWorld(), d(w[2]), d(w[3]), d(w[4]), l.getYaw(), l.getPitch()));
                        return;
                    case "effect": player(s, w[1]).addPotionEffect(new PotionEffect(PotionEffectType.getByName(w[2]), i(w[4]), i(w[3]))); return;
                    case "gamemode": player(s, w[1]).setGameMode(GameMode.valueOf(w[2].toUpperCase(Locale.ROOT))); return;
                    case "allowflight": player(s, w[1]).setAllowFlight(b(w[2])); return;
                    case "ping": player(s, w[1]).setPing(i(w[2])); return;
                    default: s.dispatchCommand(s.console, line.trim());
                }
            }
        } catch (Exception e) {
            s.error("Error in '" + line.trim() + "'", e);
        }
    }

    private static void repeat(StandInServer s, int n, long everyMs, String line) throws InterruptedException {
        long start = System.currentTimeMillis();
        for (int i = 0; i < n; i++) {
            Matcher m = LINEAR.matcher(line.replace("{i}", String.valueOf(i)));
            StringBuffer out = new StringBuffer();
            while (m.find()) {
                double v = Double.parseDouble(m.group(1)) + Double.parseDouble(m.group(2).replace("+", "")) * i;
                m.appendReplacement(out, v == Math.rint(v) && Math.abs(v) < 1e15 ? String.valueOf((long) v) : String.valueOf(v));
            }
            exec(s, m.appendTail(out).toString());
            long wait = start + (i + 1) * everyMs - System.currentTimeMillis();
            if (wait > 0) Thread.sleep(wait);
        }
    }

    private static CraftPlayer player(StandInServer s, String name) {
        CraftPlayer p = s.player(name);
        if (p == null) throw new IllegalArgumentException("no player " + name);
        return p;
    }

    private static double d(String v) { return Double.parseDouble(v); }

    private static float f(String v) { return Float.parseFloat(v); }

    private static int i(String v) { return Integer.parseInt(v); }

    /** Only "true" is true; anything else but "false" is an error. */
    private static boolean b(String v) {
        if (!v.equals("true") && !v.equals("false")) throw new IllegalArgumentException("not a boolean: " + v);
        return v.equals("true");
    }
}
