// Stand-in for the server internals (not the real host): the internal player.
package net.minecraft.server.v1_12_R1;

public class EntityPlayer extends Entity {
    public int ping;
}
