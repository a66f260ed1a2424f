// Stand-in for ProtocolLib (not the real library): packet types of the play protocol.
package com.comphenix.protocol;

/**
 * Only some play packets are defined, and only ENTITY_VELOCITY and POSITION have field layouts.
 * ProtocolLib's PacketType covers every packet of the protocol and takes fields from the server's
 * own packet classes.
 */
public class PacketType {
    private final String name;
    /** Sent by the server (else by the client). */
    public final boolean server;
    /** Field kinds in order, for writeDefaults; empty when not modelled. */
    public final String[] layout;

    private PacketType(String name, boolean server, String... layout) {
        this.name = name;
        this.server = server;
        this.layout = layout;
    }

    private static PacketType client(String name) { return new PacketType("Client." + name, false); }

    private static PacketType server(String name, String... layout) { return new PacketType("Server." + name, true, layout); }

    @Override
    public String toString() { return name; }

    public static final class Play {
        public static final class Client {
            public static final PacketType FLYING = client("FLYING"), POSITION = client("POSITION"),
                    POSITION_LOOK = client("POSITION_LOOK"), LOOK = client("LOOK"), USE_ENTITY = client("USE_ENTITY"),
                    ENTITY_ACTION = client("ENTITY_ACTION"), TRANSACTION = client("TRANSACTION"),
                    ABILITIES = client("ABILITIES"), ARM_ANIMATION = client("ARM_ANIMATION"), BLOCK_DIG = client("BLOCK_DIG"),
                    KEEP_ALIVE = client("KEEP_ALIVE"), CLOSE_WINDOW = client("CLOSE_WINDOW"),
                    WINDOW_CLICK = client("WINDOW_CLICK"), TELEPORT_ACCEPT = client("TELEPORT_ACCEPT"),
                    BLOCK_PLACE = client("BLOCK_PLACE"), USE_ITEM = client("USE_ITEM"),
                    HELD_ITEM_SLOT = client("HELD_ITEM_SLOT"), SETTINGS = client("SETTINGS");
        }

        public static final class Server {
            public static final PacketType TRANSACTION = server("TRANSACTION"), ABILITIES = server("ABILITIES"),
                    ENTITY_VELOCITY = server("ENTITY_VELOCITY", "int", "int", "int", "int"), KEEP_ALIVE = server("KEEP_ALIVE"),
                    OPEN_WINDOW = server("OPEN_WINDOW"), POSITION = server("POSITION", "double", "double", "double", "float", "float"),
                    REL_ENTITY_MOVE = server("REL_ENTITY_MOVE"), REL_ENTITY_MOVE_LOOK = server("REL_ENTITY_MOVE_LOOK"),
                    ENTITY_LOOK = server("ENTITY_LOOK"), ENTITY_TELEPORT = server("ENTITY_TELEPORT");
        }
    }
}
