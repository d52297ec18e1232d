package me.gall.game;

/**
 * Reads data given as text back into the game's tables.
 */
public class FileIO {
    /**
     * Parses the ','-separated decimal numbers that {@link Slot#format(int[])} writes into
     * {@link Slot#points}, starting at index start; the table grows if it is too short.
     */
    public static void importData(String text, int start) {
        String[] parts = text.trim().split(",");
        int[] points = Slot.points;
        if (points == null || points.length < start + parts.length) {
            points = new int[start + parts.length];
            if (Slot.points != null) {
                System.arraycopy(Slot.points, 0, points, 0, Math.min(Slot.points.length, points.length));
            }
        }
        for (int i = 0; i < parts.length; i++) {
            points[start + i] = Integer.parseInt(parts[i].trim());
        }
        Slot.points = points;
    }
}
