/*
 * Checks local best scores. An unknown board name reads -1 and ignores updates. A known board
 * stores the score, and the background submission puts the player at index 0. After the local
 * score is overwritten with a lower value, a LeaderboardLoadTask on the task runner still sees the
 * board's 900 and rank 0.
 */
package com.a.a.gameservice;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import me.gall.game.Codes;
import me.gall.game.GameCanvas;
import me.gall.game.GameHarness;
import me.gall.sgp.sdk.entity.app.LeaderBoardScore;

/** The local best scores, kept by board name and submitted. */
@RunWith(RobolectricTestRunner.class)
public class LeaderboardManagerTest {
    static final String LEVEL = Codes.activityNames[0];

    @Test
    public void localScoreRules() throws Exception {
        GameHarness.launch();
        assertEquals(-1, LeaderboardManager.getLocalScore("no_such_board"));
        LeaderboardManager.updateLocalScore("no_such_board", 5);
        assertEquals(-1, LeaderboardManager.getLocalScore("no_such_board"));

        LeaderboardManager.updateLocalScore(LEVEL, 900);
        assertEquals(900, LeaderboardManager.getLocalScore(LEVEL));
        LeaderBoardScore mine = null;
        // Polls up to 100 times, 20 ms apart (about two seconds), until the server reports 900,
        // since the submission runs in the background.
        for (int i = 0; i < 100 && (mine == null || mine.getScore().intValue() != 900); i++) {
            Thread.sleep(20); // submitted in the background
            mine = SgpClient.sgp.getPlayerScore(LEVEL, PlayerManager.currentPlayer);
        }
        assertEquals(0, mine.getIndex().intValue());

        // A worse score replaces the local one, but the board keeps the best.
        LeaderboardManager.localScores[0] = "100";
        GameCanvas.taskRunner.submit(new LeaderboardLoadTask(null, null, 0, null, GameCanvas.mainScreen));
        // awaitIdle blocks until the queue is empty and the task has finished, so the asserts read
        // the loaded results.
        GameCanvas.taskRunner.awaitIdle();
        assertEquals(900, LeaderboardManager.leaderboardScores[0].getScore().intValue());
        assertEquals(0, GameCanvas.mainScreen.myRank);
    }
}
