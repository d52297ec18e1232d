package com.a.a.trial;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import com.a.a.gameservice.CampaignData;
import com.a.a.gameservice.CampaignManager;
import com.a.a.gameservice.LeaderboardManager;

import me.gall.game.GameCanvas;
import me.gall.game.GameHarness;
import me.gall.game.Widget;
import me.gall.sgp.sdk.entity.app.CampaignDetail;
import me.gall.sgp.sdk.entity.app.LeaderBoardScore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TrialTest {

    /** From the hub: the event tab, the trial row, six won levels on slot 2, then a lost one. */
    @Test
    public void runWinsLevelsThenLosesOneLife() throws Exception {
        GameHarness h = GameHarness.launch();
        h.tap(250, 138);                        // hub: Wonderland
        h.tap(261, 90);                         // the event tab fetches the campaign
        h.tap(160, 150);                        // the trial row opens 184
        Widget panel = GameCanvas.bagScreen.children[0].children[0];
        assertEquals(3, StageController.getLifeCount());
        h.tap(246, 320);                        // reward slot 2: 9 gems a level
        for (int level = 1; level <= 6; level++) {
            h.tap(160, 447);                    // start: state 23, then the battle (9)
            assertEquals(GameCanvas.STATE_BATTLE, GameCanvas.gameState);
            h.tap(160, 240);                    // back to 184
            assertTrue(panel.visible);
            assertEquals(level * 9, StageController.getPlayer().getTotalGems());
            assertEquals(level >= 5, StageController.getCurrentReward() != null);
            if (level % 3 == 0) {
                assertTrue(panel.children[0].visible); // the upgrade pick 185
                h.tap(241, 245);                // 30 gems
                if (level == 3) {
                    assertEquals(7014, GameCanvas.mainScreen.param);
                    h.tap(254, 297);
                    h.tap(65, 245);             // 3 gems
                }
                assertTrue(!panel.children[0].visible);
            }
        }
        h.tap(160, 447);                        // level 7 against level 1 is lost
        h.tap(160, 240);
        assertTrue(StageController.isPlayerNull());
        assertEquals(2, StageController.getLifeCount());
        String board = CampaignManager.campaignData.getLeaderboardIds();
        assertEquals(54, LeaderboardManager.getLocalScore(board));
        h.tap(160, 150);                        // the trial row again: its leaderboard
        h.tap(260, 390);
        boolean found = false;
        for (LeaderBoardScore s : LeaderboardManager.leaderboardScores) {
            found |= s.getScore().intValue() == 54;
        }
        assertTrue(found);
    }

    @Test
    public void rewardRulesUpgradePickAndNoLives() throws Exception {
        GameHarness.launch();
        CampaignManager.refreshCampaignData();  // "qu" 3 6 9 / 4 8 12 / 5 10 15
        CampaignDetail bare = new CampaignDetail();
        bare.setScript("{}");                   // no "qu", "lv" or "co": the tables stay as they are
        new CampaignData().parseStaticArrays(bare);
        new CampaignData().parseDetailLists(bare);
        assertEquals(6, StageController.rewardFor(30, 1));
        assertEquals(8, StageController.rewardFor(31, 1));
        assertEquals(15, StageController.rewardFor(51, 2));
        StageController.resetPlayer();
        StageController.getPlayer().setLevel(4);
        assertArrayEquals(new int[] { 1, 2, 0 }, StageController.getRewardCounts(2));
        StageController.getPlayer().setLevel(10);
        assertArrayEquals(new int[] { 1, 1, 0, 0, 0 }, StageController.getRewardCounts(1));
        CampaignManager.campaignData = null;     // no campaign: the boss fallback
        assertArrayEquals(new int[] { 1, 0, 0, 0, 0 }, StageController.getRewardCounts(1));
        // Three distinct stats: buying all three slots (3, 15, 30 gems) raises three different ones.
        Widget w = Widget.obtain();
        StageController.shuffleRandomStats();
        StageController.getPlayer().setSpareGems(48);
        for (int i = 0; i < 3; i++) {
            w.hoverCell = i;
            StageController.purchaseUpgrade(w);
        }
        PlayerStats p = StageController.getPlayer();
        int[] stats = { p.getHp(), p.getPow(), p.getDex(), p.getSpd() };
        Arrays.sort(stats);
        assertArrayEquals(new int[] { 0, 3, 15, 30 }, stats);
        assertEquals(0, p.getSpareGems());
        StageController.setPlayer(null);
        // No lives: start shows 7018 and stays in the hub's state.
        StageController.setLifeCount(0);
        w.hoverCell = 6;
        StageController.handleClick(w);
        assertEquals(7018, GameCanvas.mainScreen.param);
        assertEquals(GameCanvas.STATE_HUB, GameCanvas.gameState);
        StageController.resetLifeCount();
    }
}
