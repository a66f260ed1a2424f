// Stand-in for ProtocolLib (not the real library): enums of packet fields.
package com.comphenix.protocol.wrappers;

public final class EnumWrappers {
    private EnumWrappers() {}

    public enum EntityUseAction { INTERACT, ATTACK, INTERACT_AT }

    public enum PlayerDigType { START_DESTROY_BLOCK, ABORT_DESTROY_BLOCK, STOP_DESTROY_BLOCK, DROP_ALL_ITEMS, DROP_ITEM, RELEASE_USE_ITEM }

    public enum PlayerAction { START_SNEAKING, STOP_SNEAKING, STOP_SLEEPING, START_SPRINTING, STOP_SPRINTING, RIDING_JUMP, OPEN_INVENTORY }

    /** In protocol order: 0 down, 1 up, 2 north, 3 south, 4 west, 5 east. */
    public enum Direction { DOWN, UP, NORTH, SOUTH, WEST, EAST }
}
