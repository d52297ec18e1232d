/*
 * Widget task that first uploads the local score for one board, then reads the current player's
 * position on it. If that index is 49 or less, it loads board entries 0 to 49 into
 * LeaderboardManager and stores the rank on the owner widget. Otherwise it clears the shared list
 * and shows a message screen.
 */
package com.a.a.gameservice;

import me.gall.game.GameCanvas;
import me.gall.game.ResetCallback;
import me.gall.game.Widget;
import me.gall.game.WidgetTask;
import me.gall.sgp.sdk.entity.app.LeaderBoardScore;

/**
 * 上传本地分数后读取排行榜前50名及自己的名次
 */
 final class LeaderboardLoadTask extends WidgetTask {

	final int boardIndex;
	final Widget ui;
	final Widget owner;
	LeaderboardLoadTask(Widget parent,ResetCallback callback,int boardIndex,Widget ui,Widget owner) {
		super(parent,callback);
		this.boardIndex=boardIndex;
		this.ui=ui;
		this.owner=owner;
	}

	@Override
	public void execute() throws Exception {
		// A failed upload, including a local score that is not a number, is printed and ignored,
		// so the rank is still read.
		try {
			SgpClient.sgp.submitScore(activityNames[boardIndex], PlayerManager.currentPlayer, Integer.parseInt(LeaderboardManager.localScores[boardIndex]));
            }catch(Exception e) {
			e.printStackTrace();
			}
		LeaderBoardScore sc =SgpClient.sgp.getPlayerScore(activityNames[boardIndex], PlayerManager.currentPlayer);
		// An index of exactly 49 still passes, while 50 falls to the message branch. getIndex()
		// must be non-null whenever a score is returned.
		if(sc!=null&&sc.getIndex().intValue()<=49) {
		int rank = sc.getIndex();
	        LeaderboardManager.leaderboardScores = SgpClient.sgp.getLeaderBoard(activityNames[boardIndex], 0, 49);
	        owner.myRank = rank;
		}else {
			LeaderboardManager.leaderboardScores = null;
			ui.setScreen(118, 7007);		
            ui.enter(-1, GameCanvas.fadeSprites[0], GameCanvas.fadeSprites[1]);
		}
	}

}
