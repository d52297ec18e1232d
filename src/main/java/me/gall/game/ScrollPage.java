package me.gall.game;

import java.util.Vector;

import com.core.engine.graphics.Canvas;
import com.core.engine.ui.ScrollItem;

/**
 * One page of text in a scroll pane (screen 153), or the help text of screen 63
 * (GameCanvas.helpScreen). The text is set with setContent, or else it is the owner's text id
 * (param).
 */
public class ScrollPage implements ScrollItem {
    final Widget owner;
    String content;

    public ScrollPage(Widget owner) {
        this.owner = owner;
    }

    /**
     * Sets the text. A path (as "/Manual_Wonderland.bin") stands for the text file of that name
     * in the data file.
     */
    public void setContent(String text) {
        content = GameCanvas.files.optString(text, text);
    }

    public String getContent() {
        if (content != null) {
            return content;
        }
        return owner != null ? GameCanvas.textFor(owner.param) : "";
    }

    public void onClick(int x, int y) {
    }

    public void paint(Canvas g, int x, int y, int w, int h, Vector items, int index, boolean selected, int scrollPos, int visibleIndex) {
        RichText.draw(g, getContent(), x, y, w, 20);
    }
}
