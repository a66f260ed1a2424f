/*
 * Declares no fields or methods, so its instances hold no state.
 */
package calvivel.anticheat;

public class EmptyMarker {
}
