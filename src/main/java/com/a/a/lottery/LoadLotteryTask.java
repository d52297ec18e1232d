package com.a.a.lottery;

import com.a.a.e.Bitmap2;
import com.a.a.r.ButtonGroup;
import com.a.a.u.ScrollItems;
import com.a.a.gameservice.GachaManager;

import java.io.IOException;
import java.util.Vector;

import me.gall.game.BaseTask;
import me.gall.game.GameCanvas;
import me.gall.game.GameScreen;
import me.gall.game.Panel;

/**
 * Loads lottery resources.
 */
final class LoadLotteryTask extends BaseTask {
    /**
     * Receives the scroll pane. Both constructor arguments are the same screen when submitted from
     * LotteryScreen.
     */
    final GameScreen owner;

    LoadLotteryTask(GameScreen screen, GameScreen owner) {
        this.owner = owner;
        super(screen);
    }

    @Override
    public void run() throws IOException {
        // Load sprites
        LotteryScreen.lotteryImage = Bitmap2.load("/10lottery");
        LotteryScreen.lotterySprite = new Panel(32, 32, 0, LotteryScreen.lotteryImage, false);

        LotteryScreen.comboImage = Bitmap2.load("/10lianchou");
        LotteryScreen.comboSprite = new Panel(34, 34, 0, LotteryScreen.comboImage, false);

        // Both button groups are cut from comboImage, so it must be loaded first.
        LotteryScreen.singleDrawButton = new ButtonGroup(LotteryScreen.comboImage, 34, 2, singleDrawKey);
        LotteryScreen.multiDrawButton = new ButtonGroup(LotteryScreen.comboImage, 34, 1, multiDrawKey);

        LotteryScreen.glowImage = Bitmap2.load("/guang");
        LotteryScreen.glowSprite = new Panel(33, 33, 0, LotteryScreen.glowImage, false);
        // The glow and effect images each back two panels that differ only in the third argument.
        LotteryScreen.glowSpriteAlt = new Panel(33, 33, 1, LotteryScreen.glowImage, false);

        LotteryScreen.lotteryBgImage = Bitmap2.load("/Lottery");
        LotteryScreen.lotteryBgSprite = new Panel(92, 92, 5, LotteryScreen.lotteryBgImage, false);

        LotteryScreen.effectImage = Bitmap2.load("/EFF_upgrade");
        LotteryScreen.effectSprite = new Panel(30, 30, 4, LotteryScreen.effectImage, false);
        LotteryScreen.effectSpriteAlt = new Panel(30, 30, 5, LotteryScreen.effectImage, false);

        // Load items
        try {
            // Any failure here, including an Error, is handled as having no prizes.
            LotteryScreen.lotteryItems = GachaManager.buildPrizes(GachaManager.tokenTenBox);
        } catch (Throwable e) {
            e.printStackTrace();
            LotteryScreen.lotteryItems = null;
        }
        // An empty array shows the dialog and still gets an empty scroll pane below. Only null
        // skips the pane.
        if (LotteryScreen.lotteryItems == null || LotteryScreen.lotteryItems.length <= 0) {
            GameCanvas.mainScreen.showMessage(118, 6992);
            GameCanvas.mainScreen.setDialogButtons(-1,
                    GameCanvas.buttonSprites[0], GameCanvas.buttonSprites[1]);
        }

        if (LotteryScreen.lotteryItems != null) {
            owner.scrollPane = new ScrollIndicator();
            owner.scrollPane.setBounds(LotteryScreen.itemBounds[0], LotteryScreen.itemBounds[1],
                    LotteryScreen.itemBounds[2], LotteryScreen.itemBounds[3]);
            // Cells 88 wide are laid out horizontally in the 320 by 110 area.
            owner.scrollPane.setItemSize(88);
            owner.scrollPane.setHorizontal(true);

            ScrollItems scrollItems = new ScrollItems();
            scrollItems.items = new Vector<>();

            for (int i = 0; i < LotteryScreen.lotteryItems.length; i++) {
                ItemCell cell = new ItemCell(LotteryScreen.lotteryItems[i]);
                scrollItems.items.addElement(cell);
            }

            owner.scrollPane.setItems(scrollItems);
            owner.scrollPane.setSpacing(30);
        }

        // Cleared last so rendering waits for everything above. If a load throws, this line is
        // skipped.
        LotteryScreen.loading = false;
    }
}
