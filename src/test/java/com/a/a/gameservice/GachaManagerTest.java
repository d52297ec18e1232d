/*
 * Checks that parsePrize takes id and count from the JSON and quality and weight from itemTable
 * row 7, and that a prize without "qu" throws JSONException. It also checks that sortPrizes orders
 * by weight, heaviest first when the flag is false and lightest first when it is true, and that
 * the ten-draw box lists items 1 to 8.
 */
package com.a.a.gameservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import me.gall.game.Button2;
import me.gall.game.GameHarness;

/** A prize's item data comes from itemTable; lists sort by weight (box desc, draws asc). */
@RunWith(RobolectricTestRunner.class)
public class GachaManagerTest {
    @Test
    public void parsePrizeAndSortPrizes() throws Exception {
        GameHarness.launch();
        Button2 p = GachaManager.parsePrize("{\"id\":7,\"qu\":3}");
        assertEquals(7, p.itemId.intValue());
        assertEquals(3, p.count.intValue());
        assertEquals(5, p.quality.intValue());   // itemTable[7][12]
        assertEquals(4, p.weight.intValue());    // itemTable[7][10]
        try {
            GachaManager.parsePrize("{\"id\":7}");
            fail("a prize without qu");
        } catch (JSONException expected) {
        }

        Button2[] b = { GachaManager.parsePrize("{\"id\":3,\"qu\":1}"),    // weight 25
                GachaManager.parsePrize("{\"id\":1,\"qu\":1}"),            // 40
                GachaManager.parsePrize("{\"id\":8,\"qu\":1}") };          // 2
        // With the flag false, the weights 40, 25, 2 sort heaviest first, giving ids 1 3 8; with
        // true the order reverses to 8 3 1.
        GachaManager.sortPrizes(b, false);
        assertEquals("1 3 8", ids(b));
        GachaManager.sortPrizes(b, true);
        assertEquals("8 3 1", ids(b));
        // The ten-draw box lists its prizes by weight, heaviest first.
        assertEquals("1 2 3 4 5 6 7 8", ids(GachaManager.buildPrizes(GachaManager.tokenTenBox)));
    }

    /**
     * Joins the item ids with single spaces and no leading space, so a whole order compares as one
     * string.
     */
    private static String ids(Button2[] b) {
        StringBuilder s = new StringBuilder();
        for (Button2 x : b) {
            s.append(s.length() > 0 ? " " : "").append(x.itemId);
        }
        return s.toString();
    }
}
