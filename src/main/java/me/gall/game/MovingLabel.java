package me.gall.game;

import com.a.a.u.Point;
import com.core.engine.graphics.Canvas;

/**
 * A text label that moves towards a target point. The markup is plain
 * text with colour spans {@code <C=RRGGBB>...</C>}; text outside a span is white.
 */
public class MovingLabel {
    final MoveType type;
    final String markup;
    final Point position = new Point(0, 0);
    final Point target = new Point(0, 0);

    public MovingLabel(MoveType type, String markup) {
        this.type = type;
        this.markup = markup == null ? "" : markup;
    }

    /** Puts the label at from and sets to as its target. */
    public void setPath(Point from, Point to) {
        position.x = from.x;
        position.y = from.y;
        moveTo(to);
    }

    /** New target; the label moves there from where it is. */
    public void moveTo(Point p) {
        target.x = p.x;
        target.y = p.y;
    }

    /** Where the label rests once moved: its target, so moves made in one frame add up. */
    public Point getPosition() {
        return target;
    }

    /** One movement step. */
    public void update() {
        position.x = step(position.x, target.x);
        position.y = step(position.y, target.y);
    }

    private int step(int from, int to) {
        if (from < to) {
            return Math.min(to, from + type.step);
        }
        return Math.max(to, from - type.step);
    }

    /** Draws the label at its position by anchor (J2ME anchors). */
    public void draw(Canvas c, int anchor) {
        int old = c.getColor();
        int x = position.x;
        if ((anchor & Canvas.HCENTER) != 0) {
            x -= c.stringWidth(plainText()) / 2;
        } else if ((anchor & Canvas.RIGHT) != 0) {
            x -= c.stringWidth(plainText());
        }
        int vertical = anchor & (Canvas.TOP | Canvas.BOTTOM | Canvas.BASELINE | Canvas.VCENTER);
        int colour = 0xFFFFFF;
        int prev = colour;
        int i = 0;
        StringBuilder run = new StringBuilder();
        while (i <= markup.length()) {
            boolean open = markup.startsWith("<C=", i) && markup.indexOf('>', i) > 0;
            boolean close = markup.startsWith("</C>", i);
            if (i == markup.length() || open || close) {
                if (run.length() > 0) {
                    c.setColor(colour);
                    c.drawString(run.toString(), x, position.y, Canvas.LEFT | vertical);
                    x += c.stringWidth(run.toString());
                    run.setLength(0);
                }
                if (i == markup.length()) {
                    break;
                }
                if (open) {
                    int end = markup.indexOf('>', i);
                    prev = colour;
                    try {
                        colour = Integer.parseInt(markup.substring(i + 3, end), 16);
                    } catch (NumberFormatException e) {
                        colour = prev;
                    }
                    i = end + 1;
                } else {
                    colour = prev;
                    i += 4;
                }
            } else {
                run.append(markup.charAt(i++));
            }
        }
        c.setColor(old);
    }

    private String plainText() {
        return markup.replaceAll("<C=[0-9A-Fa-f]*>|</C>", "");
    }
}
