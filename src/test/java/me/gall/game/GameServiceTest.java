/*
 * Checks the start against the in-process game service. With the service up, launch ends online
 * with a registered player whose custom id, level and type follow the local player, and a relaunch
 * finds that player rather than adding one. With the service flagged unreachable, launch ends
 * offline with no announcement, and the hub shows message 118 instead of opening a feature.
 */
package me.gall.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.a.a.gameservice.AnnouncementManager;
import com.a.a.gameservice.MailManager;
import com.a.a.gameservice.PlayerManager;
import com.a.a.gameservice.SgpClient;

import me.gall.sgp.sdk.entity.app.SgpPlayer;
import me.gall.verdandi.impl.SGP;

/** The start connects, loads or registers the player, and goes offline without the service. */
@RunWith(RobolectricTestRunner.class)
public class GameServiceTest {
    @Test
    public void startRegistersThenFindsThePlayer() throws Exception {
        GameHarness.launch();
        assertTrue(SgpClient.isOnline());
        assertTrue(GameCanvas.currentName.matches(".*\\d{10}"));
        SgpPlayer p = PlayerManager.currentPlayer;
        assertEquals(GameCanvas.currentName, p.getCustomId());
        // Level follows stats[64]. Type is stats[71] minus one as a string: stats[71] = 1 gives
        // "0".
        assertEquals(GameCanvas.players[0].stats[64], p.getLevel().intValue());
        assertEquals(String.valueOf(GameCanvas.players[0].stats[71] - 1), p.getType());
        assertEquals("Welcome", AnnouncementManager.announcement.getTitle());

        // Clearing the player makes the relaunch look it up again. A single player on the service
        // shows it was found, not registered twice.
        PlayerManager.currentPlayer = null;
        GameHarness.relaunch();
        assertEquals(p.getId(), PlayerManager.currentPlayer.getId());
        assertEquals(1, SgpClient.sgp.getAllPlayers().length);
    }

    @Test
    public void unreachableServiceStartsOffline() throws Exception {
        // The finally block clears this static flag even when an assertion fails.
        SGP.unreachable = true;
        try {
            GameHarness h = GameHarness.launch();
            assertFalse(SgpClient.isOnline());
            assertNull(AnnouncementManager.announcement);
            Widget w = GameCanvas.rootScreen.children[0];
            // Offline, checkConnected is false and the layer holds message 118 with text 6279.
            assertFalse(SgpClient.checkConnected(w));
            assertEquals(118, w.screenId);
            assertEquals(6279, w.param);
            // OK closes the message. Leaderboard then opens 118 with 6992 instead of board 79.
            h.tap(254, 297);
            h.tap(252, 270); // Leaderboard
            Widget view = GameCanvas.rootScreen.children[0].children[0];
            assertEquals(118, view.screenId);
            assertEquals(6992, view.param);
        } finally {
            SGP.unreachable = false;
        }
    }
}
