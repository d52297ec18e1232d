package me.gall.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.a.a.gameservice.CheckinManager;
import com.a.a.gameservice.SgpClient;

import me.gall.tinybee.Logger;
import me.gall.verdandi.impl.SGP;

/** The daily check-in from the hub (82), once per calendar day. */
@RunWith(RobolectricTestRunner.class)
public class CheckinTest {
    static final long DAY = 24L * 3600 * 1000;

    static int value(int i) {
        return GameCanvas.parseIntOrMax(GameCanvas.players[0].values[i]);
    }

    /** Opens 82 from the hub, taps "Check in" and returns the message shown. */
    static int checkIn(GameHarness h) {
        h.tap(25, 175);
        Widget screen = GameCanvas.rootScreen.children[0];
        assertEquals(82, screen.screenId);
        h.tap(90, 402);
        int text = screen.children[0].param;
        h.tap(254, 297); // OK
        h.tap(230, 402); // Close
        return text;
    }

    @Test
    public void checkInOncePerCalendarDay() throws Exception {
        GameHarness h = GameHarness.launch();
        h.tap(25, 175);
        assertEquals(8, GameCanvas.rootScreen.children[0].scrollPane.getState().items.size());
        h.tap(230, 402); // Close
        assertEquals(7000, checkIn(h));
        assertEquals(1, CheckinManager.checkinDays);
        assertEquals(300, value(0)); // every-day 100 + day 1 200
        assertEquals(6998, checkIn(h));
        assertEquals(300, value(0));

        for (int day = 2; day <= 3; day++) {
            SGP.clockOffset += DAY;
            SgpClient.syncTimeOffset();
            assertEquals(7000, checkIn(h));
            assertEquals(day, CheckinManager.checkinDays);
        }
        assertEquals(1100, value(0)); // + every-day 100 twice and day 3 600
        assertEquals(10, value(1)); // day 2 gems
        assertNull(GameCanvas.rootScreen.children[0].scrollPane); // the hub's layer is free for 81, 79
        long checkedIn = Achievements.currentTime();
        SGP.clockOffset += DAY;
        SgpClient.syncTimeOffset();
        h.controller.pause(); // flushes: the event keeps the time it was logged at, not the pause's
        String sent = Logger.events.get(Logger.events.size() - 1);
        assertTrue(sent, sent.startsWith("Checkin_3_day {time="));
        assertTrue(sent, Long.parseLong(sent.substring(sent.indexOf('=') + 1, sent.length() - 1)) <= checkedIn);
    }

}
