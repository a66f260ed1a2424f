/*
 * Looks for action packets sent right after a move packet that then arrive spaced from the next
 * move packet. An entity-use, dig, place, swing or player-action packet arriving under 10 ms after
 * the last move packet is marked pending with its timestamp. On the next move packet, each pending
 * action is judged by the time since it arrived: strictly between 40 and 100 ms adds 0.25
 * violation, and anything else removes 0.025. All five kinds share one violation level, and a flag
 * fires when it exceeds 0.75. Action packets arriving 10 ms or more after a move remove 0.0025 and
 * are not tracked.
 */
package calvivel.anticheat;

public class InvalidActionCheck extends Check {

    /**
     * Each flag is set by its action packet and cleared by the next move packet, so at most one
     * action of each kind is judged per move.
     */
    private boolean usePending, digPending, swingPending, placePending, actionPending;
    /**
     * Millisecond timestamps; lastFlyTime is when the last move packet arrived, and the others are
     * when the matching action was marked pending.
     */
    public long lastUseTime, lastDigTime, lastSwingTime, lastPlaceTime, lastActionTime, lastFlyTime;

    @Override
    public void handlePacket(AntiCheatEvent event) {
        if (event instanceof MovePacketEvent) {
            // One timestamp is taken for the whole packet, so every pending action is measured
            // against the same instant.
            long postTime = System.currentTimeMillis();

            if (usePending) {
                long hitTime = postTime - lastUseTime;

                // Example: a move at 1000 ms and a use at 1005 ms (5 ms later, so pending), then
                // the next move at 1060 ms, give a gap of 55 ms, which falls inside the window and
                // adds 0.25.
                if (hitTime > 40 && hitTime < 100) {
                    addViolations(0.25);
                    if (violationLevel > 0.75) {
                        // The action type is set to ALL only when a flag is actually raised, not
                        // on every in-window action.
                        getContext().setActionType(ActionType.ALL);
                        flagWithReason("TYPE: USE_PACKET");
                    }
                } else {
                    reduceViolations(0.025);
                }

                usePending = false;
            }

            if (digPending) {
                long hitTime = postTime - lastDigTime;

                if (hitTime > 40 && hitTime < 100) {
                    addViolations(0.25);
                    if (violationLevel > 0.75) {
                        getContext().setActionType(ActionType.ALL);
                        flagWithReason("TYPE: DIG_PACKET");
                    }
                } else {
                    reduceViolations(0.025);
                }

                digPending = false;
            }

            if (actionPending) {
                long hitTime = postTime - lastActionTime;

                if (hitTime > 40 && hitTime < 100) {
                    addViolations(0.25);
                    if (violationLevel > 0.75) {
                        getContext().setActionType(ActionType.ALL);
                        flagWithReason("TYPE: ACTION_PACKET");
                    }
                } else {
                    reduceViolations(0.025);
                }

                actionPending = false;
            }

            if (swingPending) {
                long hitTime = postTime - lastSwingTime;

                if (hitTime > 40 && hitTime < 100) {
                    addViolations(0.25);
                    if (violationLevel > 0.75) {
                        getContext().setActionType(ActionType.ALL);
                        flagWithReason("TYPE: SWING_PACKET");
                    }
                } else {
                    reduceViolations(0.025);
                }

                swingPending = false;
            }

            if (placePending) {
                long hitTime = postTime - lastPlaceTime;

                if (hitTime > 40 && hitTime < 100) {
                    addViolations(0.25);
                    if (violationLevel > 0.75) {
                        getContext().setActionType(ActionType.ALL);
                        flagWithReason("TYPE: PLACE_PACKET");
                    }
                } else {
                    reduceViolations(0.025);
                }

                placePending = false;
            }

            // Set only after the pending actions are judged, so actions that arrive next are timed
            // against this move and not the one before.
            lastFlyTime = postTime;
        } else if (event instanceof UseEntityPacket) {
            long hitTime = System.currentTimeMillis();
            long hitAgoTime = hitTime - lastFlyTime;

            // The 10 ms window ties the action to the move packet just received; an action
            // arriving later is treated as normal.
            if (hitAgoTime < 10) {
                lastUseTime = hitTime;
                usePending = true;
            } else {
                reduceViolations(0.0025);
            }
        } else if (event instanceof PlayerDigPacket) {
            long hitTime = System.currentTimeMillis();
            long hitAgoTime = hitTime - lastFlyTime;

            if (hitAgoTime < 10) {
                lastDigTime = hitTime;
                digPending = true;
            } else {
                reduceViolations(0.0025);
            }
        } else if (event instanceof FloatVectorPacket) {
            long hitTime = System.currentTimeMillis();
            long hitAgoTime = hitTime - lastFlyTime;

            if (hitAgoTime < 10) {
                lastPlaceTime = hitTime;
                placePending = true;
            } else {
                reduceViolations(0.0025);
            }
        } else if (event instanceof ArmAnimationPacket) {
            long hitTime = System.currentTimeMillis();
            long hitAgoTime = hitTime - lastFlyTime;

            if (hitAgoTime < 10) {
                lastSwingTime = hitTime;
                swingPending = true;
            } else {
                reduceViolations(0.0025);
            }
        } else if (event instanceof PlayerActionPacketEvent) {
            long hitTime = System.currentTimeMillis();
            long hitAgoTime = hitTime - lastFlyTime;

            if (hitAgoTime < 10) {
                lastActionTime = hitTime;
                actionPending = true;
            } else {
                reduceViolations(0.0025);
            }
        }
    }

    public InvalidActionCheck(PlayerState ctx) {
        super(ctx, Category.World, "InvalidAction (A)", "InvalidAction-A", "Detect post action witch is not possible.", CheckStage.FINAL);
    }


}
