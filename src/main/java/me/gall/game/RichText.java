package me.gall.game;

import com.core.engine.graphics.Canvas;

import java.util.Vector;

/**
 * Draws text with colour markup: {@code <C=RRGGBB>text</C>} draws "text" in that colour, text
 * outside a tag keeps the colour the canvas had. Lines wrap at the given width (by character,
 * since the game's texts have no spaces) and are one font height apart.
 */
public class RichText {

    private RichText() {
    }

    /**
     * anchor is J2ME style: 20 = TOP|LEFT, 17 = TOP|HCENTER (each line centred on x), 24 =
     * TOP|RIGHT. Lines always run downward from y.
     */
    public static void draw(Canvas g, String markup, int x, int y, int width, int anchor) {
        final int baseColor = g.getColor();
        // Each line is a list of runs; a run is {Integer colour, String text}.
        Vector lines = new Vector();
        Vector line = new Vector();
        int lineWidth = 0;
        int color = baseColor;
        StringBuffer run = new StringBuffer();
        int i = 0;
        while (i < markup.length()) {
            if (markup.startsWith("<C=", i) && markup.indexOf('>', i) > 0) {
                int end = markup.indexOf('>', i);
                addRun(line, color, run);
                color = Integer.parseInt(markup.substring(i + 3, end).trim(), 16);
                i = end + 1;
                continue;
            }
            if (markup.startsWith("</C>", i)) {
                addRun(line, color, run);
                color = baseColor;
                i += 4;
                continue;
            }
            char ch = markup.charAt(i++);
            if (ch == '\n') {
                addRun(line, color, run);
                lines.addElement(new Object[]{line, Integer.valueOf(lineWidth)});
                line = new Vector();
                lineWidth = 0;
                continue;
            }
            int w = g.stringWidth(String.valueOf(ch));
            // A character that does not fit starts a new line, unless the line is still empty.
            if (lineWidth + w > width && lineWidth > 0) {
                addRun(line, color, run);
                lines.addElement(new Object[]{line, Integer.valueOf(lineWidth)});
                line = new Vector();
                lineWidth = 0;
            }
            run.append(ch);
            lineWidth += w;
        }
        addRun(line, color, run);
        lines.addElement(new Object[]{line, Integer.valueOf(lineWidth)});

        for (int l = 0; l < lines.size(); l++) {
            Object[] entry = (Object[]) lines.elementAt(l);
            Vector runs = (Vector) entry[0];
            int total = ((Integer) entry[1]).intValue();
            int cx = x;
            if ((anchor & Canvas.HCENTER) != 0) {
                cx = x - total / 2;
            } else if ((anchor & Canvas.RIGHT) != 0) {
                cx = x - total;
            }
            int cy = y + l * g.getFontHeight();
            for (int r = 0; r < runs.size(); r++) {
                Object[] part = (Object[]) runs.elementAt(r);
                String text = (String) part[1];
                g.setColor(((Integer) part[0]).intValue());
                g.drawString(text, cx, cy, 20);
                cx += g.stringWidth(text);
            }
        }
        g.setColor(baseColor);
    }

    private static void addRun(Vector line, int color, StringBuffer run) {
        if (run.length() > 0) {
            line.addElement(new Object[]{Integer.valueOf(color), run.toString()});
            run.setLength(0);
        }
    }
}
