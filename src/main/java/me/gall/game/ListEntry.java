package me.gall.game;

import java.util.Vector;

/**
 * An entry of the check list (screens 141 and 143).
 */
public class ListEntry {
    /** Every entry of the check list. */
    public static Vector all = new Vector();

    public boolean checked;
}
