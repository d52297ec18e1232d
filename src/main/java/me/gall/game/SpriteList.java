package me.gall.game;

import com.core.engine.graphics.Canvas;

import java.util.Vector;

/**
 * Sprites that play one after another in the order they were added. draw shows and advances the
 * current one and moves on once it has finished. Progress is kept here, not read back from the
 * sprites, because cells share sprites that are reset for the next cell.
 */
public class SpriteList {
    final Vector<PositionedSprite> entries = new Vector<PositionedSprite>();
    /** Index of the entry playing now; entries.size() once all have played. */
    int current;

    public void add(PositionedSprite p) {
        entries.addElement(p);
    }

    public void draw(Canvas c) {
        if (current >= entries.size()) {
            return;
        }
        PositionedSprite p = entries.elementAt(current);
        p.draw(c);
        p.advance();
        if (p.isDone()) {
            current++;
        }
    }

    /** True when every entry has played out. */
    public boolean isDone() {
        return current >= entries.size();
    }
}
