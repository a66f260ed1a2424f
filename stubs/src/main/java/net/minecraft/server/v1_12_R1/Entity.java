// Stand-in for the server internals (not the real host): an internal entity.
package net.minecraft.server.v1_12_R1;

public class Entity {}
