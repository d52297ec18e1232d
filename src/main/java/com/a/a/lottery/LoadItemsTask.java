/*
 * Runs on the task thread to draw prizes for the box held by LotteryRenderer.currentState and to
 * build everything the reveal animation needs. On a non-empty result it charges the player, then
 * fills items, cells and cellLabels index by index and gives each prize a timed frame in one
 * shared SpriteGroup. That group is stored last, so LotteryRenderer.tick and skipToEnd only
 * proceed once every cell exists. A failed or empty draw leaves the timer null and opens screen
 * 118 with message 7005 instead. LotteryState must already be set, as LotteryScreen.enter does
 * before opening the screen.
 */
package com.a.a.lottery;

import com.a.a.gameservice.GachaManager;
import com.a.a.u.Point;

import me.gall.game.GameCanvas;
import me.gall.game.MoveType;
import me.gall.game.MovingLabel;
import me.gall.game.PositionedSprite;
import me.gall.game.Sprite;
import me.gall.game.SpriteGroup;
import me.gall.game.SpriteList;
import me.gall.game.Widget;
import me.gall.game.WidgetTask;

/**
 * Draws the lottery prizes and builds their animations.
 */
final class LoadItemsTask extends WidgetTask {
    /**
     * Widget whose state is set to -1 when the draw yields nothing.
     */
    final Widget owner;

    LoadItemsTask(Widget screen, Widget owner) {
        super(screen);
        this.owner = owner;
    }

    @Override
    public void execute() {
        // Any throwable from drawPrizes is printed and treated the same as an empty result, so the
        // else branch below handles both.
        try {
            LotteryRenderer.currentState.items =
                    GachaManager.drawPrizes(LotteryRenderer.currentState.getLotteryData());
        } catch (Throwable e) {
            e.printStackTrace();
            LotteryRenderer.currentState.items = null;
        }

        if (LotteryRenderer.currentState.items != null
                && LotteryRenderer.currentState.items.length > 0) {
            // The cost is keyed on the box type's text before its first underscore; for example a
            // type of token_x gives token. A type with no underscore is used whole.
            String costType = LotteryRenderer.currentState.getLotteryData().getType().split("_")[0];
            if ("token".equals(costType)) {
                // values[9] is held as a string and calcString applies the "-" operator with 30
                // for token boxes and 10 for gold boxes; the save flag records the change. Any
                // other prefix charges nothing, and no charge happens unless the draw returned
                // prizes.
                GameCanvas.players[0].values[9] = GameCanvas.calcString(
                        GameCanvas.players[0].values[9], "-", 30);
                GameCanvas.setSaveFlag(true, 22);
            } else if ("gold".equals(costType)) {
                GameCanvas.players[0].values[9] = GameCanvas.calcString(
                        GameCanvas.players[0].values[9], "-", 10);
                GameCanvas.setSaveFlag(true, 22);
            }

            LotteryScreen.glowSprite.setPosition(
                    LotteryRenderer.centerPoint[0], LotteryRenderer.centerPoint[1]);
            LotteryScreen.glowSpriteAlt.setPosition(
                    LotteryRenderer.centerPoint[0], LotteryRenderer.centerPoint[1]);

            // frameRef, cells and cellLabels each get one slot per prize, so an index names the
            // same prize in all of them.
            Sprite[] frameRef = new Sprite[LotteryRenderer.currentState.items.length];
            LotteryRenderer.currentState.cells = new SpriteList[LotteryRenderer.currentState.items.length];
            LotteryRenderer.currentState.cellLabels = new MovingLabel[LotteryRenderer.currentState.items.length];
            // Its second argument, (n + 5) * 2 for n prizes, equals the tick count at which
            // LotteryRenderer.tick leaves STATE_INIT; for 3 prizes that is 16.
            SpriteGroup timer = new SpriteGroup(
                    frameRef.length, (LotteryRenderer.currentState.items.length + 5) * 2, -1);
            // Panel nine is cleared before fillItemPacket appends one entry per prize to it.
            GameCanvas.clearPanelNine();

            for (int i = 0; i < LotteryRenderer.currentState.items.length; i++) {
                LotteryRenderer.fillItemPacket(GameCanvas.panels[9], LotteryRenderer.currentState.items[i]);
                // Quality picks the frame (1, 2 or 3) and the name colour. Values outside 1 to 6
                // leave frameRef[i] and cellLabels[i] unset, and setPath below dereferences the
                // label.
                switch (LotteryRenderer.currentState.items[i].quality) {
                case 1:
                case 2:
                    frameRef[i] = new Sprite(32, 32, 1, LotteryScreen.lotteryImage, true);
                    LotteryRenderer.currentState.cellLabels[i] = new MovingLabel(
                            MoveType.MOVE_LINE,
                            GameCanvas.localize(
                                    7004, "FFFFFF",
                                    GameCanvas.texts[LotteryRenderer.currentState.items[i].itemId.intValue() + 4150],
                                    "1672D0"));
                    break;
                case 3:
                case 4:
                    frameRef[i] = new Sprite(32, 32, 2, LotteryScreen.lotteryImage, true);
                    LotteryRenderer.currentState.cellLabels[i] = new MovingLabel(
                            MoveType.MOVE_LINE,
                            GameCanvas.localize(
                                    7004, "FFFFFF",
                                    GameCanvas.texts[LotteryRenderer.currentState.items[i].itemId.intValue() + 4150],
                                    "F00000"));
                    break;
                case 5:
                case 6:
                    frameRef[i] = new Sprite(32, 32, 3, LotteryScreen.lotteryImage, true);
                    LotteryRenderer.currentState.cellLabels[i] = new MovingLabel(
                            MoveType.MOVE_LINE,
                            GameCanvas.localize(
                                    7004, "FFFFFF",
                                    GameCanvas.texts[LotteryRenderer.currentState.items[i].itemId.intValue() + 4150],
                                    "F2D959"));
                    break;
                default:
                    break;
                }
                LotteryRenderer.currentState.cellLabels[i].setPath(
                        new Point(LotteryRenderer.bottomPoint[0], LotteryRenderer.bottomPoint[1]),
                        new Point(LotteryRenderer.sidePoint[0], LotteryRenderer.sidePoint[1]));
                LotteryRenderer.currentState.cells[i] = new SpriteList();

                // A single prize uses cellPositions row 0; with several, prize i uses row i + 1,
                // so rows 1 to 10 serve up to ten prizes. The two timing values count up with i
                // and down from n: for 3 prizes, prize 0 gets 10 and 6, prize 2 gets 14 and 2.
                if (LotteryRenderer.currentState.items.length == 1) {
                    timer.addTimed(frameRef[i],
                            LotteryRenderer.cellPositions[i][0], LotteryRenderer.cellPositions[i][1],
                            LotteryRenderer.cellPositions[i][0], LotteryRenderer.cellPositions[i][1],
                            (i + 5) * 2, (frameRef.length - i) * 2,
                            (i + 5) * 2, (frameRef.length - i) * 2);
                } else {
                    timer.addTimed(frameRef[i],
                            LotteryRenderer.cellPositions[i + 1][0], LotteryRenderer.cellPositions[i + 1][1],
                            LotteryRenderer.cellPositions[i + 1][0], LotteryRenderer.cellPositions[i + 1][1],
                            (i + 5) * 2, (frameRef.length - i) * 2,
                            (i + 5) * 2, (frameRef.length - i) * 2);
                }

                // Same itemTable column 14 to unitTable column 48 lookup that ItemCell uses; the
                // row's columns 3 and 4 pick the iconSprites entry and the value passed with it
                // below.
                int unitIndex = GameCanvas.findRow(
                        GameCanvas.itemTable[LotteryRenderer.currentState.items[i].itemId.intValue()][14],
                        GameCanvas.unitTable, 48);

                // Each cell lists three layers in draw order: the background sprite at startPoint,
                // the badge group, then the bar group.
                PositionedSprite mainSprite = new PositionedSprite(
                        LotteryScreen.lotteryBgSprite,
                        new Point(LotteryRenderer.startPoint[0], LotteryRenderer.startPoint[1]));
                LotteryRenderer.currentState.cells[i].add(mainSprite);

                SpriteGroup badgeGroup;
                // Quality 5 and 6 use the alternate effect sprite and 16 instead of 12 as the
                // group's second argument, matching the glow choice in LotteryRenderer.render.
                if (LotteryRenderer.currentState.items[i].quality.intValue() != 5
                    && LotteryRenderer.currentState.items[i].quality.intValue() != 6) {
                    badgeGroup = new SpriteGroup(2, 12, -1);
                    badgeGroup.addSprite(LotteryScreen.effectSprite,
                            LotteryRenderer.offsetPoint[0], LotteryRenderer.offsetPoint[1],
                            LotteryRenderer.offsetPoint[0], LotteryRenderer.offsetPoint[1]);
                } else {
                    badgeGroup = new SpriteGroup(2, 16, -1);
                    badgeGroup.addSprite(LotteryScreen.effectSpriteAlt,
                            LotteryRenderer.offsetPoint[0], LotteryRenderer.offsetPoint[1],
                            LotteryRenderer.offsetPoint[0], LotteryRenderer.offsetPoint[1]);
                }
                badgeGroup.addIcon(GameCanvas.iconSprites[GameCanvas.unitTable[unitIndex][3]],
                        GameCanvas.unitTable[unitIndex][4],
                        LotteryRenderer.centerPoint[0], LotteryRenderer.centerPoint[1]);
                PositionedSprite badgeSprite = new PositionedSprite(badgeGroup,
                        new Point(LotteryRenderer.centerPoint[0], LotteryRenderer.centerPoint[1]));
                LotteryRenderer.currentState.cells[i].add(badgeSprite);

                // The moving icon goes from centerPoint to x 0 at the same height.
                SpriteGroup barGroup = new SpriteGroup(1, 4, -1);
                barGroup.addMovingIcon(GameCanvas.iconSprites[GameCanvas.unitTable[unitIndex][3]],
                        GameCanvas.unitTable[unitIndex][4],
                        LotteryRenderer.centerPoint[0], LotteryRenderer.centerPoint[1], 0, LotteryRenderer.centerPoint[1]);
                PositionedSprite barSprite = new PositionedSprite(barGroup,
                        new Point(LotteryRenderer.centerPoint[0], LotteryRenderer.centerPoint[1]));
                LotteryRenderer.currentState.cells[i].add(barSprite);
            }
            // Set last: tick and skipToEnd wait for the timer, so they see every cell built.
            LotteryRenderer.currentState.timer = timer;
        } else {
            // Marking the owner with -1 and opening screen 118 replaces the reveal; the timer
            // stays null, so tick never leaves STATE_INIT.
            owner.state = -1;
            GameCanvas.mainScreen.setScreen(118, 7005);
            GameCanvas.mainScreen.enter(-1,
                    GameCanvas.fadeSprites[0], GameCanvas.fadeSprites[1]);
        }
    }
}
