// Stand-in for the Bukkit API (not the real host): block and item types.
package org.bukkit;

public enum Material {
    AIR(false), STONE(true), DIRT(true), GRASS(true), BEDROCK(true), ICE(true), PACKED_ICE(true), WATER(false),
    LAVA(false), LADDER(false), VINE(false), SLIME_BLOCK(true), WEB(false), STONE_SLAB(true), WOOD_STAIRS(true);

    private final boolean solid;

    Material(boolean solid) { this.solid = solid; }

    public boolean isSolid() { return solid; }
}
