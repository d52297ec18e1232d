package me.gall.game;

import java.util.Vector;

import com.core.engine.graphics.Canvas;
import com.core.engine.ui.ScrollItem;
import com.core.engine.ui.ScrollPane;

/**
 * One row of the check-in list (screen 82): a day and the reward buttons of that day. Day 0 and
 * below is the every-day reward.
 */
public class RewardRow implements ScrollItem {
    final ScrollPane pane;
    final Widget owner;
    final int index;
    private Integer day;
    private Button2[] rewards;

    public RewardRow(ScrollPane pane, Widget owner, int index) {
        this.pane = pane;
        this.owner = owner;
        this.index = index;
    }

    public void setReward(Integer day, Button2[] rewards) {
        this.day = day;
        this.rewards = rewards;
    }

    /**
     * The day's rewards; null before setReward.
     */
    public Button2[] getButtons() {
        return rewards;
    }

    public void onClick(int x, int y) {
    }

    /**
     * Draws the row's box, the day on the left and each reward as "name xN" to its right.
     */
    public void paint(Canvas g, int x, int y, int w, int h, Vector items, int index,
            boolean selected, int scrollPos, int visibleIndex) {
        g.setColor(selected ? 0x6A4A2A : 0x4A321C);
        g.fillRect(x, y, w, h - 2);
        g.setColor(0xFFFFFF);
        int d = day == null ? 0 : day.intValue();
        g.drawString(d <= 0 ? "Daily" : "Day " + d, x + 6, y + 6, 20);
        if (rewards != null) {
            int cx = x + 64;
            for (int i = 0; i < rewards.length; i++) {
                if (rewards[i] != null) {
                    g.drawString(itemName(rewards[i]) + " x" + rewards[i].count, cx, y + 6, 20);
                    cx += (w - 64) / Math.max(1, rewards.length);
                }
            }
        }
    }

    static String itemName(Button2 b) {
        String name = GameCanvas.textFor(b.itemId.intValue() + 4150);
        return name.length() > 0 ? name : "#" + b.itemId;
    }
}
