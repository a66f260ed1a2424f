package calvivel.anticheat;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.chat.TextComponent;

/**
 * Builds the player-facing texts from the messages of the current style in language.yml.
 */
public class AlertFormatter {

    public static String getMessage(String key) {
        return (String) MessageCache.getRawMessage(key);
    }

    /**
     * Turns '&' colour codes into chat colours.
     */
    public static String colorize(String text) {
        return ChatColor.translateAlternateColorCodes('&', text);
    }

    public static String format(String text) {
        return colorize(text);
    }

    public static TextComponent format(PlayerState data, Check check, String verbose, float vl) {
        return new TextComponent(TextComponent.fromLegacyText(colorize(fill(getMessage("alert"), data, check, verbose, vl))));
    }

    /**
     * The punishment is a console command, so it is filled but not coloured.
     */
    public static String formatCommand(String punishment, PlayerState data, Check check, String verbose, int vl) {
        return fill(punishment, data, check, verbose, vl);
    }

    public static String unknownCommand(String arg) {
        return colorize(getMessage("unknown")).replace("%command%", arg);
    }

    private static String fill(String text, PlayerState data, Check check, String verbose, Object vl) {
        return text.replace("%player%", data.getPlayer().getName()).replace("%check%", check.getName())
                .replace("%verbose%", verbose).replace("%vl%", String.valueOf(vl));
    }
}
