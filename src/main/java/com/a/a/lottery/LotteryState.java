package com.a.a.lottery;

import com.a.a.gameservice.CachedGachaBox;

import me.gall.game.Button2;
import me.gall.game.MovingLabel;
import me.gall.game.SpriteGroup;
import me.gall.game.SpriteList;

/**
 * Tracks state during lottery animation.
 */
public class LotteryState {
    /**
     * items, cells and cellLabels share indices and length once LoadItemsTask fills them. Until
     * then they are null.
     */
    public Button2[] items;            // Result items
    SpriteList[] cells;                // Item display cells
    MovingLabel[] cellLabels;              // Item name labels
    volatile SpriteGroup timer; // Appearing item frames; LoadItemsTask sets it last
    private CachedGachaBox lotteryData;               // Box being drawn from

    // Animation state
    int state;                     // Current animation step
    /**
     * Counts calls to LotteryRenderer.tick, and state holds that method's step constants.
     */
    int tickCount;                      // Frame counter

    public LotteryState(CachedGachaBox lotteryData) {
        this.lotteryData = lotteryData;
        this.state = 0;
        this.tickCount = 0;
    }

    public CachedGachaBox getLotteryData() {
    	return lotteryData;
    }
    
    /**
     * Leaves items, state and tickCount as they are, and drops only the display objects and box.
     */
    public void clear() {
        cells = null;
        cellLabels = null;
        timer = null;
        lotteryData = null;
    }
}
