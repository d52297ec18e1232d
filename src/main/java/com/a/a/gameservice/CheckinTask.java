/*
 * Runs a server check-in for the current player as a widget task. A returned count below 1 only
 * shows a message screen. Otherwise the task records the count and the today flag in
 * CheckinManager. It then gives the player every button in the first two rows of the owner's
 * scroll pane and logs an analytics event on some milestone days. Last, it shows one of two
 * screens depending on whether the count has reached the configured maximum.
 */
package com.a.a.gameservice;

import common.log.Logger;
import me.gall.game.Analytics;
import me.gall.game.Button2;
import me.gall.game.GameCanvas;
import me.gall.game.RewardRow;
import me.gall.game.Widget;
import me.gall.game.WidgetTask;

/**
 * 签到任务：向服务器签到，刷新奖励按钮并提示结果
 */
 final class CheckinTask extends WidgetTask {

	final Widget view;
	final Widget owner;
	CheckinTask(Widget parent,Widget view,Widget owner) {
		super(parent);
		this.view=view;
		this.owner=owner;
	}

	@Override
	public void execute() throws Exception {
		int days;
		days=SgpClient.sgp.checkin(PlayerManager.currentPlayer.getId(), "checkin");
		Logger.log("签到操作，签到了"+days+"天");
		// A count below 1 leaves CheckinManager untouched and gives no rewards.
		if (days < 1) {
			view.setScreen(118, 6998);
			view.enter(-1, GameCanvas.fadeSprites[0], GameCanvas.fadeSprites[1]);
		} else {
			CheckinManager.checkinDays=days;
			CheckinManager.checkedInToday = true;
			// Expects the first two items of the owner's scroll pane to be RewardRows;
			// otherwise the casts fail.
			RewardRow firstRow = (RewardRow)owner.scrollPane.getState().items.get(0);		
	    	RewardRow secondRow = (RewardRow)owner.scrollPane.getState().items.get(1);
	    	Button2[] buttons = firstRow.getButtons();
	    	if(buttons != null){
	    	  for(int i = 0; i < buttons.length; i++){
	    		  buttons[i].giveToPlayer();
	    	  }
	    	  GameCanvas.applyButtons(true, buttons);
	    	}
	    	buttons = secondRow.getButtons();
	    	if(buttons != null){
	      	  for(int i = 0; i < buttons.length; i++){
	      		  buttons[i].giveToPlayer();
	      	  }
	      	  GameCanvas.applyButtons(true, buttons);
	      	}
	    	// Only counts of exactly 3, 7, 14 or 21 log an event; any other count logs nothing.
	    	switch(days){
	    	case 3:
	    		Analytics.logEvent("Checkin_3_day");
	    		break;
	    	case 7:
	    		Analytics.logEvent("Checkin_7_day");
	    		break;
	    	case 14:
	    		Analytics.logEvent("Checkin_14_day");
	    		break;
	    	case 21:
	    		Analytics.logEvent("Checkin_21_day");
	    		break;
	    	}
	    	// maxCheckinTimes is parsed on each run. A non-numeric value throws
	    	// NumberFormatException after the rewards were already given and applied.
	    	if(days>=Integer.parseInt(CheckinManager.maxCheckinTimes)){
	    		view.setScreen(118, 6999);
	    	}else{
	    		view.setScreen(118, 7000);
	    	}
			view.enter(-1, GameCanvas.fadeSprites[0], GameCanvas.fadeSprites[1]);
		}
	}

}
