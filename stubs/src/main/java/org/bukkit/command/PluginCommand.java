// Stand-in for the Bukkit API (not the real host): a command declared in a plugin.yml.
package org.bukkit.command;

public class PluginCommand extends Command {
    /** The plugin.yml usage text, shown when the executor returns false; empty shows nothing. */
    public final String usage;
    private volatile CommandExecutor executor;

    public PluginCommand(String name, String usage) {
        super(name);
        this.usage = usage;
    }

    public void setExecutor(CommandExecutor executor) { this.executor = executor; }

    public CommandExecutor getExecutor() { return executor; }
}
