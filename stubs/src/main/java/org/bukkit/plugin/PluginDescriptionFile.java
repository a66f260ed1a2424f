// Stand-in for the Bukkit API (not the real host): a plugin's plugin.yml.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
    private final String name, version, main;
    private final Map<String, Map<String, Object>> commands = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public PluginDescriptionFile(InputStream in) {
        Map<String, Object> m = new Yaml().load(in);
        if (m == null || m.get("name") == null || m.get("main") == null) {
            throw new IllegalArgumentException("plugin.yml needs a name and a main");
        }
        name = m.get("name").toString();
        // A missing version gives the text null here, while Bukkit rejects a plugin.yml without
        // one.
        version = String.valueOf(m.get("version"));
        main = m.get("main").toString();
        if (m.get("commands") instanceof Map) {
            ((Map<Object, Object>) m.get("commands")).forEach((k, v) -> commands.put(k.toString(),
                    v instanceof Map ? (Map<String, Object>) v : new LinkedHashMap<>()));
        }
    }

    public String getName() { return name; }

    public String getVersion() { return version; }

    public String getMain() { return main; }

    /** Command name to its properties, in declaration order. */
    public Map<String, Map<String, Object>> getCommands() { return commands; }
}
