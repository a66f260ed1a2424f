// Stand-in for ProtocolLib (not the real library): a packet field cannot be read or written.
package com.comphenix.protocol.reflect;

public class FieldAccessException extends RuntimeException {
    public FieldAccessException(String message) { super(message); }
}
