// Stand-in for ProtocolLib (not the real library): reads and writes a packet's fields of one kind by index.
package com.comphenix.protocol.reflect;

import com.comphenix.protocol.PacketType;
import java.util.Map;
import org.bukkit.World;
import org.bukkit.entity.Entity;

public class StructureModifier<T> {
    private final PacketType type;
    private final Map<String, Object> fields;
    private final String kind;
    private final World world;

    /** kind null: every field of the type's layout; world set: integers read as entities of that world. */
    public StructureModifier(PacketType type, Map<String, Object> fields, String kind, World world) {
        this.type = type;
        this.fields = fields;
        this.kind = kind;
        this.world = world;
    }

    /** Throws FieldAccessException for a field the packet does not hold. */
    @SuppressWarnings("unchecked")
    public T read(int index) {
        String key = key(index);
        Object v;
        synchronized (fields) {
            if (!fields.containsKey(key)) throw new FieldAccessException("No field " + key + " in " + type);
            v = fields.get(key);
        }
        if (world == null) return (T) v;
        for (Entity e : world.getEntities()) {
            if (v != null && e.getEntityId() == (Integer) v) return (T) e;
        }
        return null;
    }

    public StructureModifier<T> write(int index, T value) {
        fields.put(key(index), value);
        return this;
    }

    /** Sets this modifier's fields of the type's layout to 0, false or null. */
    public StructureModifier<T> writeDefaults() {
        for (int i = 0; i < type.layout.length; i++) {
            String k = type.layout[i];
            if (kind == null || kind.equals(k)) fields.put(slot(i), k.equals("int") ? (Object) 0 : k.equals("double") ? (Object) 0.0 : k.equals("float") ? (Object) 0f : null);
        }
        return this;
    }

    private String key(int index) { return kind != null ? kind + index : slot(index); }

    /** Field i of the layout as kind and index among its kind. */
    private String slot(int i) {
        if (i < 0 || i >= type.layout.length) throw new FieldAccessException("No field " + i + " in " + type);
        int n = 0;
        for (int j = 0; j < i; j++) {
            if (type.layout[j].equals(type.layout[i])) n++;
        }
        return type.layout[i] + n;
    }
}
