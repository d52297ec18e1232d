package me.gall.game;

/**
 * How a MovingLabel moves towards its target.
 */
public enum MoveType {
    /** A straight line at a fixed speed. */
    MOVE_LINE(8);

    /** Pixels per update. */
    public final int step;

    MoveType(int step) {
        this.step = step;
    }
}
