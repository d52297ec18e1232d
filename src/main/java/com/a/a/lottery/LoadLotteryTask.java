/*
 * Loads the lottery images and sprites into LotteryScreen's static fields, builds the two draw
 * buttons, then builds the prize list shown on the screen. The prize list becomes a horizontal
 * ScrollIndicator holding one ItemCell per prize; when there is no list, screen 118 opens with
 * message 6992. Clearing LotteryScreen.loading at the end is what lets render and updateAnimation
 * start using these fields.
 */
package com.a.a.lottery;

import com.a.a.r.ButtonGroup;
import com.a.a.gameservice.GachaManager;
import com.core.engine.graphics.Bitmap2;
import com.core.engine.ui.ScrollItems;

import java.util.Vector;

import me.gall.game.GameCanvas;
import me.gall.game.Sprite;
import me.gall.game.Widget;
import me.gall.game.WidgetTask;

/**
 * Loads lottery resources.
 */
final class LoadLotteryTask extends WidgetTask {
    final Widget owner;

    LoadLotteryTask(Widget screen, Widget owner) {
        super(screen);
        this.owner = owner;
    }

    @Override
    public void execute() throws Exception {
        // Load sprites
        LotteryScreen.lotteryImage = Bitmap2.load("/10lottery");
        // Each sprite is built over the image loaded just before it, so a load must precede the
        // sprites that use it.
        LotteryScreen.lotterySprite = new Sprite(32, 32, 0, LotteryScreen.lotteryImage, false);

        LotteryScreen.comboImage = Bitmap2.load("/10lianchou");
        LotteryScreen.comboSprite = new Sprite(34, 34, 0, LotteryScreen.comboImage, false);

        LotteryScreen.singleDrawButton = new ButtonGroup(LotteryScreen.comboImage, 34, 2, singleDrawKey);
        LotteryScreen.multiDrawButton = new ButtonGroup(LotteryScreen.comboImage, 34, 1, multiDrawKey);

        LotteryScreen.glowImage = Bitmap2.load("/guang");
        LotteryScreen.glowSprite = new Sprite(33, 33, 0, LotteryScreen.glowImage, false);
        LotteryScreen.glowSpriteAlt = new Sprite(33, 33, 1, LotteryScreen.glowImage, false);

        LotteryScreen.lotteryBgImage = Bitmap2.load("/Lottery");
        LotteryScreen.lotteryBgSprite = new Sprite(92, 92, 5, LotteryScreen.lotteryBgImage, false);

        LotteryScreen.effectImage = Bitmap2.load("/EFF_upgrade");
        LotteryScreen.effectSprite = new Sprite(30, 30, 4, LotteryScreen.effectImage, false);
        LotteryScreen.effectSpriteAlt = new Sprite(30, 30, 5, LotteryScreen.effectImage, false);

        // Load items
        try {
            // A failure while building prizes is printed and handled like a missing list.
            LotteryScreen.lotteryItems = GachaManager.buildPrizes(GachaManager.tokenTenBox);
        } catch (Throwable e) {
            e.printStackTrace();
            LotteryScreen.lotteryItems = null;
        }
        // An empty but non-null array opens the message screen and still gets an empty scroll pane
        // below.
        if (LotteryScreen.lotteryItems == null || LotteryScreen.lotteryItems.length <= 0) {
            GameCanvas.mainScreen.setScreen(118, 6992);
            GameCanvas.mainScreen.enter(-1,
                    GameCanvas.fadeSprites[0], GameCanvas.fadeSprites[1]);
        }

        if (LotteryScreen.lotteryItems != null) {
            owner.scrollPane = new ScrollIndicator();
            owner.scrollPane.setArea(LotteryScreen.itemBounds[0], LotteryScreen.itemBounds[1],
                    LotteryScreen.itemBounds[2], LotteryScreen.itemBounds[3]);
            // Each cell takes 88 pixels along the row, so the 320-wide area shows about three and
            // a half cells.
            owner.scrollPane.setItemExtent(88);
            owner.scrollPane.setHorizontal(true);

            ScrollItems scrollItems = new ScrollItems();
            scrollItems.items = new Vector<>();

            for (int i = 0; i < LotteryScreen.lotteryItems.length; i++) {
                scrollItems.items.addElement(new ItemCell(LotteryScreen.lotteryItems[i]));
            }

            owner.scrollPane.setItems(scrollItems);
            owner.scrollPane.setScrollStep(30);
        }

        // Reached only when every load above returned; render and updateAnimation skip their work
        // until then.
        LotteryScreen.loading = false;
    }
}
