/*
 * Resolves language messages by path under the configured style and memoizes each lookup in a
 * static map. The style is cached under the key "style", and message keys become "style.path". A
 * null lookup is stored, but it is read again on the next call, because null counts as a miss.
 */
package calvivel.anticheat;

import java.util.HashMap;

public class MessageCache {

    public static HashMap cache = new HashMap();
    public static String getFormattedMessage(String path) {
        return AlertFormatter.format((String) getRawMessage(path));
    }

    public static String getStyle() {
        String style = (String) cache.getOrDefault("style", null);
        if(style == null) {
            style = AntiCheat.getLanguageConfig().getString("style");
            cache.put("style", style);
        }
        return style;
    }
    public static Object getRawMessage(String path) {
        String result = (String) cache.getOrDefault(getStyle() + "." + path, null);
        if(result == null) {
            result = AntiCheat.getLanguageConfig().getString(getStyle() + "." + path);
            cache.put(getStyle() + "." + path, result);
        }
        return result;
    }

    public static Object getRawValue(String path) {
        return getRawMessage(path);
    }
}
