package me.gall.game;

import java.util.Hashtable;

import com.a.a.gameservice.SgpClient;

/**
 * Time, selections and reward groups shared by several screens.
 */
public class Achievements {
    /** Server time in ms: the local clock plus the offset SgpClient.syncTimeOffset measured. */
    public static long currentTime() {
        return System.currentTimeMillis() + SgpClient.timeOffset.longValue();
    }

    /** Five distinct values from 0 to n - 1 in random order (screen 104). */
    public static int[] randomSelection(int n) {
        int[] pool = new int[Math.max(n, 5)];
        for (int i = 0; i < pool.length; i++) {
            pool[i] = i;
        }
        int[] pick = new int[5];
        for (int i = 0; i < 5; i++) {
            int j = GameCanvas.randomRange(i, pool.length);
            pick[i] = pool[j];
            pool[j] = pool[i];
        }
        return pick;
    }

    /** The selection 0, 1, 2, 3, 4. */
    public static int[] defaultSelection() {
        return new int[] { 0, 1, 2, 3, 4 };
    }

    /** A fresh, empty data holder (screen 173). */
    public static Object createDataManager() {
        return new Hashtable();
    }

    /** A reward group present in itemTable column 35: the group of a random item 1-8. */
    public static int pickRewardGroup() {
        return GameCanvas.itemTable[GameCanvas.randomRange(1, Math.min(9, GameCanvas.itemTable.length))][35];
    }
}
