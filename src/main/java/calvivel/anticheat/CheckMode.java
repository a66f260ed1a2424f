/*
 * Two modes for combining several conditions: any one of them, or all of them.
 */
package calvivel.anticheat;

public enum CheckMode {

    ANY,

    ALL

}
