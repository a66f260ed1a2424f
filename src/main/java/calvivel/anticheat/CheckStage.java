package calvivel.anticheat;

/**
 * Development stages for checks; every check here is constructed with FINAL.
 */
public enum CheckStage {
    DEVELOPMENT, EXPERIMENTAL, TESTED, FINAL
}
