package me.gall.game;

import java.util.Vector;

/**
 * One battle record: the two sides and how it went. Saved through ConfigStore (SyncTask mode 13).
 */
public class BattleInfo {
    /** Every recorded battle, oldest first. */
    public static Vector<BattleInfo> records = new Vector<BattleInfo>();

    public String playerName;
    public String enemyName;
    public int playerSide = 1;
    public int enemySide = 1;
    public boolean auto;
    public boolean skip;
    public boolean won;
    public boolean lost;

    public BattleInfo() {
    }
}
