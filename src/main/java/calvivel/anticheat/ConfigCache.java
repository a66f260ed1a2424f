/*
 * Caches string values from the main config in a static map. getValue reads the cache first and
 * falls back to the config, and the typed getters parse that string.
 */
package calvivel.anticheat;

import java.util.HashMap;

public class ConfigCache {
   public static HashMap cache = new HashMap();

   public static int getInt(String cfg) {
      return Integer.parseInt(getValue(cfg).toString());
   }

   public static boolean getBoolean(String cfg) {
      return Boolean.parseBoolean(getValue(cfg).toString());
   }

   public static double getDouble(String cfg) {
      return Double.parseDouble(getValue(cfg).toString());
   }

   public static String getString(String cfg) {
      return getValue(cfg).toString();
   }

   public static Object getValue(String cfg) {
      String val = (String) cache.getOrDefault(cfg, null);
      // A null config value is stored as null, so it is read again on each call, and the typed
      // getters throw NullPointerException on it.
      if (val == null) {
         val = AntiCheat.getMainConfig().getString(cfg);
         cache.put(cfg, val);
      }

      return val;
   }
}
