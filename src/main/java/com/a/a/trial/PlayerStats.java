package com.a.a.trial;

/**
 * The limited-time trial's player (StageController): level, hp, the three boosts pow/dex/spd and
 * two gem counts. Saved by GameDataIO (SyncTask mode 26). A new player is at level 1 with every
 * other value 0.
 */
public class PlayerStats {
    private int level;
    private int hp;
    private int pow;
    private int dex;
    private int spd;
    private int totalGems;
    private int spareGems;

    public PlayerStats() {
        release();
    }

    /** Puts the player back to its starting values. */
    public void release() {
        level = 1;
        hp = 0;
        pow = 0;
        dex = 0;
        spd = 0;
        totalGems = 0;
        spareGems = 0;
    }

    public void advanceLevel() {
        level++;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getHp() {
        return hp;
    }

    public void setHp(int hp) {
        this.hp = hp;
    }

    public int getPow() {
        return pow;
    }

    public void setPow(int pow) {
        this.pow = pow;
    }

    public int getDex() {
        return dex;
    }

    public void setDex(int dex) {
        this.dex = dex;
    }

    public int getSpd() {
        return spd;
    }

    public void setSpd(int spd) {
        this.spd = spd;
    }

    public int getTotalGems() {
        return totalGems;
    }

    public void setTotalGems(int totalGems) {
        this.totalGems = totalGems;
    }

    public int getSpareGems() {
        return spareGems;
    }

    public void setSpareGems(int spareGems) {
        this.spareGems = spareGems;
    }
}
