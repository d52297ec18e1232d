package com.a.a.trial;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Random;

import me.gall.game.GameCanvas;
import me.gall.game.GameHarness;
import me.gall.game.ItemData;
import me.gall.game.Widget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WonderlandTest {

    /** Clears levels 0-2 of the Rat stage from the hub, collects the drops, then loses on difficulty 1. */
    @Test
    public void clearingTheFirstStageUnlocksAndLosingPaysInProportion() throws Exception {
        GameHarness h = GameHarness.launch();
        Field f = GameCanvas.class.getDeclaredField("random");
        f.setAccessible(true);
        ((Random) f.get(null)).setSeed(1);
        h.tap(250, 138);                        // hub: Wonderland
        Widget layer = GameCanvas.bagScreen.children[0].children[0];
        h.tap(160, 150);                        // the Rat row opens 122
        h.tap(160, 447);                        // start
        for (int level = 0; level < 3; level++) {
            if (level > 0) {
                h.tap(80, 442);                 // 123: go on
            }
            if (level == 1) {
                h.tap(72, 297);                 // 152: no keeps the level offered
                h.tap(80, 442);
            }
            h.tap(254, 297);                    // 152: yes
            h.tap(160, 240);                    // the battle result
            assertEquals(level, WonderlandScreen.selectedLevel);
        }
        // Level 2 (column 2: 3) against level 1 pays with its own bonus, +10%: gold 40 gives 44.
        assertEquals(44, WonderlandScreen.bonusGain);
        int[][] hits = GameCanvas.zodiacStages.getHitCounts();
        assertArrayEquals(new int[] { 0, 0, -1, -1 }, hits[0]);
        assertEquals(0, hits[1][0]);
        assertEquals(1, GameCanvas.zodiacStages.getSelectedDifficulties()[0]);
        int pending = WonderlandScreen.pendingCount;
        int items = count(GameCanvas.panels[11]) + count(GameCanvas.panels[3]);
        assertTrue(pending > 0);
        h.tap(160, 442);                        // 123: collect
        assertEquals(0, WonderlandScreen.pendingCount);
        assertEquals(items + pending, count(GameCanvas.panels[11]) + count(GameCanvas.panels[3]));
        // The first win's rare drop (column 17: item 7) is certain while lists 11 and 12 are empty.
        assertEquals(7, GameCanvas.panels[3].next.key);
        assertEquals(6256, layer.param);
        h.tap(254, 297);
        assertEquals(6257, layer.param);
        h.tap(254, 297);
        h.tap(160, 230);                        // the Rat row, now under the Ox, on difficulty 1
        assertEquals(1, WonderlandScreen.selectedIndex);
        h.screenshot();                         // 122 shows the bonus of level 7 against level 1
        h.tap(160, 447);
        h.tap(254, 297);
        h.tap(160, 240);
        // Level 7 against level 1 is lost: column 9 (40) times progress 1 of 7, plus 1, with a 30% bonus.
        assertEquals((40 * 1 / 7 + 1) * 130 / 100, WonderlandScreen.expGain);
        assertEquals(0, WonderlandScreen.bonusGain);
        assertEquals(0, hits[0][1]);

        // A certain drop whose one candidate (item 0) weighs nothing: no drop, not the last one's id.
        int[] row = WonderlandScreen.getState().getCounts()[WonderlandScreen.getState().getThresholds()
                [WonderlandScreen.stageIndex][WonderlandScreen.selectedIndex][WonderlandScreen.selectedLevel]];
        int[] saved = row.clone();
        row[11] = 100;
        row[12] = 0;
        row[13] = -1;
        GameCanvas.battleWon = true;
        WonderlandScreen.dropItemId = 9;
        WonderlandScreen.rollRewards(1);
        System.arraycopy(saved, 0, row, 0, row.length);
        assertEquals(-1, WonderlandScreen.dropItemId);

        // Releasing Wonderland's art keeps the sprite it borrowed from GameCanvas drawing.
        WonderlandScreen.releaseImages();
        assertTrue(GameCanvas.fallbackSprite.frameCount() > 0);
    }

    static int count(ItemData head) {
        int n = 0;
        for (ItemData i = head.next; i != null; i = i.next) {
            n++;
        }
        return n;
    }

    @Test
    public void starsAndMarks() {
        LevelData data = new LevelData(LevelData.KIND_SMALL, new int[0][]);
        LevelPanel panel = new LevelPanel(data);
        // Row 0 is open with nothing done: no stars, no mark; a rate or a hit gives 1 and 1.
        assertEquals(0, panel.countStars(0));
        assertEquals(0, panel.countMarks(0));
        data.getRates()[0][4] = 2;
        assertEquals(1, panel.countStars(0));
        assertEquals(1, panel.countMarks(0));
        data.getHitCounts()[2] = new int[] { 3, 0, -1, -1 };
        assertEquals(2, panel.countStars(2));
        assertEquals(1, panel.countMarks(2));
        // Every difficulty open and the last one cleared: 5 stars, mark 2.
        data.getHitCounts()[3] = new int[] { 0, 0, 0, 0 };
        assertEquals(4, panel.countStars(3));
        data.getBonuses()[3][3] = 1;
        assertEquals(5, panel.countStars(3));
        assertEquals(2, panel.countMarks(3));
    }
}
