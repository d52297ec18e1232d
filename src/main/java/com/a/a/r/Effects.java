package com.a.a.r;

/**
 * The shared effect clock: LotteryScreen.render steps it once per drawn frame.
 */
public class Effects {
    /** Frames drawn since start. */
    public static int ticks;

    public static void update() {
        ticks++;
    }
}
