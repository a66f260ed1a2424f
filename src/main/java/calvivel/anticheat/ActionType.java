/*
 * Kinds of player action (attack, move, block placement, interaction), plus the two catch-all
 * values ALL and NONE.
 */
package calvivel.anticheat;

public enum ActionType {

    ATTACK,
    MOVE,
    PLACEBLOCK,
    INTERACT,

    ALL,

    NONE

}
