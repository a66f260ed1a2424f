// Stand-in for the Bukkit API (not the real host): a configuration of nested maps, addressed by dot-separated paths.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class FileConfiguration {
    protected Map<String, Object> root = new LinkedHashMap<>();

    /** A scalar's text (numbers and booleans too); null when missing or a section. */
    public String getString(String path) {
        Object v = find(path);
        return v == null || v instanceof Map ? null : v.toString();
    }

    public boolean getBoolean(String path) { return Boolean.TRUE.equals(find(path)); }

    /** The scalar items of a list, as text; empty when the path holds no list. */
    public List<String> getStringList(String path) {
        List<String> out = new ArrayList<>();
        Object v = find(path);
        if (v instanceof List) {
            for (Object o : (List<?>) v) {
                if (o != null && !(o instanceof Map) && !(o instanceof List)) out.add(o.toString());
            }
        }
        return out;
    }

    /** Creates the sections on the way; a null value removes the key. */
    @SuppressWarnings("unchecked")
    public void set(String path, Object value) {
        String[] keys = path.split("\\.");
        Map<String, Object> m = root;
        for (int i = 0; i < keys.length - 1; i++) {
            Object c = m.get(keys[i]);
            if (!(c instanceof Map)) m.put(keys[i], c = new LinkedHashMap<String, Object>());
            m = (Map<String, Object>) c;
        }
        if (value == null) m.remove(keys[keys.length - 1]);
        else m.put(keys[keys.length - 1], value);
    }

    public void save(File file) throws IOException {
        file.getAbsoluteFile().getParentFile().mkdirs();
        Files.write(file.toPath(), saveToString().getBytes(StandardCharsets.UTF_8));
    }

    public abstract String saveToString();

    public Options options() { return new Options(); }

    public static class Options {
        /** No defaults are ever set in this stand-in, so there is nothing to copy. */
        public Options copyDefaults(boolean copy) { return this; }
    }

    private Object find(String path) {
        Object o = root;
        if (path.isEmpty()) return o;
        for (String k : path.split("\\.")) {
            if (!(o instanceof Map)) return null;
            o = ((Map<?, ?>) o).get(k);
        }
        return o;
    }
}
