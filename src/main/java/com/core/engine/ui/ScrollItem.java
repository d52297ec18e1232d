package com.core.engine.ui;

import com.core.engine.graphics.Canvas;

import java.util.Vector;

/**
 * One entry of a ScrollPane.
 */
public interface ScrollItem {
    /** Called when the entry is tapped; (x, y) is the tap relative to the entry's corner. */
    void onClick(int x, int y);

    /**
     * Draws the entry in its cell (x, y, w, h) with the clip set to the pane's area. index is the
     * entry's position in items, scrollPos the pane's scroll offset and visibleIndex the entry's
     * position among the visible ones.
     */
    void paint(Canvas g, int x, int y, int w, int h, Vector items, int index, boolean selected,
               int scrollPos, int visibleIndex);
}
