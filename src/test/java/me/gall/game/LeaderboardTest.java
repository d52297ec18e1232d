/*
 * Drives leaderboard 79 against the scores held by the in-process service. It covers switching
 * boards, the local score submitted before a fetch when it is better, and the messages shown when
 * the player falls out of the top fifty or the server is gone. The second test sets up the compact
 * board by hand and calls the fetch directly.
 */
package me.gall.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.a.a.gameservice.LeaderboardManager;
import com.a.a.gameservice.SgpClient;

import me.gall.sgp.sdk.entity.app.LeaderBoardScore;
import me.gall.sgp.sdk.entity.app.SgpPlayer;

/** The leaderboard 79 from the hub: top fifty, own rank, 7007 and 6992. */
@RunWith(RobolectricTestRunner.class)
public class LeaderboardTest {
    /**
     * The board name used below to submit fifty extra scores. A reload of the Level tab sees them,
     * so it is the board that tab loads.
     */
    static final String LEVEL = Codes.activityNames[0];

    @Test
    public void fetchShowsTopFiftyAndRank() throws Exception {
        GameHarness h = GameHarness.launch();
        // "0" beats nothing stored, so the rank comes from the service alone: 3 among 4 entries.
        LeaderboardManager.localScores[0] = "0";
        h.tap(252, 270); // Leaderboard: board 0
        Widget w = GameCanvas.rootScreen.children[0];
        assertEquals(79, w.screenId);
        LeaderBoardScore[] s = LeaderboardManager.leaderboardScores;
        assertEquals("Aria", s[0].getName());
        assertEquals(4, s.length);
        assertEquals(3, w.myRank);
        h.tap(159, 107); // Power: board 1
        assertEquals(1010, LeaderboardManager.leaderboardScores[0].getScore().intValue());
        assertEquals(4, w.myRank);

        // With "450", Level submits before fetching. Afterwards myRank is 1 and the entry at index
        // 1 is 450, so myRank matches the entry's index in the list.
        LeaderboardManager.localScores[0] = "450";
        h.tap(62, 107); // Level: the better local score is submitted first
        assertEquals(1, w.myRank);
        assertEquals(450, LeaderboardManager.leaderboardScores[1].getScore().intValue());

        // Scores 1000 to 1049 all beat 450 and push the player out of the top fifty. The reload
        // then clears the list and shows 7007.
        for (int i = 0; i < 50; i++) {
            SgpPlayer p = new SgpPlayer();
            p.setId("other" + i);
            p.setName("Other " + i);
            SgpClient.sgp.submitScore(LEVEL, p, 1000 + i);
        }
        h.tap(60, 440); // Reload: rank 52
        assertNull(LeaderboardManager.leaderboardScores);
        assertEquals(7007, w.children[0].param);
        h.tap(254, 297);

        // With no server, a reload shows 6992 instead.
        SgpClient.server = null;
        h.tap(60, 440);
        assertEquals(6992, w.children[0].param);
    }

    /** The trial's board (compact 79, as StageController opens it) loads the top list without a rank. */
    @Test
    public void trialBoardLoadsTheTopList() throws Exception {
        GameHarness h = GameHarness.launch();
        Widget w = GameCanvas.rootScreen.children[0];
        // Preset so the assertion can show that the fetch resets it to -1.
        w.myRank = 2;
        GameCanvas.compactLayout = true;
        w.setupScreen(79, 0, 0, GameCanvas.WIDTH, GameCanvas.HEIGHT, true);
        w.enter();
        // param chooses board 4. loadBusy is raised by hand, as the caller would, and must be 0
        // once the fetch's tasks settle.
        w.param = 4;
        w.loadBusy = 1;
        LeaderboardManager.fetchLeaderboardRange(GameCanvas.mainScreen, w, 4);
        h.settle();
        assertEquals(0, w.loadBusy);
        assertEquals(2540, LeaderboardManager.leaderboardScores[0].getScore().intValue());
        assertEquals(-1, w.myRank);
    }
}
