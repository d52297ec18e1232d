/*
 * Static state and handlers for a stage-selection screen with three tabs of LevelData (small,
 * medium and large kinds), a per-stage detail view, and the result view after a battle.
 * handleInput switches tabs through showStageList and opens the detail view for the picked row.
 * updateDetail and renderDetail keep stageIndex, selectedIndex and selectedLevel, which
 * prepareStage, rollRewards and completeLevel then use. Every table is reached through getState(),
 * so setState or showStageList must run first. Reward items wait in the pendingList chain until
 * handleClick grants them, and loadImages must run before any drawing.
 */
package com.a.a.trial;

import com.a.a.gameservice.CampaignManager;
import com.core.engine.graphics.Bitmap2;
import com.core.engine.graphics.Canvas;
import com.core.engine.ui.ScrollItems;

import java.io.IOException;
import java.util.Vector;

import me.gall.game.Achievements;
import me.gall.game.Analytics;
import me.gall.game.Codes;
import me.gall.game.GameCanvas;
import me.gall.game.Panel;
import me.gall.game.ItemData;
import me.gall.game.Sprite;
import me.gall.game.Widget;

// ============================================================
// Screen: Wonderland
// ============================================================
public class WonderlandScreen implements Codes {

    
    /**
     * The LevelData every method reads through getState(). It stays null until setState or
     * showStageList runs, and each tab passes its own GameCanvas table.
     */
    private static LevelData currentStages;    
    /**
     * Head node of a chain of ItemData rewards whose entries start at pendingList.next.
     * pendingCount counts what rollRewards added since the last clearPending.
     */
    public static ItemData pendingList;
    public static int pendingCount;
        /**
         * Each Bitmap2 field pairs with the Sprite below it. loadImages fills a pair only while
         * the image is null, and releaseImages takes a non-null image as the sign that its sprite
         * must be released.
         */
        static Bitmap2 wonderlandImage = null;
        public static Sprite wonderlandSprite = null;
        static Bitmap2 backgroundImage = null;
        static Sprite backgroundSprite = null;
        static Bitmap2 sharedImage = null;
        public static Sprite sharedSprite = null;
        static Bitmap2 cellImage = null;
        public static Sprite tileSprite = null;
        public static Sprite overlaySprite = null;
        /**
         * Row of the current LevelData shown in the detail view, taken from the clicked list item.
         */
        public static int stageIndex = 0;
        /**
         * Chosen difficulty, 0 to 3, mirrored from GameCanvas.selectedTabs for the detail widget.
         */
        public static int selectedIndex = 0;
        /**
         * Progress within the chosen difficulty, read from getHitCounts(). Together with the two
         * fields above it picks the getThresholds() entry behind the cost, the bonus and the
         * rewards.
         */
        public static int selectedLevel = 0;
        
        /**
         * One-shot flags. completeLevel sets the unlock and advance flags, and handleInput clears
         * each one when it shows its screen. handleClick clears the exit flag.
         */
        private static boolean pendingExitFlag = false;
        private static boolean pendingUnlockFlag = false;
        private static boolean pendingAdvanceFlag = false;
        /**
         * The bonus percentage kept as text. setBonusCode writes it, and getBonusPercent parses it
         * back on every read.
         */
        private static String bonusCode = "0";
        /**
         * Results of the last rollRewards call, drawn by renderResults; an item id of -1 means
         * nothing dropped.
         */
        static int expGain = 0;
        static int bonusGain = 0;
        static int dropItemId = -1;
        public static int dropRareItemId = -1;
        
        /**
         * One row per party slot: [0] a unit id or -1 for an empty slot, [1] progress and [2] its
         * total. renderResults draws the [1]/[2] ratio as a bar, and distributeStats stores [2]
         * minus [1].
         */
        public static int[][] slotStats = new int[5][3];
        /**
         * Copy of the stage's getRates() values, taken by prepareStage before the battle.
         */
        public static int[] slotSavedCounts = new int[5];

        public WonderlandScreen() {
        }

        /**
         * Each of the three tabs draws its first frame (12, 37 or 34) when its kind is the current
         * one, and the following frame otherwise. The stage list is painted after the first tab
         * and before the other two, then the help and close buttons.
         */
        public static void render(Canvas canvas, Widget widget) {
            GameCanvas.drawBackdrop(canvas);
            GameCanvas.uiSprite.drawFrame(canvas, 190, 160, 240, 0);
            if (getState().getKind() == LevelData.KIND_SMALL) {
                wonderlandSprite.drawFrame(canvas, 12, zodiacTabPos[0] + 10, zodiacTabPos[1] + 7, 0);
            } else {
                wonderlandSprite.drawFrame(canvas, 13, zodiacTabPos[0] + 10, zodiacTabPos[1] + 7, 0);
            }

            if (widget.scrollPane != null) {
                widget.scrollPane.paint(canvas);
            }
            if (getState().getKind() == LevelData.KIND_MEDIUM) {
                wonderlandSprite.drawFrame(canvas, 37, mountainTabPos[0] + 10, mountainTabPos[1] + 7, 0);
            } else {
                wonderlandSprite.drawFrame(canvas, 38, mountainTabPos[0] + 10, mountainTabPos[1] + 7, 0);
            }

            if (getState().getKind() == LevelData.KIND_LARGE) {
                wonderlandSprite.drawFrame(canvas, 34, eventTabPos[0] + 10, eventTabPos[1] + 7, 0);
            } else {
                wonderlandSprite.drawFrame(canvas, 35, eventTabPos[0] + 10, eventTabPos[1] + 7, 0);
            }

            sharedSprite.drawButton(canvas, widget, helpButtonRect, helpButtonRect[0], helpButtonRect[1], 29, 1);
            sharedSprite.drawButton(canvas, widget, closeButtonRect, closeButtonRect[0], closeButtonRect[1], 24, 1);
        }

        /**
         * Only swaps the data; rebuilding the list widget is left to showStageList.
         */
        public static void setState(LevelData state) {
        currentStages = state;
    }

        /**
         * Branches are checked in priority order and only the first match runs, so a pending event
         * or flag holds back list and tab clicks for that pass. Each branch clears its own trigger
         * (eventFlags[18], pendingEvent, the two flags), so it fires once.
         */
        public static void handleInput(Widget widget) {
            Widget target = widget.children[0];
            if (GameCanvas.eventFlags[18] == 1) {
                GameCanvas.eventFlags[18] = 0;
                GameCanvas.setSaveFlag(true, 12);
                GameCanvas.refreshRequested = true;
                target.setScreen(118, 6255);
                target.enter(-1, GameCanvas.fadeSprites[0], GameCanvas.fadeSprites[1]);
            } else if (GameCanvas.pendingEvent == 3) {
                target.setScreenOnly(123);
                target.enter();
                GameCanvas.pendingEvent = -1;
            } else if (GameCanvas.pendingEvent == 9) {
                // After event 9 the large-kind detail screen opens only on a win, but the event is
                // cleared either way.
                if (GameCanvas.battleWon) {
                    target.setupScreen(184, screenRect[0], screenRect[1], screenRect[2], screenRect[3], false);
                    target.enter();
                }
                GameCanvas.pendingEvent = -1;
            } else if (pendingUnlockFlag) {
                pendingUnlockFlag = false;
                // The list is built anew so the stage just opened shows in it.
                showStageList(widget, getState());
                target.setScreen(118, 6256);
                target.enter(-1, GameCanvas.fadeSprites[0], GameCanvas.fadeSprites[1]);
            } else if (pendingAdvanceFlag) {
                pendingAdvanceFlag = false;
                target.setScreen(118, 6257);
                target.enter(-1, GameCanvas.fadeSprites[0], GameCanvas.fadeSprites[1]);
            } else {
                int selectedIdx;
                // A list click counts only when LevelItem.lastIndex was set and the pane's
                // selection lies inside the current row count. lastIndex goes back to -1 so the
                // same click is not handled twice.
                if (widget.scrollPane != null && LevelItem.lastIndex >= 0 && widget.scrollPane.getSelectedIndex() >= 0 && widget.scrollPane.getSelectedIndex() < getState().getRowCount()) {
                    selectedIdx = LevelItem.lastIndex;
                    LevelItem.lastIndex = -1;
                    stageIndex = selectedIdx;
                    // Large-kind stages always open on difficulty 0 and call resetPlayer when
                    // isPlayerNull reports true. Other kinds open on the difficulty last saved for
                    // the stage in getSelectedDifficulties().
                    if (getState().getKind() == LevelData.KIND_LARGE) {
                        target.setupScreen(184, screenRect[0], screenRect[1], screenRect[2], screenRect[3], false);
                        selectedIndex = 0;
                        GameCanvas.selectedTabs[target.counterIndex] = 0;
                        if (StageController.isPlayerNull()) {
                            StageController.resetPlayer();
                        }

                        GameCanvas.setSaveFlag(true, 12);
                    } else {
                        target.setupScreen(122, screenRect[0], screenRect[1], screenRect[2], screenRect[3], false);
                        GameCanvas.selectedTabs[target.counterIndex] = getState().getSelectedDifficulties()[stageIndex];
                    }

                    target.enter();
                }

                // hoverCell picks the button: 0 the help manual, 1 the event tab, 2 the mountain
                // tab, 3 the zodiac tab. This check is not in an else branch, so it runs in the
                // same pass as a list click.
                if (widget.hoverCell == 0) {
                    GameCanvas.helpScreen.setContent("/Manual_Wonderland.bin");
                    target.setupScreen(63, 0, 0, 0, 0, true);
                    target.enterWith(GameCanvas.fadeSprites[3]);
                } else if (widget.hoverCell == 1) {
                    // Without campaign data the event tab needs the network. Offline it shows a
                    // fixed screen. Online it submits a WonderlandEnterTask that loads the data
                    // and opens the list itself. With data already loaded the list opens at once.
                    if (CampaignManager.campaignData == null) {
                        if (!GameCanvas.isNetworkReady()) {
                            GameCanvas.mainScreen.setScreen(118, 6992);
                            GameCanvas.mainScreen.enter(-1, GameCanvas.fadeSprites[0], GameCanvas.fadeSprites[1]);
                        } else {
                            GameCanvas.taskRunner.submit(new WonderlandEnterTask(target, target));
                            Analytics.logEvent("Enter_activity");
                        }
                    } else {
                        showStageList(widget, GameCanvas.eventStages);
                    }
                } else if (widget.hoverCell == 2) {
                    showStageList(widget, GameCanvas.mountainStages);
                } else if (widget.hoverCell == 3) {
                    showStageList(widget, GameCanvas.zodiacStages);
                }
            }
        }

        /**
         * Replaces the widget's scroll pane with a new LevelPanel for the given data and sets it
         * to stageListBounds with item extent 73. Rows are visited from last to first. For the
         * small and medium kinds only rows whose first difficulty is not locked
         * (getHitCounts()[i][0] >= 0) get an item; the large kind lists every row and needs
         * CampaignManager.campaignData loaded. Example: with five rows where rows 3 and 4 hold -1,
         * items for rows 2, 1 and 0 are added in that order.
         */
        public static void showStageList(Widget widget, LevelData data) {
        setState(data);
        widget.scrollPane = new LevelPanel(data);
        widget.scrollPane.setArea(stageListBounds[0], stageListBounds[1], stageListBounds[2], stageListBounds[3]);
        widget.scrollPane.setItemExtent(73);
        ((LevelPanel)widget.scrollPane).setSprites(wonderlandSprite);
            ScrollItems scrollItems = new ScrollItems();
        scrollItems.items = new Vector<>();

            LevelItem li;
            for(int i = data.getRowCount() - 1; i >= 0; --i) {
                if (data.getKind() == LevelData.KIND_LARGE || data.getHitCounts()[i][0] >= 0) {
                    if (data.getKind() == LevelData.KIND_LARGE) {
                        // The icon comes from the campaign the data was built from, not from campaigns[i].
                        li = new LevelItem(widget.scrollPane, widget, i, CampaignManager.campaignData.getIconId());
                    } else {
                        li = new LevelItem(widget.scrollPane, widget, i);
                    }

                    scrollItems.items.addElement(li);
                }
            }

        widget.scrollPane.setItems(scrollItems);
    }

        /**
         * Draws the panel at the widget's origin: the stage picture (one frame per stage index,
         * from 15 for the small kind and from 39 for medium, none for large), two buttons, the
         * signed bonus, the level stars, the difficulty tabs and the tile. The bonus is recomputed
         * on every draw, so it follows the current difficulty and level.
         */
        public static void renderDetail(Canvas canvas, Widget widget) {
            int x = widget.bounds[0];
            int y = widget.bounds[1];
            backgroundSprite.drawFrame(canvas, 29, x, y, 0);
            switch (getState().getKind()) {
                case LevelData.KIND_SMALL:
                    backgroundSprite.drawFrame(canvas, stageIndex + 15, stageIconPos[0] + x, stageIconPos[1] + y, 0);
                    break;
                case LevelData.KIND_MEDIUM:
                    backgroundSprite.drawFrame(canvas, stageIndex + 39, stageIconPos[0] + x, stageIconPos[1] + y, 0);
                    break;
                default:
                    break;
            }
            GameCanvas.uiSprite.drawButton(canvas, widget, new int[]{x + detailButtonRect[0], y + detailButtonRect[1], detailButtonRect[2], detailButtonRect[3]}, x + detailButtonPos[0], y + detailButtonPos[1], 194, 1);
            backgroundSprite.drawButton(canvas, widget, new int[]{x + startButtonRect[0], y + startButtonRect[1], startButtonRect[2], startButtonRect[3]}, x + startButtonPos[0], startButtonPos[1] + y + 30, 27, 1);
            setBonusCode(computeBonusPercent());
            // sign frame in front of the bonus percentage
            int signFrame = getBonusPercent() >= 0 ? 45 : 46;
            int signX = bonusPos[0] + x - 33;
            int signY = bonusPos[1] + y + 2;
            GameCanvas.numberSprite.drawFrame(canvas, signFrame, signX, signY, 0);
            GameCanvas.drawNumber(canvas, 57, false, getBonusPercent(), x + bonusPos[0], y + bonusPos[1], 24);
            GameCanvas.numberSprite.drawFrame(canvas, 201, bonusPos[0] + x, bonusPos[1] + y, 0);
            // The animated backgroundSprite sits on the next star slot, 50 pixels per level, while
            // the loop fills the slots already reached. For example, selectedLevel 2 fills slots 0
            // and 1 and animates slot 2.
            backgroundSprite.setPosition(levelStarPos[0] + x + selectedLevel * 50, levelStarPos[1] + y);
            backgroundSprite.draw(canvas, 0, 0);
            for (int i = 0; i < selectedLevel; i++) {
                backgroundSprite.drawFrame(canvas, 2, levelStarPos[0] + x + i * 50, levelStarPos[1] + y, 0);
            }
            // Difficulties below itemCount use the open frame (30 + 2i), the rest the frame right
            // after it.
            for (int i = 0; i < 4; i++) {
                if (i < widget.itemCount) {
                    backgroundSprite.drawFrame(canvas, i * 2 + 30, difficultyTabPos[0] + x + i * 73, difficultyTabPos[1] + y, 0);
                } else {
                    backgroundSprite.drawFrame(canvas, i * 2 + 30 + 1, difficultyTabPos[0] + x + i * 73, difficultyTabPos[1] + y, 0);
                }
            }
            // Frame 38 marks the selected tab and shifts 73 pixels per difficulty, like the tabs
            // themselves.
            backgroundSprite.drawFrame(canvas, 38, difficultyTabPos[0] + x + GameCanvas.selectedTabs[widget.counterIndex] * 73, difficultyTabPos[1] + y, 0);
            if (overlaySprite != null) {
                overlaySprite.draw(canvas, 0, 0);
            }
            if (tileSprite != null) {
                tileSprite.draw(canvas, 0, 0);
            }
        }

        /**
         * A tab index at or above itemCount is ignored, and the whole update returns early,
         * skipping the animation ticks.
         */
        public static void updateDetail(Widget widget) {
            // When the tab differs from selectedIndex, the tile is rebuilt for the new difficulty
            // before selectedLevel is read below.
            if (GameCanvas.selectedTabs[widget.counterIndex] >= 0 && selectedIndex != GameCanvas.selectedTabs[widget.counterIndex]) {
                if (GameCanvas.selectedTabs[widget.counterIndex] >= widget.itemCount) {
                    return;
                }

                selectedIndex = GameCanvas.selectedTabs[widget.counterIndex];
                tileSprite = buildTile(selectedIndex);
                tileSprite.setPosition(tilePos[0], tilePos[1]);
            }

            // selectedLevel is re-read from the stored hit counts on every pass, which overrides
            // any in-memory change. The tile is also built here on the first pass, when no tab
            // change has built it.
            if (GameCanvas.selectedTabs[widget.counterIndex] >= 0) {
                selectedIndex = GameCanvas.selectedTabs[widget.counterIndex];
                selectedLevel = getState().getHitCounts()[stageIndex][selectedIndex];
                if (tileSprite == null) {
                    tileSprite = buildTile(selectedIndex);
                    tileSprite.setPosition(tilePos[0], tilePos[1]);
                }
            }

            // Any hovered cell hands over to a fixed screen on mainScreen; the sprites animate
            // only while nothing is hovered.
            if (widget.hoverCell >= 0) {
            GameCanvas.mainScreen.setScreen(152, 6576);
            GameCanvas.mainScreen.enter(-1, GameCanvas.fadeSprites[0], GameCanvas.fadeSprites[1]);
            } else {
                overlaySprite.advance();
                backgroundSprite.advance();
            }

        }

        /**
         * Follows getThresholds()[stageIndex][difficulty][2], then column 4 of that getCounts()
         * row, then column 6 of unitTable to get a number f. It loads "/png" followed by f + 4 and
         * builds sprite f + 40; f = 10, for example, loads "/png14" and builds sprite 50. On
         * IOException cellImage keeps its earlier value and the sprite is built from that.
         */
        static Sprite buildTile(int difficulty) {
        int index = getState().getThresholds()[stageIndex][difficulty][2];
        int unitId = getState().getCounts()[index][4];
        int spriteFrame = GameCanvas.unitTable[unitId][6];

        try {
            cellImage = Bitmap2.load("/png" + (spriteFrame + 40 - 36));
                } catch (IOException e) {
        }

        return new Sprite(spriteFrame + 40, spriteFrame + 40, 21, cellImage, true);
    }

        /**
         * Applies the rewards for the battle at (stageIndex, selectedIndex, selectedLevel) using
         * the getCounts() row that getThresholds() points to. A win grants experience, grants a
         * bonus only at level 2, and may roll one weighted drop and one rare drop. A loss grants
         * experience only, in proportion to count over the summed slot totals. Results go to
         * expGain, bonusGain and the drop ids for renderResults. A dropped item joins pendingList,
         * which initPending must have created.
         */
        public static void rollRewards(int count) {
            if (GameCanvas.battleWon) {
            // Experience is column 9 plus one, scaled by the bonus with integer division. Column 9
            // = 19 and bonus 50 give 20 * 150 / 100 = 30, and bonus -95 gives 20 * 5 / 100 = 1.
            expGain = getState().getCounts()[getState().getThresholds()[stageIndex][selectedIndex][selectedLevel]][9] + 1;
            expGain = expGain * (getBonusPercent() + 100) / 100;
            // Column 10 counts only when the played level is 2, and is then scaled like
            // experience.
            bonusGain = getState().getCounts()[getState().getThresholds()[stageIndex][selectedIndex][selectedLevel]][10];
            bonusGain = selectedLevel == 2 ? bonusGain : 0;
            bonusGain = bonusGain * (getBonusPercent() + 100) / 100;
            int dropChance = getState().getCounts()[getState().getThresholds()[stageIndex][selectedIndex][selectedLevel]][11];
            int rareChance = getState().getCounts()[getState().getThresholds()[stageIndex][selectedIndex][selectedLevel]][18];
                    // A negative bonus lowers both drop chances, but a positive one never raises
                    // them; chance 40 at bonus -50 becomes 20.
                    if (getBonusPercent() < 0) {
                dropChance = dropChance * (getBonusPercent() + 100) / 100;
                rareChance = rareChance * (getBonusPercent() + 100) / 100;
            }

            // When neither panels[11] nor panels[12] has a next entry, the rare drop chance
            // becomes 100.
            if (GameCanvas.panels[11].next == null && GameCanvas.panels[12].next == null) {
                rareChance = 100;
            }

            if (GameCanvas.randomRange(0, 100) < dropChance) {
                    int candidateCount = 0;

                    // Counts the non-negative ids in columns 12 to 16. The loop below reads the
                    // first candidateCount of those columns, so it relies on the valid ids coming
                    // before any negative one.
                    for(int column = 12; column <= 16; ++column) {
                        if (getState().getCounts()[getState().getThresholds()[stageIndex][selectedIndex][selectedLevel]][column] >= 0) {
                            ++candidateCount;
                    }
                }

                    int[] dropIds = new int[candidateCount];
                    int[] weights = new int[candidateCount];

                    // cumulative weights of the candidates that fit the player
                    for(int i = 0; i < candidateCount; ++i) {
                            // An id carries its item's column 10 weight only when the item's
                            // column 0 equals the player's STAT_TYPE minus one or equals 4.
                            // Otherwise it adds 0, so it stays in the table but can never be
                            // picked.
                            dropIds[i] = getState().getCounts()[getState().getThresholds()[stageIndex][selectedIndex][selectedLevel]][i + 12];
                            weights[i] = (i > 0 ? weights[i - 1] : 0) + (GameCanvas.itemTable[dropIds[i]][0] != GameCanvas.players[0].stats[Panel.STAT_TYPE] - 1 && GameCanvas.itemTable[dropIds[i]][0] != 4 ? 0 : GameCanvas.itemTable[dropIds[i]][10]);
                    }

                        // Picks the first entry whose running total exceeds the roll, e.g. weights
                        // 30, 30, 70 and a roll of 45 give the third id.
                        // With no candidate or only zero weights nothing is dropped, rather than the
                        // id of an earlier roll.
                        dropItemId = -1;
                        int roll = candidateCount > 0 && weights[candidateCount - 1] > 0 ? GameCanvas.randomRange(0, weights[candidateCount - 1]) : -1;
                        for(int i = 0; i < candidateCount && roll >= 0; ++i) {
                            if (roll < weights[i]) {
                                dropItemId = dropIds[i];
                                break;
                        }
                    }
                } else {
                    dropItemId = -1;
                }

                if (GameCanvas.randomRange(0, 100) < rareChance) {
                    // The rare item comes from column 17 and is rolled apart from the normal drop.
                    dropRareItemId = getState().getCounts()[getState().getThresholds()[stageIndex][selectedIndex][selectedLevel]][17];
                } else {
                    dropRareItemId = -1;
                }
            } else {
                // A loss splits column 9 by count over the sum of all five slot totals. Column 9 =
                // 40, count 3 and total 12 give 40 * 3 / 12 + 1 = 11 before the bonus.
                int total = 0;
                for (int i = 0; i < 5; ++i) {
                    total += slotStats[i][2];
                }

                expGain = getState().getCounts()[getState().getThresholds()[stageIndex][selectedIndex][selectedLevel]][9] * count / total + 1;
                expGain = expGain * (getBonusPercent() + 100) / 100;
                bonusGain = 0;
                dropItemId = -1;
                dropRareItemId = -1;
            }

            // Experience and bonus are applied here at once; only the dropped item waits in
            // pendingList until handleClick.
            GameCanvas.addExp(0, expGain, false);
            GameCanvas.addResources(0, 0, bonusGain, null);
            if (dropItemId >= 0) {
            ItemData item = ItemData.acquire();
            item.key = dropItemId;
                item.group = GameCanvas.itemTable[dropItemId][35];
            // Items in these three groups take a group from Achievements.pickRewardGroup instead,
            // and their key is found with findRow on itemTable column 35.
            if (item.group == 830090 || item.group == 830091 || item.group == 830092) {
                item.group = Achievements.pickRewardGroup();
                item.key = GameCanvas.findRow(item.group, GameCanvas.itemTable, 35);
            }

                // Each entry stands for one unit of kind 0, which handleClick passes to addItem.
                item.text = GameCanvas.intToString(1);
                item.kind = 0;
                pendingList.insertAfter(item);
            ++pendingCount;
        }

    }

        public static void setBonusCode(int s) {
            bonusCode = GameCanvas.intToString(s);
        }

        /**
         * Draws the summary panel: a button over the first entry of widgets, two buttons sharing
         * the first sub widget's sliderSpec, and pendingCount next to frame 99.
         */
        public static void renderSummary(Canvas canvas, Widget widget) {
            Widget linked = widget.subWidgets[0];
            Widget owner = widget.widgets[0];
            GameCanvas.uiSprite.drawFrame(canvas, 160, 160, 240, 0);
            GameCanvas.uiSprite.drawButton(canvas, widget, owner.bounds, 270, 63, 194, 1);
            sharedSprite.drawButton(canvas, widget, linked.sliderSpec, 160, 370, 8, 2);
            sharedSprite.drawButton(canvas, widget, linked.sliderSpec, 160, 370, 10, 3);
            GameCanvas.drawNumber(canvas, 186, false, pendingCount, 155, 371, 24);
        
            GameCanvas.numberSprite.drawFrame(canvas, 99, 155, 371, 0);
            GameCanvas.drawNumber(canvas, 186, false, 32, 163, 371, 20);
            
            
        }

        static void onLeave(Widget widget) {
        }

        /**
         * Draws the battle result: the stage and difficulty pictures, one button when widgetCount
         * is 2 and two otherwise, title frame 17 on a win or 18 otherwise, the gains from
         * rollRewards, the pending item count and one card per filled slot. Frame 14 marks items
         * still pending after a loss.
         */
        public static void renderResults(Canvas canvas, Widget widget) {
            GameCanvas.uiSprite.drawFrame(canvas, 155, resultPanelPos[0], resultPanelPos[1], 0);
            switch (getState().getKind()) {
                case LevelData.KIND_SMALL:
                    backgroundSprite.drawFrame(canvas, stageIndex + 15, resultStagePos[0], resultStagePos[1], 0);
                    break;
                case LevelData.KIND_MEDIUM:
                    backgroundSprite.drawFrame(canvas, stageIndex + 39, resultStagePos[0], resultStagePos[1], 0);
                    break;
                default:
                    break;
            }
            backgroundSprite.drawFrame(canvas, selectedIndex + 11, resultLevelPos[0], resultLevelPos[1], 0);
            if (widget.widgetCount == 2) {
                sharedSprite.drawButton(canvas, widget, resultSingleButton, resultSingleButton[0], resultSingleButton[1], 0, 1);
            } else {
                sharedSprite.drawButton(canvas, widget, resultLeftButton, resultLeftButton[0], resultLeftButton[1], 2, 1);
                sharedSprite.drawButton(canvas, widget, resultRightButton, resultRightButton[0], resultRightButton[1], 0, 1);
            }
            sharedSprite.drawFrame(canvas, GameCanvas.battleWon ? 17 : 18, resultTitlePos[0], resultTitlePos[1], 0);
            sharedSprite.drawFrame(canvas, 19, expLabelPos[0], expLabelPos[1], 0);
            GameCanvas.drawOutlinedText(canvas, "exp", expLabelPos[0], expLabelPos[1], 20, 16777215, 0);
            GameCanvas.drawOutlinedText(canvas, "+" + expGain, expValuePos[0], expValuePos[1], 20, 16777215, 0);
            GameCanvas.drawOutlinedText(canvas, GameCanvas.texts[6099], bonusLabelPos[0], bonusLabelPos[1], 20, 16777215, 0);
            GameCanvas.drawOutlinedText(canvas, "+" + bonusGain, bonusValuePos[0], bonusValuePos[1], 20, 16777215, 0);
            GameCanvas.drawOutlinedText(canvas, "x" + pendingCount, dropCountPos[0], dropCountPos[1], 20, 16777215, 0);
            GameCanvas.extraSprite.drawButton(canvas, widget, extraButtonRect, extraButtonRect[0], extraButtonRect[1], 219, 1);
            if (!GameCanvas.battleWon && pendingCount > 0) {
                wonderlandSprite.drawFrame(canvas, 14, dropBadgePos[0], dropBadgePos[1], 0);
            }
            // Slots are drawn in order up to the first empty one (id -1, as prepareStage leaves
            // them). The fifth slot uses frame 213 instead of 212, and its name is the part of
            // texts[id + 441] before the first "-".
            for (int i = 0; i < 5 && slotStats[i][0] >= 0; i++) {
                if (i == 4) {
                    GameCanvas.uiSprite.drawFrame(canvas, 213, slotPositions[i][0], slotPositions[i][1], 0);
                } else {
                    GameCanvas.uiSprite.drawFrame(canvas, 212, slotPositions[i][0], slotPositions[i][1], 0);
                }
                GameCanvas.unitSprites[GameCanvas.unitTable[slotStats[i][0]][1]].drawFrame(canvas, GameCanvas.unitTable[slotStats[i][0]][2], slotPositions[i][0] + 25, slotPositions[i][1] + 25, 0);
                GameCanvas.drawOutlinedText(canvas, GameCanvas.texts[slotStats[i][0] + 441].split("-")[0], slotPositions[i][0] + 56, slotPositions[i][1] + 6, 20, 16777215, 16777215);
                GameCanvas.uiSprite.drawFrame(canvas, 157, slotPositions[i][0] + 56, slotPositions[i][1] + 29, 0);
                // progress bar filled in proportion to the slot's progress
                canvas.fillRect(slotPositions[i][0] + 56 + 1, slotPositions[i][1] + 29, barRect[2] * slotStats[i][1] / slotStats[i][2], barRect[3]);
                GameCanvas.uiSprite.drawFrame(canvas, 158, slotPositions[i][0] + 56, slotPositions[i][1] + 29, 0);
            }
            if (!GameCanvas.battleWon) {
                GameCanvas.drawTextId(canvas, 6261, hintPos[0], hintPos[1], 17, 16777215, 16777215);
            }
        }

        /**
         * Returns the first sub widget from state 4 or 5 to 0; any other state is left as it is.
         */
        public static void resetState(Widget widget) {
            Widget linked = widget.subWidgets[0];
            if (linked.state == 4 || linked.state == 5) {
                linked.state = 0;
            }

        }

        /**
         * Drops the loaded map, tiles and entities before switching to the hub state.
         */
        public static void exitWonderland(Widget widget) {
        GameCanvas.mapData = null;
        GameCanvas.mapTiles = null;
        GameCanvas.mapEntities = null;
        GameCanvas.setGameState(GameCanvas.STATE_HUB);
    }

        /**
         * A pending exit after a loss, then a pending notice, come first, and each is cleared once
         * shown. Otherwise hoverCell decides: 0 returns to screen 152, after raising selectedLevel
         * by one on a win; 1 collects the rewards; 2 leaves the event for screen 105.
         */
        public static void handleClick(Widget widget) {
            if (pendingExitFlag && !GameCanvas.battleWon) {
            pendingExitFlag = false;
                GameCanvas.setSaveFlag(true, 16);
                GameCanvas.setSaveFlag(true, 25);
                GameCanvas.mainScreen.setScreen(118, 6259);
            GameCanvas.mainScreen.enter(-1, GameCanvas.fadeSprites[0], GameCanvas.fadeSprites[1]);
            } else if (GameCanvas.pendingNotice) {
            GameCanvas.pendingNotice = false;
                GameCanvas.mainScreen.setScreen(118, 6187);
            GameCanvas.mainScreen.enter(-1, GameCanvas.fadeSprites[0], GameCanvas.fadeSprites[1]);
            } else {
                switch (widget.hoverCell) {
                    case 0:
                        if (GameCanvas.battleWon) {
                        ++selectedLevel;
                    }

                    GameCanvas.mainScreen.setScreen(152, 6576);
                    GameCanvas.mainScreen.enter(-1, GameCanvas.fadeSprites[0], GameCanvas.fadeSprites[1]);
                    break;
                        case 1:
                            // Items are granted only after a win on a result with widgetCount 2.
                            // Each entry is added by kind (0 through addItem, 1 through
                            // addEquipment), three save flags are set and the chain is cleared
                            // before the widget gets state -1. With items pending in any other
                            // case a fixed screen is shown instead; with none pending the widget
                            // just gets state -1.
                            if (pendingCount > 0) {
                        if (GameCanvas.battleWon && widget.widgetCount == 2) {
                            ItemData item;
                            for(item = pendingList.next; item != null; item = item.next) {
                                if (item.kind == 0) {
                                    GameCanvas.addItem(item.key, 1);
                                } else if (item.kind == 1) {
                                    GameCanvas.addEquipment(item.key);
                                }
                            }

                            GameCanvas.setSaveFlag(true, 10);
                            GameCanvas.setSaveFlag(true, 4);
                            GameCanvas.setSaveFlag(true, 1);
                            clearPending();
                            widget.state = -1;
                        } else {
                            GameCanvas.mainScreen.setScreen(152, 6975);
                            GameCanvas.mainScreen.enter(-1, GameCanvas.fadeSprites[0], GameCanvas.fadeSprites[1]);
                        }
                    } else {
                        widget.state = -1;
                    }
                    break;
                        case 2:
                            GameCanvas.inEvent = false;
                            GameCanvas.mainScreen.setupScreen(105, 0, 0, 320, 480, true);
                            GameCanvas.mainScreen.enterWith(GameCanvas.fadeSprites[3]);
                            break;
                        default:
                            break;
                }
            }

        }

        /**
         * Returns what setState last stored, or null before the first call.
         */
        public static LevelData getState() {
        return currentStages;
    }

        /**
         * Five percent per level that the row's column 2 lies above the player's level, clamped to
         * -95..95. With column 2 = 30, player level 20 gives 50, level 12 gives 90, level 0 gives
         * 150 cut to 95, and level 50 gives -100 raised to -95.
         */
        public static int computeBonusPercent() {
        int bonus = (getState().getCounts()[getState().getThresholds()[stageIndex][selectedIndex][selectedLevel]][2] - GameCanvas.players[0].stats[Panel.STAT_LEVEL]) * 5;
        return bonus >= -95 ? (bonus > 95 ? 95 : bonus) : -95;
    }

        /**
         * Creates the head node once; later calls keep the existing chain and count.
         */
        public static void initPending() {
        if (pendingList == null) {
            pendingList = ItemData.acquire();
            pendingCount = 0;
        }

    }

        /**
         * Calls returnTailToPool on the head, cuts the chain by clearing next and keeps the head
         * for reuse. Before initPending it does nothing.
         */
        public static void clearPending() {
        if (pendingList != null) {
            pendingList.returnTailToPool();
            pendingList.next = null;
            pendingCount = 0;
        }

    }

        /**
         * Runs before a battle. It charges column 3 of the chosen row by passing its negative to
         * addResources, so selectedIndex and selectedLevel must already be set.
         */
        public static void prepareStage() {
        GameCanvas.addResources(0, 0, -getState().getCounts()[getState().getThresholds()[stageIndex][selectedIndex][selectedLevel]][3], null);
        int i;
            // a different difficulty resets the stage's progress
        if (getState().getSelectedDifficulties()[stageIndex] != selectedIndex) {
            getState().getSelectedDifficulties()[stageIndex] = selectedIndex;
                for(i = 0; i < 4; ++i) {
                    if (getState().getHitCounts()[stageIndex][i] != -1) {
                        getState().getHitCounts()[stageIndex][i] = 0;
                    }
                }

                for(i = 0; i < 5; ++i) {
                    getState().getRates()[stageIndex][i] = 0;
                }
            }

            // Each slot starts empty (id -1), so renderResults draws nothing until it is filled,
            // and the stage's rates are saved in slotSavedCounts.
            for(i = 0; i < 5; ++i) {
                slotStats[i][0] = -1;
                slotStats[i][1] = 0;
                slotStats[i][2] = 0;
                slotSavedCounts[i] = getState().getRates()[stageIndex][i];
            }

        }

        /**
         * A loss changes nothing. A win below level 2 raises the difficulty's counter by one, so
         * it goes 0, 1, 2. A win at level 2 resets it to 0, opens the next stage's first
         * difficulty and the next difficulty (up to 3) where they still hold -1, sets the matching
         * flag for handleInput, and adds one to getBonuses(). For the small kind a clear then
         * calls recordPurchase with the soundIds entry found from 720000 on the first clear only,
         * and from 720010 on every clear, each offset by stageIndex * 2. Any win zeroes the
         * stage's rates.
         */
        public static void completeLevel() {
            if (GameCanvas.battleWon) {
            if (selectedLevel == 2) {
                getState().getHitCounts()[stageIndex][selectedIndex] = 0;
                if (stageIndex < getState().getRowCount() - 1 && getState().getHitCounts()[stageIndex + 1][0] == -1) {
                    getState().getHitCounts()[stageIndex + 1][0] = 0;
                    pendingUnlockFlag = true;
                }

                if (selectedIndex < 3 && getState().getHitCounts()[stageIndex][selectedIndex + 1] == -1) {
                    getState().getHitCounts()[stageIndex][selectedIndex + 1] = 0;
                    getState().getSelectedDifficulties()[stageIndex] = selectedIndex + 1;
                    pendingAdvanceFlag = true;
                }

                    getState().getBonuses()[stageIndex][selectedIndex]++;

                    
                    if (getState().getKind() == LevelData.KIND_SMALL) {
                        if (getState().getBonuses()[stageIndex][selectedIndex] == 1) {
                        GameCanvas.recordPurchase( GameCanvas.soundIds[GameCanvas.findRow(720000, GameCanvas.dbTable16, 0) + stageIndex * 2]);
                    }
                    
                    GameCanvas.recordPurchase( GameCanvas.soundIds[GameCanvas.findRow(720010, GameCanvas.dbTable16, 0) + stageIndex * 2]);
                        Analytics.flush();
                    }
                    

            } else {
                    getState().getHitCounts()[stageIndex][selectedIndex]++;
            }
                for(int i = 0; i < 5; ++i) {
                    getState().getRates()[stageIndex][i] = 0;
                }

            }
        }

        /**
         * Takes k as the first cardRows row whose column 11 divided by 10 is 2 (values 20 to 29).
         * For each of the five slots it reads progress from column 8 of dataD row k + slot and
         * stores total minus progress as the stage's rate. It returns the new rate sum minus the
         * old one; old rates summing 10 and new ones summing 25 return 15.
         */
        public static int distributeStats() {
        int slot = 0;
            int k = 0;

            // first card row whose column 11 maps to type 1, or -1
            while (true) {
                if (k >= GameCanvas.cardRows.length) {
                    k = -1;
                    break;
                }
                if (GameCanvas.cardRows[k][11] / 10 - 1 == 1) {
                    break;
                }
                k++;
            }

        int newTotal = 0;
        int oldTotal = 0;
        for (; slot < 5; ++slot) {
                oldTotal += getState().getRates()[stageIndex][slot];
                slotStats[slot][1] = GameCanvas.dataD[k + slot][8];
                getState().getRates()[stageIndex][slot] = slotStats[slot][2] - slotStats[slot][1];
                newTotal += getState().getRates()[stageIndex][slot];
            }

        return newTotal - oldTotal;
    }

        /**
         * Each sprite is released only while its image field is set, so calling twice is harmless.
         * The one borrowed from GameCanvas stays in use elsewhere and is not released.
         */
        public static void releaseImages() {
            if (wonderlandImage != null) {
            wonderlandImage = null;
            wonderlandSprite.release();
            wonderlandSprite = null;
        }

            if (backgroundImage != null) {
            backgroundImage = null;
            backgroundSprite.release();
            backgroundSprite = null;
        }

            if (sharedImage != null) {
            sharedImage = null;
            if (sharedSprite != GameCanvas.fallbackSprite) sharedSprite.release();
            sharedSprite = null;
        }

            if (cellImage != null) {
            cellImage = null;
            tileSprite.release();
            tileSprite = null;
        }

            overlaySprite = null;
    }

        /**
         * Loads each pair only while its image is null, so repeated calls reuse what is loaded.
         * The shared pair is taken from GameCanvas instead of loaded. If an earlier load throws
         * IOException, the pairs after it stay unloaded.
         */
        public static void loadImages() throws IOException {
            if (wonderlandImage == null) {
            wonderlandImage = Bitmap2.load("/Wonderland");
            wonderlandSprite = new Sprite(104, 104, -1, wonderlandImage, true);
        }

            if (backgroundImage == null) {
            backgroundImage = Bitmap2.load("/zz_bj");
            backgroundSprite = new Sprite(105, 105, 0, backgroundImage, true);
        }

            if (sharedImage == null) {
                sharedImage = GameCanvas.buttonSheet;
                sharedSprite = GameCanvas.fallbackSprite;
        }

    }

        /**
         * Parses bonusCode on each call, giving whatever setBonusCode last stored.
         */
        public static int getBonusPercent() {
            return GameCanvas.parseIntOrMax( bonusCode);
    }
}
