/*
 * Runs a trial from static state shared by all callers. That state is the current PlayerStats, the
 * remaining lives kept as a numeric string, the reward slot in WonderlandScreen.selectedIndex, the
 * three stats offered for upgrade and the last granted reward. runStep drives loading one step per
 * call and settles GameCanvas.battleWon through finishStage, which either ends the run or pays the
 * slot reward and advances the level. handleClick and purchaseUpgrade react to the screens that
 * drawStatPanel and drawUpgradeScreen paint, using CampaignManager's campaign data. Methods that
 * read player directly need setPlayer or resetPlayer to have run first; the stat getters at the
 * end return 0 instead.
 */
package com.a.a.trial;

import com.core.engine.graphics.Bitmap2;
import com.core.engine.graphics.Canvas;
import com.a.a.gameservice.CampaignManager;
import com.a.a.gameservice.LeaderboardManager;
import com.a.a.gameservice.LevelTier;
import com.a.a.gameservice.StageType;

import java.io.IOException;
import java.util.ArrayList;

import me.gall.game.Analytics;
import me.gall.game.Button2;
import me.gall.game.Codes;
import me.gall.game.GameCanvas;
import me.gall.game.RichText;
import me.gall.game.Sprite;
import me.gall.game.Widget;

public class StageController implements Codes {

    private static PlayerStats player;
    /**
     * Lives are kept as text and parsed on each read; baseCode is a compile-time constant, so it
     * is already set here although declared below.
     */
    private static String lifeCount = StageController.baseCode;

    public static int[] levelSteps = {10, 15, 20};
    static final String baseCode = "3";
    /**
     * Indexed by the selected slot 0 to 2: finishStage pays this amount and drawStatPanel labels
     * the three slots with it.
     */
    public static String[] rewardAmounts = {
        baseCode, "6", "9"
    };
    /**
     * Three rows of three, one row per level band, read by rewardFor.
     */
    public static String[] rewardTable = {
        baseCode, "6", "9",
        baseCode, "6", "9",
        baseCode, "6", "9"
    };

    /**
     * Cost of each upgrade slot, which is also the amount the bought stat rises by.
     */
    public static final String[] upgradeCosts = {
        baseCode, "15", "30"
    };
    /**
     * Set by finishStage on every third cleared level; the next handleClick opens the upgrade
     * screen and clears it.
     */
    private static boolean pendingUpgrade = false;
    /**
     * Three distinct stats offered on the upgrade screen; the entries stay null until
     * shuffleRandomStats runs.
     */
    private static Stat[] randomStats = new Stat[3];
    public static int finalGems;
    public static int levelReached;
    private static Button2 currentReward;
    
    /**
     * Bands are up to 30, 31 to 50, and above 50; e.g. level 40 with boardIdx 1 reads
     * rewardTable[4] and returns 6. boardIdx must be 0 to 2.
     */
    public static int rewardFor(final int levelNo, final int boardIdx) {
        return (levelNo <= 30) ? GameCanvas.parseIntOrMax(rewardTable[boardIdx]) : (levelNo <= 50) ? GameCanvas.parseIntOrMax(rewardTable[boardIdx + 3]) : GameCanvas.parseIntOrMax(rewardTable[boardIdx + 6]);
    }

    public static void setPlayer(final PlayerStats newPlayer) {
        player = newPlayer;
    }

    /**
     * Adds value to the matching stat of player; a null stat throws NullPointerException at the
     * switch.
     */
    public static void applyStat(final Stat stat, final int value) {
        switch (stat) {
            case HP:
                player.setHp(player.getHp() + value);
                break;
            case POW:
                player.setPow(player.getPow() + value);
                break;
            case DEX:
                player.setDex(player.getDex() + value);
                break;
            case SPD:
                player.setSpd(player.getSpd() + value);
                break;
        }
    }

    public static void setLifeCount(int n) {
        lifeCount = GameCanvas.intToString(n);
    }

    /**
     * Every fifth level uses the boss list and other levels the normal list; e.g. level 10 is a
     * boss level. Each token must be a String. Without campaign data, or with an empty list, boss
     * levels get {1, 0, 0, 0, 0} and others {0, 0, 0}.
     */
    public static int[] getRewardCounts(final int groupIdx) {
        ArrayList plan = null;
        final int lvl = player.getLevel();
        if (CampaignManager.campaignData != null && CampaignManager.campaignData.getDetailLists() != null) {
            final StageType stageType = (lvl % 5 == 0) ? StageType.BOSS : StageType.NORMAL;
            plan = CampaignManager.campaignData.getDetailLists()[stageType.ordinal()][groupIdx];
        }
        int[] result;
        if (plan != null && plan.size() > 0) {
            result = new int[plan.size()];
            int i = 0;
            for (final Object token : plan) {
                result[i++] = GameCanvas.parseIntOrMax((String) token);
            }
        } else {
            result = (lvl % 5 == 0) ? new int[]{1, 0, 0, 0, 0} : new int[]{0, 0, 0};
        }
        return result;
    }

    /**
     * The tier follows the level: up to 10, up to 30, then the rest; e.g. level 25 uses LV30.
     * Returns null when the campaign data, its reward lists or the chosen list is absent.
     */
    public static Button2 getRandomReward(final int groupIdx) {
        ArrayList pool = null;
        final int lvl = player.getLevel();
        if (CampaignManager.campaignData != null && CampaignManager.campaignData.getRewardLists() != null) {
            LevelTier tier;
            if (lvl <= 10) {
                tier = LevelTier.LV10;
            } else if (lvl <= 30) {
                tier = LevelTier.LV30;
            } else {
                tier = LevelTier.LVMAX;
            }
            pool = CampaignManager.campaignData.getRewardLists()[tier.ordinal()][groupIdx];
        }
        if (pool == null) {
            return null;
        }
        return (Button2) pool.get(GameCanvas.randomRange(0, pool.size()));
    }

    /**
     * Frames are placed relative to the widget origin, but the four stat lines and the gem totals
     * sit at fixed screen coordinates.
     */
    public static void drawStatPanel(final Canvas g, final Widget w) {
        final int ox = w.bounds[0];
        final int oy = w.bounds[1];
        WonderlandScreen.backgroundSprite.drawFrame(g, 46 + CampaignManager.campaignData.getIconId(), ox, oy, 0);
        WonderlandScreen.backgroundSprite.drawFrame(g, 44 + CampaignManager.campaignData.getIconId(), ox + trialIconPos[0], oy + trialIconPos[1], 0);
        GameCanvas.panelSprite.drawFrame(g, 240, thumbRect[0] + ox, thumbRect[1] + oy, 0);
        GameCanvas.panelSprite.drawButton(g, w, new int[]{trialCloseRect[0] + ox, trialCloseRect[1] + oy, trialCloseRect[2], trialCloseRect[3]}, ox + trialClosePos[0], oy + trialClosePos[1], 194, 1);
        GameCanvas.menuSprite.drawButton(g, w, new int[]{detailRect[0] + ox, detailRect[1] + oy, detailRect[2], detailRect[3]}, ox + detailRect[0], oy + detailRect[1], 49, 1);
        WonderlandScreen.backgroundSprite.drawButton(g, w, new int[]{trialStartRect[0] + ox, trialStartRect[1] + oy, trialStartRect[2], trialStartRect[3]}, ox + trialStartPos[0], 30 + oy + trialStartPos[1], 27, 1);
        GameCanvas.panelSprite.drawFrame(g, 241, ox, oy, 0);
        g.setStyle(styleSmall);
        RichText.draw(g, "<C=FFFFFF>神力+</C><C=FF0000> " + player.getPow() + " </C><C=FFFFFF>%</C>", 60, 147, 216, 20);
        RichText.draw(g, "<C=FFFFFF>神速+</C><C=FF0000> " + player.getSpd() + " </C><C=FFFFFF>%</C>", 204, 147, 216, 20);
        RichText.draw(g, "<C=FFFFFF>神技+</C><C=FF0000> " + player.getDex() + " </C><C=FFFFFF>%</C>", 60, 178, 216, 20);
        RichText.draw(g, "<C=FFFFFF>生命+</C><C=FF0000> " + player.getHp() + " </C><C=FFFFFF>%</C>", 204, 178, 216, 20);
        g.setStyle(styleSmall);
        for (int i = 0; i < 3; ++i) {
            GameCanvas.drawOutlinedText(g, "X " + rewardAmounts[i], i * 93 + (ox + trialRewardPos[0] + 30), oy + trialRewardPos[1] + 38, 20, 16777215, 16777215);
        }
        GameCanvas.drawOutlinedText(g, "" + player.getTotalGems(), 137, 228, 20, 16777215, 16777215);
        GameCanvas.drawOutlinedText(g, "" + player.getSpareGems(), 243, 228, 20, 16777215, 16777215);
        // Levels left until the next reward; e.g. level 5 shows 1 and level 7 shows 4, matching
        // finishStage's reward on clearing a multiple of 5.
        RichText.draw(g, "<C=FFFFFF>再过</C><C=E33539> " + (5 - (player.getLevel() - 1) % 5) + " </C><C=FFFFFF>关获得奖励</C>", ox + 40, oy + 70, 216, 20);
        // The same countdown for the stat boost every third level; e.g. level 3 shows 1 and level
        // 4 shows 3.
        RichText.draw(g, "<C=FFFFFF>再过</C><C=E33539> " + (3 - (player.getLevel() - 1) % 3) + " </C><C=FFFFFF>关加强属性</C>", ox + 40, charHeight + (oy + 70), 216, 20);
        // Extra frame on boss levels, using the same level % 5 test as getRewardCounts.
        if (player.getLevel() % 5 == 0) {
            WonderlandScreen.backgroundSprite.drawFrame(g, 52, ox, oy, 0);
        }
        g.setStyle(styleTiny);
        GameCanvas.drawOutlinedText(g, "" + player.getLevel(), 236, 270, 17, 16777215, 0);
        // The highlight follows selectedIndex with the same 93-pixel step as the reward labels.
        WonderlandScreen.backgroundSprite.drawFrame(g, 38, trialRewardPos[0] + ox + WonderlandScreen.selectedIndex * 93, trialRewardPos[1] + oy, 0);
        g.setStyle(styleMedium);
    }

    /**
     * Requires shuffleRandomStats to have filled randomStats, since ordinal() is called on each
     * entry. Cards are 88 pixels apart, each with its stat icon, slot frame and cost.
     */
    public static void drawUpgradeScreen(final Canvas g, final Widget w) {
        final int ox = w.bounds[0];
        final int oy = w.bounds[1];
        GameCanvas.panelSprite.drawFrame(g, 238 + CampaignManager.campaignData.getIconId(), ox, oy, 0);
        for (int i = 0; i < randomStats.length; ++i) {
            WonderlandScreen.backgroundSprite.drawFrame(g, randomStats[i].ordinal() + 48, ox + listRect[0] + i * 88, oy + listRect[1], 0);
            WonderlandScreen.backgroundSprite.drawFrame(g, i + 53, ox + listRect[0] + i * 88, oy + listRect[1], 0);
            g.setStyle(styleSmall);
            GameCanvas.drawOutlinedText(g, upgradeCosts[i], i * 88 + (ox + listRect[0] + listRect[2] / 2), oy + listRect[1] + listRect[3], 20, 16777215, 16777215);
        }
        GameCanvas.drawOutlinedText(g, "最高宝石： ", 70, 146, 20, 16777215, 16777215);
        GameCanvas.drawOutlinedText(g, "" + player.getTotalGems(), charWidth * 5 + 70, 147, 20, 16711680, 16711680);
        GameCanvas.drawOutlinedText(g, "剩余： ", 175, 146, 20, 16777215, 16777215);
        GameCanvas.drawOutlinedText(g, "" + player.getSpareGems(), charWidth * 3 + 175, 147, 20, 16711680, 16711680);
        // The cleared count is the level minus one, because the level advances only after a win.
        RichText.draw(g, "<C=FFFFFF>已通过</C><C=E33539> " + (player.getLevel() - 1) + "   </C><C=FFFFFF>关      再过</C><C=E33539> " + (5 - (player.getLevel() - 1) % 5) + "   </C><C=FFFFFF>关结算奖励</C>", 160, 312, 216, 17);
        WonderlandScreen.backgroundSprite.drawFrame(g, 56, ox, oy, 0);
        RichText.draw(g, "<C=FFFFFF>神力+</C><C=FF0000> " + player.getPow() + " </C><C=FFFFFF>%</C>", 68, 366, 216, 20);
        RichText.draw(g, "<C=FFFFFF>神速+</C><C=FF0000> " + player.getSpd() + " </C><C=FFFFFF>%</C>", 196, 366, 216, 20);
        RichText.draw(g, "<C=FFFFFF>神技+</C><C=FF0000> " + player.getDex() + " </C><C=FFFFFF>%</C>", 68, 392, 216, 20);
        RichText.draw(g, "<C=FFFFFF>生命+</C><C=FF0000> " + player.getHp() + " </C><C=FFFFFF>%</C>", 196, 392, 216, 20);
        g.setStyle(styleMedium);
    }

    /**
     * A pending upgrade opens the upgrade screen on the first child before the hover test, so it
     * happens on any click, even one outside a cell.
     */
    public static void handleClick(final Widget w) {
        final Widget root = w.children[0];
        if (pendingUpgrade) {
            root.setupScreen(185, screenRect[0], screenRect[1], screenRect[2], screenRect[3], false);
            root.enter();
            shuffleRandomStats();
            pendingUpgrade = false;
        }
        if (w.hoverCell < 0) {
            return;
        }
        // Cells 0 to 2 pick the reward slot, 4 opens help, 5 the leaderboard and 6 starts a run; 3
        // and any other value do nothing.
        switch (w.hoverCell) {
            case 0:
            case 1:
            case 2:
                WonderlandScreen.selectedIndex = w.hoverCell;
                break;
            case 4:
                GameCanvas.helpScreen.setContent(CampaignManager.campaignData.getTitle() + CampaignManager.campaignData.getDescription());
                root.setupScreen(63, 0, 0, 0, 0, true);
                root.enterWith(GameCanvas.fadeSprites[3]);
                break;
            case 5: {
                // compactLayout is set even when the board index is out of range and no screen
                // opens.
                GameCanvas.compactLayout = true;
                final int boardIdx = LeaderboardManager.findBoardIndex(CampaignManager.campaignData.getLeaderboardIds());
                if (boardIdx >= 0 && boardIdx < LeaderboardManager.localScores.length) {
                    root.setupScreen(79, 0, 0, 320, 480, true);
                    root.enter();
                    root.param = boardIdx;
                    LeaderboardManager.fetchLeaderboardRange(GameCanvas.mainScreen, root, boardIdx);
                    break;
                }
                break;
            }
            case 6: {
                // With no lives left, only a dialog opens; otherwise the game switches to mode 9
                // and the trial loading state.
                if (getLifeCount() <= 0) {
                    GameCanvas.mainScreen.setScreen(118, 7018);
                    GameCanvas.mainScreen.enter(-1, GameCanvas.fadeSprites[0], GameCanvas.fadeSprites[1]);
                    break;
                }
                GameCanvas.gameMode = 9;
                GameCanvas.setGameState(GameCanvas.STATE_TRIAL_LOADING);
                break;
            }
        }
    }

    /**
     * hoverCell picks both the cost and the stat, so it must be 0 to 2. With too few spare gems
     * only a dialog is shown. Otherwise the stat rises by the cost and the same amount is
     * deducted.
     */
    public static void purchaseUpgrade(final Widget w) {
        if (w.hoverCell < 0) {
            return;
        }
        // e.g. hoverCell 1 costs 15: with 20 spare gems the offered stat gains 15 and 5 gems
        // remain; with 10, the dialog matching the campaign's icon opens.
        if (player.getSpareGems() < GameCanvas.parseIntOrMax(upgradeCosts[w.hoverCell])) {
            GameCanvas.mainScreen.setScreen(118, 7014 + CampaignManager.campaignData.getIconId());
            GameCanvas.mainScreen.enter(-1, GameCanvas.fadeSprites[0], GameCanvas.fadeSprites[1]);
        } else {
            applyStat(randomStats[w.hoverCell], GameCanvas.parseIntOrMax(upgradeCosts[w.hoverCell]));
            player.setSpareGems(player.getSpareGems() - GameCanvas.parseIntOrMax(upgradeCosts[w.hoverCell]));
            w.state = -1;
        }
    }

    /**
     * Releases the old player before replacing it, so only the fresh PlayerStats remains.
     */
    public static void resetPlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
        player = new PlayerStats();
    }

    public static PlayerStats getPlayer() {
        return player;
    }

    public static boolean isPlayerNull() {
        return player == null;
    }

    public static int getLifeCount() {
        return GameCanvas.parseIntOrMax(lifeCount);
    }

    public static void resetLifeCount() {
        lifeCount = baseCode;
    }

    public static void decrementLife() {
        lifeCount = GameCanvas.stepNumber(lifeCount, "--");
    }

    // Runs one loading step per call and advances to the next one.
    public static void runStep() throws IOException {
        // Step 0 needs a player and opens the screen for the slot and level. Step 1 settles the
        // last result through finishStage before step 2 starts the battle.
        switch (GameCanvas.loadingStep) {
            case 0:
                GameCanvas.openScreen(WonderlandScreen.selectedIndex, player.getLevel());
                break;
            case 1:
                finishStage();
                break;
            case 2:
                GameCanvas.startBattle();
                break;
            case 3:
                // The button sheet is loaded once and kept for later runs.
                if (GameCanvas.buttonImage == null) {
                    GameCanvas.buttonImage = Bitmap2.load("/Buttons");
                    GameCanvas.buttonSprite = new Sprite(91, 91, -1, GameCanvas.buttonImage, true);
                    break;
                }
                break;
            // Returns before the increment, so loadingStep stays at 4 after the state
            // switch.
            case 4:
                System.gc();
                GameCanvas.setGameState(GameCanvas.STATE_BATTLE);
                return;
        }
        ++GameCanvas.loadingStep;
    }

    /**
     * Without battleWon this ends the run: it saves the score, releases the player and spends one
     * life, even when player is already null. With battleWon, a cleared level pays the slot
     * reward, grants a random reward every fifth level and flags an upgrade every third, then
     * advances.
     */
    static void finishStage() {
        if (!GameCanvas.battleWon) {
            if (player != null) {
                finalGems = player.getTotalGems();
                levelReached = player.getLevel();
                final String boardId = CampaignManager.campaignData.getLeaderboardIds();
                final int localBest = LeaderboardManager.getLocalScore(boardId);
                // Only a strictly higher total replaces the local best, and only then is save flag
                // 24 raised.
                if (finalGems > localBest) {
                    LeaderboardManager.updateLocalScore(boardId, finalGems);
                    GameCanvas.setSaveFlag(true, 24);
                }
                Analytics.logEvent("Finish_Limit");
                player.release();
                player = null;
            }
            decrementLife();
            GameCanvas.setSaveFlag(true, 12);
            GameCanvas.setSaveFlag(true, 26);
        } else {
            // e.g. slot 2 adds 9 to both the total and the spare gems.
            player.setTotalGems(player.getTotalGems() + GameCanvas.parseIntOrMax(rewardAmounts[WonderlandScreen.selectedIndex]));
            player.setSpareGems(player.getSpareGems() + GameCanvas.parseIntOrMax(rewardAmounts[WonderlandScreen.selectedIndex]));
            // Both tests use the level before advanceLevel; e.g. clearing level 15 grants a random
            // reward and also flags an upgrade.
            if (player.getLevel() % 5 == 0) {
                // Stays as the last granted reward until the next fifth level replaces it,
                // possibly with null.
                currentReward = getRandomReward(WonderlandScreen.selectedIndex);
                if (currentReward != null) {
                    currentReward.grant();
                    GameCanvas.playAudio(true, currentReward.soundId.intValue());
                }
            }
            if (player.getLevel() % 3 == 0) {
                pendingUpgrade = true;
            }
            player.advanceLevel();
            GameCanvas.setSaveFlag(true, 26);
        }
    }

    // Picks distinct stats by a partial shuffle of all stat indices.
    public static void shuffleRandomStats() {
        final int[] pool = new int[Stat.copyValues().length];
        for (int i = 0; i < pool.length; ++i) {
            pool[i] = i;
        }
        for (int i = 0; i < randomStats.length; ++i) {
            final int pick = GameCanvas.randomRange(i, pool.length);
            randomStats[i] = Stat.copyValues()[pool[pick]];
            // Moving pool[i] into the used position keeps each value drawable once; e.g. a first
            // pick of 2 makes randomStats[0] DEX and leaves 1, 0 and 3 in positions 1 to 3.
            pool[pick] = pool[i];
        }
    }

    /**
     * These getters return 0 when no player exists, such as after finishStage ends a run.
     */
    public static int getPow() {
        return player == null ? 0 : player.getPow();
    }

    public static int getSpd() {
        return player == null ? 0 : player.getSpd();
    }

    public static int getDex() {
        return player == null ? 0 : player.getDex();
    }

    public static int getHp() {
        return player == null ? 0 : player.getHp();
    }

    public static Button2 getCurrentReward() {
        return currentReward;
    }
}
