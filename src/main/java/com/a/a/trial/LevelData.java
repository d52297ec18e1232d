/*
 * Holds per-row progress tables for one level kind. The constructor picks a row count and label
 * set from the kind, sizes the tables to it, and marks every hit slot unreached (-1) except the
 * first slot of row 0. Setters swap whole tables. Getters hand back the same arrays, so callers
 * that write into them change this object. The modified flag changes only through setModified.
 */
package com.a.a.trial;

import me.gall.game.Codes;

public class LevelData implements Codes {

    /**
     * The kind decides the row count and labels: 12 rows for small, 5 for medium and 1 for large.
     */
    public static final int KIND_SMALL = 0;
    public static final int KIND_MEDIUM = 1;
    public static final int KIND_LARGE = 2;
    
    private int[][]    levelCounts;
    private int[] selectedDifficulties;
    /**
     * -1 marks an unreached slot; LevelPanel counts any value of zero or more as reached.
     */
    private int[][]    hitCounts;
    private int[][]    rates;
    private int[][]    bonuses;
    /**
     * Shaped rows by 4 by 3 when the constructor allocates it.
     */
    private int[][][]   thresholds;
    private String[] labels;
    private boolean modified = false;
    private int kind = 0;
    private int rowCount = 0;

    /**
     * An unknown kind matches no case and leaves rowCount at 0, so hitCounts[0][0] below throws
     * ArrayIndexOutOfBoundsException.
     */
    public LevelData(int kind, int[][] levelCounts) {
        switch(kind) {
            case KIND_SMALL:
                rowCount = 12;
                labels = zodiacNames;
                this.kind = KIND_SMALL;
                break;
            case KIND_MEDIUM:
                rowCount = 5;
                labels = mountainNames;
                this.kind = KIND_MEDIUM;
                break;
            // The large kind returns before allocation, so every table stays null and the
            // levelCounts argument is dropped until setAll or the single setters supply tables.
            case KIND_LARGE:
                rowCount = 1;
                labels = gameTitle;
                this.kind = KIND_LARGE;
                return;
        }
        
        this.levelCounts    = levelCounts;
        selectedDifficulties = new int[rowCount];
        hitCounts    = new int[rowCount][4];
        rates   = new int[rowCount][5];
        bonuses   = new int[rowCount][4];
        thresholds    = new int[rowCount][4][3];
        
        for (int i = 0; i < hitCounts.length; i++) {
            for (int j = 0; j < hitCounts[i].length; j++) {
                hitCounts[i][j] = -1;
            }
        }
        
        // Row 0's first slot alone starts at 0, which counts as reached wherever values of zero or
        // more are tested.
        hitCounts[0][0] = 0;
        modified = false;
    }

    public void setCounts(int[][] levelCounts) {
        this.levelCounts = levelCounts;
    }

    /**
     * Replaces every table but keeps labels, kind and rowCount; the arrays are kept by reference,
     * not copied.
     */
    public void setAll(int[][] levelCounts, int[][] hitCounts, int[][] bonuses, int[] selectedDifficulties, int[][] rates, int[][][] thresholds) {
        this.levelCounts = levelCounts;
        this.selectedDifficulties = selectedDifficulties;
        this.hitCounts   = hitCounts;
        this.rates       = rates;
        this.bonuses     = bonuses;
        this.thresholds  = thresholds;
    }

    public void setThresholds(int[][][] thresholds) {
        this.thresholds = thresholds;
    }

    public void setHitCounts(int[][] hitCounts) {
        this.hitCounts = hitCounts;
    }

    public void setRates(int[][] rates) {
        this.rates = rates;
    }

    public void setBonuses(int[][] bonuses) {
        this.bonuses = bonuses;
    }
    
    public void setSelectedDifficulties(int[] selectedDifficulties) {
        this.selectedDifficulties = selectedDifficulties;
    }

    public int[][] getCounts() {
        return this.levelCounts;
    }
    
    public int[] getSelectedDifficulties() {
        return this.selectedDifficulties;
    }

    public int[][] getHitCounts() {
        return this.hitCounts;
    }

    public int[][] getRates() {
        return this.rates;
    }

    public int[][] getBonuses() {
        return this.bonuses;
    }

    public int[][][] getThresholds() {
        return this.thresholds;
    }

    public boolean isModified() {
        return modified;
    }

    public int getKind() {
        return kind;
    }

    public int getRowCount() {
        return rowCount;
    }

    public String[] getLabels() {
        return labels;
    }

    public void setModified(boolean modified) {
        this.modified = modified;
    }
    
}
