// Stand-in for CraftBukkit (not the real host): the server: main thread, scheduler, world "world", players, console, plugin loading.
package org.bukkit.craftbukkit;

import com.comphenix.protocol.ProtocolManager;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.LockSupport;
import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.entity.CraftPlayer;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class StandInServer implements Server {
    /** The server folder; plugin data goes to plugins/<name>/ in it. */
    public final File dir;
    /** v1_8_R3 or v1_12_R1, from the versioned subclass's package. */
    public final String version = getClass().getPackage().getName().split("\\.")[3];
    /** Serializes server-side handling: main-thread tasks, client packets, console commands. Reentrant. */
    public final Object lock = new Object();
    public final ProtocolManager protocol = new ProtocolManager(this);
    public final Console console = new Console();
    public final CraftWorld world;
    private final List<String> log = new ArrayList<>();
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "Scheduler async");
        t.setDaemon(true);
        return t;
    });
    private final BukkitScheduler scheduler = new BukkitScheduler(pool, this::print);
    private final PluginManager pluginManager = new PluginManager(this::print);
    private final Map<String, PluginCommand> commands = new ConcurrentHashMap<>();
    private final List<CraftPlayer> online = new CopyOnWriteArrayList<>();
    private final Map<String, CraftPlayer> connections = new ConcurrentHashMap<>();
    private final Thread main = new Thread(this::run, "Server thread");
    private volatile boolean running = true;

    protected StandInServer(File dir) {
        this.dir = dir;
        try {
            world = new CraftWorld("world", version);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Creates the server of that version (v1_8_R3 or v1_12_R1), makes it Bukkit's and starts ticking. */
    public static StandInServer start(File dir, String version) {
        StandInServer s;
        try {
            s = (StandInServer) Class.forName("org.bukkit.craftbukkit." + version + ".CraftServer")
                    .getConstructor(File.class).newInstance(dir);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No server version " + version, e);
        }
        Bukkit.setServer(s);
        s.main.start();
        s.print("Stand-in server " + version + " started in " + dir);
        return s;
    }

    /** 20 ticks a second in real time; a tick runs the due tasks under the lock. */
    private void run() {
        long next = System.nanoTime();
        while (running) {
            synchronized (lock) {
                scheduler.tick();
            }
            next += 50_000_000L;
            if (System.nanoTime() - next > 2_000_000_000L) next = System.nanoTime();
            long wait;
            while (running && (wait = next - System.nanoTime()) > 0) LockSupport.parkNanos(wait);
        }
    }

    /** Disables the plugins and stops the threads. */
    public void stop() {
        running = false;
        try {
            main.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        synchronized (lock) {
            for (Plugin p : pluginManager.plugins.values()) {
                print("Disabling " + p.getName());
                try {
                    ((JavaPlugin) p).onDisable();
                } catch (Throwable t) {
                    error("Error disabling " + p.getName(), t);
                }
            }
            pluginManager.plugins.clear();
        }
        pool.shutdownNow();
        print("Server stopped");
    }

    /** Everything the server shows: to stdout and to the log. */
    public void print(String line) {
        synchronized (log) {
            log.add(line);
            System.out.println(line);
        }
    }

    public void error(String what, Throwable t) {
        print(what + ": " + t);
        t.printStackTrace();
    }

    /** A snapshot of everything printed so far. */
    public List<String> log() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    /** Loads a plugin from a jar or classes folder holding plugin.yml, registers its commands and enables it. */
    public JavaPlugin loadPlugin(File source) {
        try {
            URLClassLoader loader = new URLClassLoader(new URL[] {source.toURI().toURL()}, getClass().getClassLoader());
            URL yml = loader.findResource("plugin.yml");
            if (yml == null) throw new IllegalArgumentException("no plugin.yml");
            PluginDescriptionFile d;
            try (InputStream in = yml.openStream()) {
                d = new PluginDescriptionFile(in);
            }
            synchronized (lock) {
                JavaPlugin.nextServer = this;
                JavaPlugin.nextDescription = d;
                JavaPlugin.nextDataFolder = new File(dir, "plugins/" + d.getName());
                JavaPlugin.nextLoader = loader;
                JavaPlugin p = (JavaPlugin) Class.forName(d.getMain(), true, loader).getConstructor().newInstance();
                pluginManager.plugins.put(d.getName(), p);
                // A name declared again replaces the earlier command, and plugin.yml aliases are
                // not registered; CraftBukkit keeps the first command, reaches a later one only
                // through its plugin-name prefix, and registers aliases.
                d.getCommands().forEach((name, props) -> commands.put(name.toLowerCase(Locale.ROOT),
                        new PluginCommand(name, props.get("usage") == null ? "" : props.get("usage").toString())));
                print("Enabling " + d.getName() + " v" + d.getVersion());
                // onLoad is never called here; CraftBukkit calls it before enabling the plugin.
                p.onEnable();
                return p;
            }
        } catch (Exception e) {
            throw new IllegalStateException("Could not load plugin " + source, e);
        }
    }

    /** A player logs in: at (0.5, 64, 0.5) of world "world", on the ground, online; fires PlayerJoinEvent. */
    public CraftPlayer join(String name, boolean op) {
        synchronized (lock) {
            CraftPlayer p = open(name, false);
            p.setOp(op);
            online.add(p);
            world.entities.add(p);
            // The message is fixed and printed before the event; CraftBukkit broadcasts the
            // event's join message once the listeners have run.
            print(name + " joined the game");
            pluginManager.callEvent(new PlayerJoinEvent(p));
            return p;
        }
    }

    /** A connection whose login has not finished: never online, its packets are temporary. */
    public CraftPlayer connect(String name) {
        synchronized (lock) {
            CraftPlayer p = open(name, true);
            print(name + " connected (login not finished)");
            return p;
        }
    }

    private CraftPlayer open(String name, boolean temporary) {
        CraftPlayer old = connections.get(name);
        if (old != null) old.kickPlayer("You logged in from another location");
        CraftPlayer p = new CraftPlayer(this, name, temporary);
        connections.put(name, p);
        return p;
    }

    public void quit(String name) {
        CraftPlayer p = connections.get(name);
        if (p != null) disconnect(p, name + " left the game");
    }

    /** Stand-in: closes p's connection (removes it from the online list and the world), prints why; fires PlayerQuitEvent if p had joined. */
    public void disconnect(CraftPlayer p, String why) {
        synchronized (lock) {
            // The player leaves the online list and the world before PlayerQuitEvent fires, so
            // listeners no longer find it there; CraftBukkit fires the event first and removes the
            // player afterwards.
            boolean joined = online.remove(p);
            world.entities.remove(p);
            connections.remove(p.getName(), p);
            print(why);
            if (joined) pluginManager.callEvent(new PlayerQuitEvent(p));
        }
    }

    public boolean isConnected(CraftPlayer p) { return connections.get(p.getName()) == p; }

    /** Stand-in: the open connection of that name (joined or not), or null. */
    public CraftPlayer player(String name) { return connections.get(name); }

    @Override
    public PluginManager getPluginManager() { return pluginManager; }

    @Override
    public BukkitScheduler getScheduler() { return scheduler; }

    @Override
    public Console getConsoleSender() { return console; }

    @Override
    public PluginCommand getPluginCommand(String name) { return commands.get(name.toLowerCase(Locale.ROOT)); }

    @Override
    public Collection<CraftPlayer> getOnlinePlayers() { return Collections.unmodifiableList(online); }

    @Override
    public CraftPlayer getPlayer(UUID id) {
        for (CraftPlayer p : online) {
            if (p.getUniqueId().equals(id)) return p;
        }
        return null;
    }

    /** Plugin commands go to their executor; "kick <player> [reason]" is built in. */
    @Override
    public boolean dispatchCommand(CommandSender sender, String line) {
        synchronized (lock) {
            print(sender.getName() + " issued server command: /" + line);
            String[] w = line.trim().split("\\s+");
            String[] args = Arrays.copyOfRange(w, 1, w.length);
            PluginCommand c = getPluginCommand(w[0]);
            if (c != null) {
                try {
                    // The command's plugin.yml permission is never checked, and a command with no
                    // executor set shows its usage; CraftBukkit tests the permission first and
                    // uses the owning plugin as the default executor.
                    if ((c.getExecutor() == null || !c.getExecutor().onCommand(sender, c, w[0], args)) && !c.usage.isEmpty()) {
                        sender.sendMessage(c.usage.replace("<command>", w[0]));
                    }
                } catch (Throwable t) {
                    error("Error running /" + line, t);
                    sender.sendMessage("An internal error occurred while attempting to perform this command");
                }
                return true;
            }
            if (w[0].equalsIgnoreCase("kick") && args.length > 0) {
                CraftPlayer p = sender.hasPermission("bukkit.command.kick") ? connections.get(args[0]) : null;
                if (p == null) sender.sendMessage(sender.hasPermission("bukkit.command.kick") ? "Player " + args[0] + " not found" : "No permission");
                else p.kickPlayer(args.length > 1 ? String.join(" ", Arrays.copyOfRange(args, 1, args.length)) : "Kicked by an operator");
                return p != null;
            }
            sender.sendMessage("Unknown command: " + w[0]);
            return false;
        }
    }

    /** The console: has every permission and keeps the messages it was sent. */
    public class Console implements ConsoleCommandSender {
        public final List<String> messages = new CopyOnWriteArrayList<>();

        @Override
        public void sendMessage(String message) {
            messages.add(message);
            print("[to console] " + message);
        }

        @Override
        public boolean hasPermission(String permission) { return true; }

        @Override
        public String getName() { return "CONSOLE"; }
    }
}
