// Stand-in for the Bukkit API (not the real host): potion effect types.
package org.bukkit.potion;

import java.util.Locale;

public enum PotionEffectType {
    SPEED, SLOW, JUMP;

    public String getName() { return name(); }

    /** Null when there is no such type. */
    public static PotionEffectType getByName(String name) {
        for (PotionEffectType t : values()) {
            if (t.name().equals(name.toUpperCase(Locale.ROOT))) return t;
        }
        return null;
    }
}
