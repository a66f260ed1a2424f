// Stand-in for ProtocolLib (not the real library): a packet: typed fields by index; only the fields written are present.
package com.comphenix.protocol.events;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.reflect.StructureModifier;
import com.comphenix.protocol.wrappers.BlockPosition;
import com.comphenix.protocol.wrappers.EnumWrappers;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.inventory.ItemStack;

public class PacketContainer {
    private final PacketType type;
    /** Field kind and index (e.g. "double0") to value. */
    private final Map<String, Object> fields = Collections.synchronizedMap(new TreeMap<>());

    public PacketContainer(PacketType type) { this.type = type; }

    public PacketType getType() { return type; }

    /** All fields of the type's layout, in order. */
    public StructureModifier<Object> getModifier() { return of(null); }

    public StructureModifier<Integer> getIntegers() { return of("int"); }

    public StructureModifier<Short> getShorts() { return of("short"); }

    public StructureModifier<Long> getLongs() { return of("long"); }

    public StructureModifier<Boolean> getBooleans() { return of("boolean"); }

    public StructureModifier<Double> getDoubles() { return of("double"); }

    public StructureModifier<Float> getFloat() { return of("float"); }

    public StructureModifier<Byte> getBytes() { return of("byte"); }

    public StructureModifier<EnumWrappers.EntityUseAction> getEntityUseActions() { return of("useAction"); }

    public StructureModifier<BlockPosition> getBlockPositionModifier() { return of("blockPosition"); }

    public StructureModifier<EnumWrappers.Direction> getDirections() { return of("direction"); }

    public StructureModifier<EnumWrappers.PlayerDigType> getPlayerDigTypes() { return of("digType"); }

    public StructureModifier<EnumWrappers.PlayerAction> getPlayerActions() { return of("playerAction"); }

    public StructureModifier<ItemStack> getItemModifier() { return of("item"); }

    /** Integer fields read as the world's entity with that id, or null. */
    public StructureModifier<Entity> getEntityModifier(World world) { return new StructureModifier<>(type, fields, "int", world); }

    private <T> StructureModifier<T> of(String kind) { return new StructureModifier<>(type, fields, kind, null); }

    @Override
    public String toString() { return type + "" + fields; }
}
