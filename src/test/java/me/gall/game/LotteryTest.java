package me.gall.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.a.a.gameservice.CachedGachaBox;
import com.a.a.gameservice.GachaManager;
import com.a.a.lottery.LotteryRenderer;

import me.gall.verdandi.impl.SGP;

/** From the hub, the lottery draws one or ten prizes, charges values[9] and lists them. */
@RunWith(RobolectricTestRunner.class)
public class LotteryTest {
    /** Entries in the four item lists that the item records save. */
    static int items() {
        int n = 0;
        for (int i = 0; i < 4; i++) {
            n += GameCanvas.panels[i].countNodes() - 1;
        }
        return n;
    }

    @Test
    public void singleAndTenDrawFromTheHub() throws Exception {
        GameHarness h = GameHarness.launch();
        SGP.random = new Random(7);
        GameCanvas.players[0].values[9] = "100";
        Widget layer = GameCanvas.rootScreen.children[0];
        h.tap(250, 200);                        // hub: Lottery
        assertEquals(179, layer.screenId);
        assertEquals(8, layer.scrollPane.getState().items.size());  // the ten-draw box's prizes

        h.tap(90, 150);                         // single draw (gold_1: 10)
        assertEquals(180, layer.children[0].screenId);
        assertEquals(1, LotteryRenderer.getState().items.length);
        assertEquals(1, GameCanvas.panels[9].countNodes() - 1);
        assertEquals("90", GameCanvas.players[0].values[9]);
        h.tap(160, 240);                        // skip to the end
        int owned = items();
        h.tap(160, 240);                        // prize list 181: the prize is the player's
        assertEquals(181, layer.children[0].children[0].screenId);
        assertEquals(owned + 1, items());
        h.tap(160, 360);                        // OK: back to 179
        assertNull(LotteryRenderer.getState());
        assertEquals(-1, layer.activeChild);

        CachedGachaBox gold = GachaManager.goldSingleBox;
        GachaManager.goldSingleBox = null;
        h.tap(90, 150);                         // no box: message 6992, no draw
        assertEquals(118, layer.children[0].screenId);
        assertEquals(6992, layer.children[0].param);
        assertEquals("90", GameCanvas.players[0].values[9]);
        GachaManager.goldSingleBox = gold;
        h.tap(250, 295);                        // close the message

        h.tap(240, 150);                        // ten draw (token_10: 30)
        assertEquals(10, LotteryRenderer.getState().items.length);
        assertEquals(10, GameCanvas.panels[9].countNodes() - 1);
        assertEquals("60", GameCanvas.players[0].values[9]);
    }

    /** No prize in the box (6992) or in the draw (7005), each shown by a task: OK closes it. */
    @Test
    public void noPrizeMessagesClose() throws Exception {
        GameHarness h = GameHarness.launch();
        GameCanvas.players[0].values[9] = "100";
        Widget layer = GameCanvas.rootScreen.children[0];
        CachedGachaBox ten = GachaManager.tokenTenBox;
        GachaManager.tokenTenBox = null;
        h.tap(250, 200);                        // hub: Lottery
        assertEquals(6992, GameCanvas.mainScreen.param);
        h.tap(250, 295);                        // OK
        assertFalse(GameCanvas.mainScreen.visible);
        assertEquals(179, layer.screenId);
        GachaManager.tokenTenBox = ten;

        SGP.clockOffset = 4102444800000L;       // past the boxes' end: the draw finds no prize
        h.tap(90, 150);                         // single draw
        assertEquals(7005, GameCanvas.mainScreen.param);
        h.tap(250, 295);                        // OK: the message closes, then 180: back to 179
        assertFalse(GameCanvas.mainScreen.visible);
        assertEquals(-1, layer.activeChild);
        assertNull(LotteryRenderer.getState());
        assertEquals("100", GameCanvas.players[0].values[9]);
    }
}
