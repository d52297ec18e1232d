/*
 * Drives the result reveal as a step machine on currentState: tick moves it from STATE_INIT
 * through STATE_SPIN and STATE_REVEAL to STATE_DONE, and render draws what the current step needs.
 * tick holds in STATE_INIT until LoadItemsTask has published the timer, then the spin sprite
 * plays, then cells are revealed one at a time until the last is done. skipToEnd jumps to
 * STATE_DONE and leaves the labels where the full sequence would. setState must be called before
 * tick, render or skipToEnd, and dispose clears it again.
 */
package com.a.a.lottery;

import com.a.a.u.Point;
import com.core.engine.graphics.Canvas;

import me.gall.game.Button2;
import me.gall.game.Codes;
import me.gall.game.GameCanvas;
import me.gall.game.ItemData;
import me.gall.game.Panel;
import me.gall.game.Widget;

/**
 * Renders lottery animation and result display.
 */
public class LotteryRenderer implements Codes {
    // -- Animation state constants --
    private static final int STATE_INIT = 0;
    private static final int STATE_SPIN = 1;
    private static final int STATE_REVEAL = 2;
    private static final int STATE_DONE = 3;
    private static final int STATE_CLOSE = 5;

    // -- State --
    static LotteryState currentState;

    // -- Positions --
    static int[][] cellPositions = {
        {160, 100}, {243, 126}, {290, 197}, {290, 284},
        {244, 355}, {160, 381}, {76, 355}, {30, 284},
        {30, 197}, {77, 126}, {160, 100}
    };

    static int[] startPoint = {122, 174};
    static int[] centerPoint = {160, 217};
    /**
     * Computed from centerPoint at class load: {160 - 64, 217 - 68} gives {96, 149}.
     */
    static int[] offsetPoint = {centerPoint[0] - 64, centerPoint[1] - 68};
    private static int[] gemPos = {98, 8};
    private static int[] goldPos = {248, 7};
    static int[] bottomPoint = {86, 410};
    static int[] sidePoint = {14, 410};

    /**
     * Set current lottery state.
     */
    public static void setState(LotteryState state) {
        currentState = state;
    }

    /**
     * Appends an entry for the given item to the list.
     */
    public static void fillItemPacket(ItemData list, Button2 item) {
        // Copies columns 1, 11, 12 and 35 of the item's itemTable row into a new entry and links
        // it after the list's current last entry, so entries keep draw order.
        int itemId = item.itemId;
        ItemData entry = ItemData.acquire();
        entry.kind = (byte) GameCanvas.itemTable[itemId][1];
        entry.key = itemId;
        entry.span = GameCanvas.itemTable[itemId][11];
        entry.tier = GameCanvas.itemTable[itemId][12];
        entry.group = GameCanvas.itemTable[itemId][35];
        list.last().insertAfter(entry);
    }

    /**
     * Resets the effect sprites and moves the labels of items 0 through lastIndex down one line.
     */
    public static void revealUpTo(int lastIndex) {
        LotteryScreen.glowSprite.reset();
        LotteryScreen.glowSpriteAlt.reset();
        LotteryScreen.lotteryBgSprite.reset();
        LotteryScreen.effectSprite.reset();
        LotteryScreen.effectSpriteAlt.reset();

        // Every call moves all labels up to lastIndex again, so earlier labels end lower: after
        // revealUpTo(0) then revealUpTo(1), label 0 is two lines down and label 1 one.
        for (int i = 0; i <= lastIndex; i++) {
            currentState.cellLabels[i].moveTo(new Point(sidePoint[0], currentState.cellLabels[i].getPosition().y + charHeight));
        }
    }

    /**
     * Render lottery animation.
     */
    public static void render(Canvas canvas, Widget screen) {
        LotteryScreen.lotterySprite.draw(canvas, 0, 0);
        drawBackground(canvas);
        if (currentState.timer != null) {
            currentState.timer.draw(canvas, 0, 0);
        }
        switch (currentState.state) {
        case STATE_REVEAL:
            // Labels are drawn for finished cells and the first unfinished one; the break after
            // that cell stops the loop, so only one cell animates per frame and later labels wait.
            for (int i = 0; i < currentState.cells.length; i++) {
                currentState.cellLabels[i].draw(canvas, 20);
                currentState.cellLabels[i].update();
                if (currentState.cells[i].isDone()) {
                    continue;
                }

                if (currentState.items[i].quality.intValue() != 5
                    && currentState.items[i].quality.intValue() != 6) {
                    LotteryScreen.glowSprite.draw(canvas, 0, 0);
                } else {
                    LotteryScreen.glowSpriteAlt.draw(canvas, 0, 0);
                }

                currentState.cells[i].draw(canvas);

                // When the cell finishes in this frame, revealUpTo runs once for it; in later
                // frames the isDone check above skips it. The last cell gets no call.
                if (currentState.cells[i].isDone() && i < currentState.cells.length - 1) {
                    revealUpTo(i);
                }
                break;
            }
            break;
        case STATE_DONE:
            for (int i = 0; i < currentState.cells.length; i++) {
                currentState.cellLabels[i].draw(canvas, 20);
                currentState.cellLabels[i].update();
            }
            break;
        default:
            break;
        }
    }

    /**
     * Start async loading of result items.
     */
    public static void startLoadTask(Widget screen) {
        GameCanvas.taskRunner.submit(new LoadItemsTask(screen, screen));
    }

    /**
     * Skip all animations.
     */
    public static void skipToEnd() {
        if (currentState.timer == null) {
            // Nothing was built yet (LoadItemsTask still running or no prizes).
            return;
        }
        currentState.state = STATE_DONE;
        // Calls revealUpTo for each unfinished cell except the last, in index order, giving the
        // label offsets a full run gives; cells already finished were shifted during render. With
        // 3 unfinished cells, label 0 ends two lines down and label 1 one.
        for (int i = 0; i < currentState.cells.length; i++) {
            if (!currentState.cells[i].isDone() && i < currentState.cells.length - 1) {
                revealUpTo(i);
            }
        }
    }

    /**
     * Get current state.
     */
    public static LotteryState getState() {
        return currentState;
    }

    public static void drawBackground(Canvas canvas) {
        drawHeader(canvas);
        GameCanvas.panelSprite.drawFrame(canvas, 0, 0, 234);
    }

    public static void dispose(Widget screen) {
        currentState.clear();
        currentState = null;

        LotteryScreen.lotterySprite.reset();
        LotteryScreen.glowSprite.reset();
        LotteryScreen.glowSpriteAlt.reset();
        LotteryScreen.lotteryBgSprite.reset();
        LotteryScreen.comboSprite.reset();
        LotteryScreen.effectSprite.reset();
        LotteryScreen.effectSpriteAlt.reset();
    }

    public static void drawHeader(Canvas canvas) {
        Panel player = GameCanvas.players[0];
        GameCanvas.panelSprite.drawFrame(canvas, 0, 0, 230);
        GameCanvas.drawNumber(canvas, 34, false,
                GameCanvas.parseIntOrMax(player.values[0]),
                goldPos[0], goldPos[1], 20);
        GameCanvas.drawNumber(canvas, 79, false,
                GameCanvas.parseIntOrMax(player.values[1]),
                gemPos[0], gemPos[1], 20);
    }

    public static boolean tick(Widget screen) {
        // tickCount rises on every call, including those spent waiting for the timer, so waiting
        // frames count toward the STATE_INIT threshold.
        currentState.tickCount++;
        switch (currentState.state) {
        case STATE_INIT:
            // LoadItemsTask runs on the task thread and sets the timer last; until then, wait.
            if (currentState.timer == null) {
                return false;
            }
            currentState.timer.advance();
            // Leaves STATE_INIT after (n + 5) * 2 ticks for n prizes, the same value LoadItemsTask
            // passes to the timer's constructor; 3 prizes give 16.
            if (currentState.tickCount >= (currentState.items.length + 5) * 2) {
                currentState.state++;
            }
            break;
        case STATE_SPIN:
            if (LotteryScreen.lotterySprite.done) {
                currentState.state++;
            } else {
                LotteryScreen.lotterySprite.advance();
            }
            break;
        case STATE_REVEAL:
            // The reveal step ends when the last cell reports done; only the glow sprites are
            // advanced here.
            if (currentState.cells[currentState.cells.length - 1].isDone()) {
                currentState.state++;
            } else {
                LotteryScreen.glowSpriteAlt.advance();
                LotteryScreen.glowSprite.advance();
            }
            break;
        case STATE_DONE:
            // True only here; every other path returns false.
            return true;
        }
        return false;
    }
}
