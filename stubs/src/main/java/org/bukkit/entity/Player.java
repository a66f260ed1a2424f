// Stand-in for the Bukkit API (not the real host): a connected player.
package org.bukkit.entity;

import net.md_5.bungee.api.chat.BaseComponent;
import org.bukkit.GameMode;
import org.bukkit.command.CommandSender;

public interface Player extends LivingEntity, CommandSender {
    Player getPlayer();

    boolean isOp();

    float getWalkSpeed();

    boolean getAllowFlight();

    void setAllowFlight(boolean allow);

    boolean isFlying();

    boolean isSprinting();

    boolean isSneaking();

    GameMode getGameMode();

    void setGameMode(GameMode mode);

    void kickPlayer(String reason);

    Spigot spigot();

    /**
     * This is an interface here; in Spigot it is a class whose methods CraftPlayer overrides.
     */
    interface Spigot {
        void sendMessage(BaseComponent component);
    }
}
