/*
 * Checks loadCheckin against a server clock moved forward. Right after today's check-in, the flag
 * is set, the count is 1 and all eight reward days 0–7 are kept. One day later the flag clears,
 * the count stays 1 and day 1 drops out. With a day skipped, the count returns to 0 and every day
 * comes back.
 */
package com.a.a.gameservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import me.gall.game.GameHarness;
import me.gall.verdandi.impl.SGP;

/** The days whose rewards loadCheckin keeps. */
@RunWith(RobolectricTestRunner.class)
public class CheckinManagerTest {
    /**
     * One day in milliseconds: 24 × 3600 × 1000 = 86,400,000.
     */
    static final long DAY = 24L * 3600 * 1000;

    @Test
    public void loadCheckinKeepsTheDaysStillToCome() throws Exception {
        GameHarness.launch();
        SgpClient.sgp.checkin(PlayerManager.currentPlayer.getId(), "checkin");
        CheckinManager.loadCheckin();
        assertTrue(CheckinManager.checkedInToday);
        assertEquals(1, CheckinManager.checkinDays);
        assertEquals("[0, 1, 2, 3, 4, 5, 6, 7]", days());

        // Each clock change is followed by syncTimeOffset before loadCheckin reads the check-in
        // state again.
        SGP.clockOffset = DAY;
        SgpClient.syncTimeOffset();
        CheckinManager.loadCheckin();
        assertFalse(CheckinManager.checkedInToday);
        assertEquals(1, CheckinManager.checkinDays);
        assertEquals("[0, 2, 3, 4, 5, 6, 7]", days());

        SGP.clockOffset = 3 * DAY; // a day missed: the run starts again
        SgpClient.syncTimeOffset();
        CheckinManager.loadCheckin();
        assertEquals(0, CheckinManager.checkinDays);
        assertEquals("[0, 1, 2, 3, 4, 5, 6, 7]", days());
    }

    /**
     * Lists the reward map's keys in its iteration order, so the asserted strings also fix that
     * order.
     */
    static String days() {
        return Arrays.toString(CheckinManager.rewardsByDay.keySet().toArray());
    }
}
