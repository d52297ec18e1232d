package com.a.a.r;

import com.core.engine.graphics.Bitmap2;
import com.core.engine.graphics.Canvas;

import me.gall.game.Sprite;

/**
 * An animated button of the lottery: a looping animation of a sprite sheet, drawn centred in the
 * button's rectangle. The tap itself is the widget button with the same rectangle.
 */
public class ButtonGroup {
    /** The button's rectangle {x, y, w, h}. */
    public final int[] key;
    Sprite sprite;

    public ButtonGroup(Bitmap2 sheet, int def, int anim, int[] key) {
        this.key = key;
        this.sprite = new Sprite(def, def, anim, sheet, true);
    }

    public void draw(Canvas canvas) {
        if (sprite != null) {
            sprite.drawCurrent(canvas, key[0] + key[2] / 2, key[1] + key[3] / 2, 3);
        }
    }

    public void update() {
        if (sprite != null) {
            sprite.advance();
        }
    }

    public void release() {
        if (sprite != null) {
            sprite.release();
            sprite = null;
        }
    }
}
