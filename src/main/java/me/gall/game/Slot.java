package me.gall.game;

/**
 * The player's point table, saved as text (SyncTask mode 20): {@link #format(int[])} writes it and
 * {@link FileIO#importData(String, int)} reads it back.
 */
public class Slot {
    public static int[] points = new int[0];

    /** Decimal numbers joined by ','; an empty or null table gives "". */
    public static String format(int[] points) {
        StringBuffer sb = new StringBuffer();
        if (points != null) {
            for (int i = 0; i < points.length; i++) {
                if (i > 0) {
                    sb.append(',');
                }
                sb.append(points[i]);
            }
        }
        return sb.toString();
    }
}
