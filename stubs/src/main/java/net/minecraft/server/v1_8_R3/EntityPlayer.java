// Stand-in for the server internals (not the real host): the internal player.
package net.minecraft.server.v1_8_R3;

public class EntityPlayer {
    public int ping;
}
