/*
 * Draws one row of a LevelPanel scroll list and reacts to taps on it. Painting reads the current
 * kind from WonderlandScreen's state, not from the panel's own data. The large kind draws one icon
 * chosen by the type offset, plus an activity frame and a life frame. Other kinds draw the row's
 * icon with star and mark frames computed by LevelPanel. A tap passes the bag screen's first child
 * to WonderlandScreen and records the row in the shared lastIndex.
 */
package com.a.a.trial;

import com.core.engine.graphics.Canvas;
import com.core.engine.ui.ScrollItem;
import com.core.engine.ui.ScrollPane;
import me.gall.game.Codes;
import me.gall.game.GameCanvas;
import me.gall.game.Widget;

import java.util.Vector;

public class LevelItem implements ScrollItem {

    /**
     * Shared by all items: -1 until the first tap, then the index of the last row tapped.
     */
    public static int lastIndex = -1;
    boolean highlighted;
    LevelPanel panel;
    Widget screen;
    int index;
    int offset;

    /**
     * The pane must be a LevelPanel or the cast throws ClassCastException; offset stays -1 here,
     * and only the large-kind branch of paint reads it.
     */
    public LevelItem(ScrollPane panel, Widget screen, final int index) {
        this.panel = (LevelPanel) panel;
        this.screen = screen;
        this.index = index;
        this.offset = -1;
    }

    public LevelItem(ScrollPane panel, Widget screen, final int index, final int typeOffset) {
        this(panel, screen, index);
        this.offset = typeOffset;
    }

    /**
     * Small and any unmatched kind use base 0, medium 29 and large 40; e.g. a medium row with
     * index 3 draws frame 32.
     */
    private int getIconOffset() {
        int offset = 0;
        switch (WonderlandScreen.getState().getKind()) {
            case LevelData.KIND_MEDIUM:
                offset = 29;
                break;
            case LevelData.KIND_LARGE:
                offset = 40;
                break;
        }
        return offset;
    }

    @Override
    public void onClick(int x, int y) {
        WonderlandScreen.handleInput(GameCanvas.bagScreen.children[0]);
        lastIndex = index;
    }

    @Override
    public void paint(Canvas g, int x, int y, int w, int h, Vector items, int position, boolean isSelected, int scrollPos, int visibleIndex) {
        final int idx = this.index;
        highlighted = isSelected;
        
        if (WonderlandScreen.getState().getKind() == LevelData.KIND_LARGE) {
            panel.getSprites().drawFrame(g, getIconOffset() + offset, x, y, 0);
            // The clip is reset to the pane bounds before each overlay so the frames stay inside the
            // scroll area.
            g.setClip(panel.bounds.x, panel.bounds.y, panel.bounds.width, panel.bounds.height);
            if (GameCanvas.parseIntOrMax(Codes.activityNames[3]) < 0) {
                panel.getSprites().drawFrame(g, 15, x, y, 0);
            } else {
                panel.getSprites().drawFrame(g, 16, x, y, 0);
            }
            int lives = StageController.getLifeCount();
            g.setClip(panel.bounds.x, panel.bounds.y, panel.bounds.width, panel.bounds.height);

            if (lives > 0) {
                // e.g. offset 1 with 2 lives draws frame 42 + 2 + 3 - 1 = 46; with no lives this
                // frame is skipped.
                panel.getSprites().drawFrame(g, 42 + lives + offset*3-1, x, y, 0);
            }
            
        } else {
            panel.getSprites().drawFrame(g, getIconOffset() + idx, x, y, 0);
            // stars runs from 0 to 5; e.g. 3 stars draw frame 21 and, being at least 2, also frame
            // 26.
            int stars = panel.countStars(idx);
            g.setClip(panel.bounds.x, panel.bounds.y, panel.bounds.width, panel.bounds.height);
            panel.getSprites().drawFrame(g, 18 + stars, x, y, 0);
            if (stars - 1 > 0) {
                g.setClip(panel.bounds.x, panel.bounds.y, panel.bounds.width, panel.bounds.height);
                panel.getSprites().drawFrame(g, 23 + stars, x, y, 0);
            }
            g.setClip(panel.bounds.x, panel.bounds.y, panel.bounds.width, panel.bounds.height);
            // countMarks yields 0, 1 or 2, so this picks frame 15, 16 or 17.
            panel.getSprites().drawFrame(g, 15 + panel.countMarks(idx), x, y, 0);
            g.setClip(panel.bounds.x, panel.bounds.y, panel.bounds.width, panel.bounds.height);
        }

    }
}
