package calvivel.anticheat;

/**
 * The only server versions that code checks against when choosing packet layouts.
 */
public enum ServerVersion {
  v1_8_R3, v1_12_R1
}
