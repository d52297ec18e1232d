package com.core.engine.ui;

import com.core.engine.graphics.Canvas;

import me.gall.game.GameCanvas;

/**
 * A list of ScrollItems in a rectangle, vertical unless setHorizontal(true). Every entry takes
 * the same extent along the scroll axis (setItemExtent). Dragging inside the area scrolls it; a
 * tap that did not drag selects the entry under it and calls its onClick. Call update() once a
 * tick and paint(g) once a frame.
 */
public class ScrollPane {
    /** A rectangle with public fields. */
    public static class Rect {
        public int x;
        public int y;
        public int width;
        public int height;
    }

    /** Movement in pixels after which a touch counts as a drag, not a tap. */
    static final int DRAG_SLOP = 8;

    /** The list's area. */
    public final Rect bounds = new Rect();
    public boolean scrollbarVisible = true;
    public boolean horizontal;
    /** Offset of the first entry, from -scrollMax to 0 once settled. */
    public int scrollPos;
    /** Largest scroll distance: total extent minus the visible one, never below 0. */
    public int scrollMax;
    /** Thumb position, for drawScrollbar. */
    public int thumbOffset;
    /** Extent of one entry along the scroll axis. */
    public int itemExtent = 1;
    /** Pixels per tick the list moves back when dragged past either end. */
    public int scrollStep = 30;
    public int selectedIndex = -1;
    ScrollItems items;
    private int lastTouch = -1;
    private int dragged;

    public ScrollPane() {
    }

    public void setArea(int x, int y, int w, int h) {
        bounds.x = x;
        bounds.y = y;
        bounds.width = w;
        bounds.height = h;
    }

    /** Extent of one entry: its height, or its width in a horizontal list. */
    public void setItemExtent(int extent) {
        itemExtent = Math.max(1, extent);
    }

    public void setScrollBarVisible(boolean visible) {
        scrollbarVisible = visible;
    }

    public void setHorizontal(boolean horizontal) {
        this.horizontal = horizontal;
    }

    public void setItems(ScrollItems items) {
        this.items = items;
        scrollPos = 0;
        selectedIndex = -1;
        measure();
    }

    public void setScrollStep(int step) {
        scrollStep = Math.max(1, step);
    }

    /** The entries. */
    public ScrollItems getState() {
        return items;
    }

    /** Index of the last tapped entry, -1 before any tap. */
    public int getSelectedIndex() {
        return selectedIndex;
    }

    int count() {
        return items == null || items.items == null ? 0 : items.items.size();
    }

    private int viewExtent() {
        return horizontal ? bounds.width : bounds.height;
    }

    private void measure() {
        scrollMax = Math.max(0, count() * itemExtent - viewExtent());
    }

    /** Reads the touch (GameCanvas.touchX/touchY), scrolls and handles a tap. */
    public void update() {
        measure();
        int tx = GameCanvas.touchX;
        int ty = GameCanvas.touchY;
        if (tx >= 0 && ty >= 0
                && (lastTouch >= 0 || GameCanvas.hitTest(bounds.x, bounds.y, bounds.width, bounds.height))) {
            int p = horizontal ? tx : ty;
            if (lastTouch >= 0) {
                int d = p - lastTouch;
                dragged += Math.abs(d);
                // Past either end the list follows the finger only half an entry further.
                scrollPos = Math.max(-scrollMax - itemExtent / 2, Math.min(itemExtent / 2, scrollPos + d));
            } else {
                dragged = 0;
            }
            lastTouch = p;
            if (dragged <= DRAG_SLOP
                    && GameCanvas.isTapped(GameCanvas.hitTest(bounds.x, bounds.y, bounds.width, bounds.height))) {
                click(tx, ty);
            }
            return;
        }
        lastTouch = -1;
        if (scrollPos > 0) {
            scrollPos = Math.max(0, scrollPos - scrollStep);
        } else if (scrollPos < -scrollMax) {
            scrollPos = Math.min(-scrollMax, scrollPos + scrollStep);
        }
    }

    private void click(int tx, int ty) {
        int origin = horizontal ? bounds.x : bounds.y;
        int p = (horizontal ? tx : ty) - origin - scrollPos;
        int index = p / itemExtent;
        // The tap is used up here, so no widget under the list sees it too.
        GameCanvas.touchX = -1;
        GameCanvas.touchY = -1;
        lastTouch = -1;
        if (p < 0 || index >= count()) {
            return;
        }
        selectedIndex = index;
        int ix = horizontal ? origin + scrollPos + index * itemExtent : bounds.x;
        int iy = horizontal ? bounds.y : origin + scrollPos + index * itemExtent;
        ((ScrollItem) items.items.elementAt(index)).onClick(tx - ix, ty - iy);
    }

    /** Draws the visible entries, clipped to the area, then the scroll bar. */
    public void paint(Canvas g) {
        measure();
        int n = count();
        int origin = horizontal ? bounds.x : bounds.y;
        int view = viewExtent();
        int shown = 0;
        for (int i = 0; i < n; i++) {
            int pos = origin + scrollPos + i * itemExtent;
            if (pos + itemExtent <= origin || pos >= origin + view) {
                continue;
            }
            g.setClip(bounds.x, bounds.y, bounds.width, bounds.height);
            ScrollItem item = (ScrollItem) items.items.elementAt(i);
            if (horizontal) {
                item.paint(g, pos, bounds.y, itemExtent, bounds.height, items.items, i,
                        i == selectedIndex, scrollPos, shown);
            } else {
                item.paint(g, bounds.x, pos, bounds.width, itemExtent, items.items, i,
                        i == selectedIndex, scrollPos, shown);
            }
            shown++;
        }
        g.setClip(0, 0, g.getWidth(), g.getHeight());
        if (scrollbarVisible && scrollMax > 0) {
            drawScrollbar(g);
        }
    }

    /** A thin bar along the right (or bottom) edge inside the area. */
    public void drawScrollbar(Canvas g) {
        int view = viewExtent();
        int total = view + scrollMax;
        int thumb = Math.max(8, view * view / total);
        int pos = Math.max(0, Math.min(-scrollPos, scrollMax));
        thumbOffset = (view - thumb) * pos / scrollMax;
        g.setColor(0x404040);
        if (horizontal) {
            g.fillRect(bounds.x, bounds.y + bounds.height - 3, bounds.width, 3);
            g.setColor(0xC0C0C0);
            g.fillRect(bounds.x + thumbOffset, bounds.y + bounds.height - 3, thumb, 3);
        } else {
            g.fillRect(bounds.x + bounds.width - 3, bounds.y, 3, bounds.height);
            g.setColor(0xC0C0C0);
            g.fillRect(bounds.x + bounds.width - 3, bounds.y + thumbOffset, 3, thumb);
        }
    }
}
