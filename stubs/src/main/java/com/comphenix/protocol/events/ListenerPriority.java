// Stand-in for ProtocolLib (not the real library): listener priorities, run lowest first.
package com.comphenix.protocol.events;

public enum ListenerPriority { LOWEST, LOW, NORMAL, HIGH, HIGHEST, MONITOR }
