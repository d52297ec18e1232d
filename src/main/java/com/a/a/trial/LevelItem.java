package com.a.a.trial;

import com.game.core.graphics.Canvas;
import com.game.core.ui.ScrollItem;
import com.game.core.ui.ScrollPane;
import me.gall.game.Codes;
import me.gall.game.GameCanvas;
import me.gall.game.Widget;

import java.util.Vector;

/**
 * One row of the level list. offset stays -1 unless the four-argument constructor sets it, and
 * only the large kind uses it.
 */
public class LevelItem implements ScrollItem {

    public static int lastIndex = -1;
    boolean highlighted;
    LevelPanel panel;
    Widget graphics;
    int index;
    int offset;

    public LevelItem(ScrollPane panel, Widget graphics, final int index) {
        this.panel = (LevelPanel) panel;
        this.graphics = graphics;
        this.index = index;
        this.offset = -1;
    }

    public LevelItem(ScrollPane panel, Widget graphics, final int index, final int typeOffset) {
        this(panel, graphics, index);
        this.offset = typeOffset;
    }

    /**
     * Base frame for the level icons: 0 for small, 29 for medium and 40 for large.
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
        // Set after handleInput, so the handler still sees the previously clicked index.
        lastIndex = index;
    }

    @Override
    public void paint(Canvas g, int x, int y, int w, int h, Vector items, int scrollY, boolean isSelected, int pinY, int ordinal) {
        final int idx = this.index;
        highlighted = isSelected;
        
        // The large kind has no per-row tables, so it draws from offset and the life count instead
        // of stars and marks.
        if (WonderlandScreen.getState().getKind() == LevelData.KIND_LARGE) {
            panel.getSprites().drawFrame(g, x, y, getIconOffset() + offset);
            // The clip is reset to the viewport before each overlay so the frames stay inside the
            // scroll area.
            g.setClip(panel.viewport.x, panel.viewport.y, panel.viewport.width, panel.viewport.height);
            if (GameCanvas.parseIntOrMax(Codes.activityNames[3]) < 0) {
                panel.getSprites().drawFrame(g, x, y, 15);
            } else {
                panel.getSprites().drawFrame(g, x, y, 16);
            }
            int lifes = StageController.getLifeCount();
            g.setClip(panel.viewport.x, panel.viewport.y, panel.viewport.width, panel.viewport.height);

            if (lifes > 0) {
                // The frame is 41 + lives + 3 × offset. For example, 3 lives with offset 1 gives
                // frame 47.
                panel.getSprites().drawFrame(g, x, y, 42 + lifes + offset*3-1);
            }
            
        } else {
            panel.getSprites().drawFrame(g, x, y, getIconOffset() + idx);
            int stars = panel.countStars(idx);
            g.setClip(panel.viewport.x, panel.viewport.y, panel.viewport.width, panel.viewport.height);
            // Stars 0 to 5 map to frames 18 to 23.
            panel.getSprites().drawFrame(g, x, y, 18 + stars);
            // The extra layer appears only from 2 stars upward, using frames 25 to 28.
            if (stars - 1 > 0) {
                g.setClip(panel.viewport.x, panel.viewport.y, panel.viewport.width, panel.viewport.height);
                panel.getSprites().drawFrame(g, x, y, 23 + stars);
            }
            g.setClip(panel.viewport.x, panel.viewport.y, panel.viewport.width, panel.viewport.height);
            // Marks 0 to 2 map to frames 15 to 17.
            panel.getSprites().drawFrame(g, x, y, 15 + panel.countMarks(idx));
            g.setClip(panel.viewport.x, panel.viewport.y, panel.viewport.width, panel.viewport.height);
        }

    }
}
