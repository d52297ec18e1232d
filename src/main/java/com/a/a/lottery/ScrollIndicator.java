/*
 * Draws the list's scroll thumb as frame 2 of the combo sprite along the bottom edge of the pane.
 */
package com.a.a.lottery;

import com.core.engine.graphics.Canvas;
import com.core.engine.ui.ScrollPane;

import me.gall.game.Codes;

/**
 * Scrollbar for lottery item list.
 */
public class ScrollIndicator extends ScrollPane implements Codes {

    public static final int THUMB_WIDTH = 34;

    @Override
    public void drawScrollbar(Canvas canvas) {
        if (scrollbarVisible) {
            // Maps scroll distance onto the track left beside the 34-wide thumb, then clamps;
            // width 320 gives a 286 track, so scrollPos -100 of scrollMax 400 puts it at 71.
            thumbOffset = (bounds.width - THUMB_WIDTH) * Math.abs(scrollPos) / scrollMax;
            thumbOffset = Math.max(0, Math.min(thumbOffset, bounds.width - THUMB_WIDTH));
            LotteryScreen.comboSprite.drawFrame(canvas, bounds.x + thumbOffset, bounds.y + bounds.height, 2);
        }
    }
}
