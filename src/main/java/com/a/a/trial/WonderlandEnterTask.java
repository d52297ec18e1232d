/*
 * Reloads campaign data off the input path. Without data it shows a fixed screen on the owner
 * through the first two fade sprites; with data it opens the event stage list in the target's
 * parent.
 */
package com.a.a.trial;

import com.a.a.gameservice.CampaignManager;

import me.gall.game.GameCanvas;
import me.gall.game.Widget;
import me.gall.game.WidgetTask;

final class WonderlandEnterTask extends WidgetTask {
    final Widget target;

    WonderlandEnterTask(Widget owner, Widget target) {
        super(owner);
        this.target = target;
    }

    @Override
    public void execute() throws Exception {
        CampaignManager.refreshCampaignData();
        if (CampaignManager.campaignData == null) {
            owner.setScreen(118, 6980);
            owner.enter(-1, GameCanvas.fadeSprites[0], GameCanvas.fadeSprites[1]);
        } else {
            WonderlandScreen.showStageList(target.parent, GameCanvas.eventStages);
        }

    }
}
