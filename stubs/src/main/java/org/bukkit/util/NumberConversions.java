// Stand-in for the Bukkit API (not the real host): number helpers.
package org.bukkit.util;

public final class NumberConversions {
    private NumberConversions() {}

    public static int floor(double d) {
        int i = (int) d;
        return d < i ? i - 1 : i;
    }
}
