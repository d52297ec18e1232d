/*
 * Holds the shared leaderboard list and one local score string per board, indexed in activityNames
 * order. Both fetch methods queue a load task when a server is configured. Without one, they clear
 * the list and show a message screen on the spot. Updating a local score stores its string form
 * and then starts a background upload.
 */
package com.a.a.gameservice;

import me.gall.game.Codes;
import me.gall.game.GameCanvas;
import me.gall.game.Widget;
import me.gall.sgp.sdk.entity.app.LeaderBoardScore;

public class LeaderboardManager implements Codes {
	
	/**
	 * 排行榜数据
	 */
	public static LeaderBoardScore[] leaderboardScores;
	
	/**
	 * 用于上传分数的本地分数
	 */
	public static String[] localScores = new String[]{"0","0","0","0","0","0"};

	public static void fetchLeaderboard(Widget ui,Widget parent,int boardIndex){
		if (SgpClient.server != null){
	    	// ui serves as both the task's parent and its message target, and parent becomes the
	    	// owner that receives the rank.
	    	GameCanvas.taskRunner.submit(new LeaderboardLoadTask(ui,new LeaderboardResetCallback(),boardIndex,ui,parent));
	    }else{
	    		leaderboardScores = null;
	    		ui.setScreen(118, 6992);
	    		ui.enter(-1, GameCanvas.fadeSprites[0], GameCanvas.fadeSprites[1]);
	    }
	}
	public static void fetchLeaderboardRange(Widget ui,Widget parent,int boardIndex){
		if (SgpClient.server != null){
	    	// Queues CodeLoadTask with a ResetHandler instead of the leaderboard load task; the
	    	// offline branch matches fetchLeaderboard.
	    	GameCanvas.taskRunner.submit(new CodeLoadTask(ui,new ResetHandler(),boardIndex,parent));
	    }else{
	    		leaderboardScores = null;
	    		ui.setScreen(118, 6992);
	    		ui.enter(-1, GameCanvas.fadeSprites[0], GameCanvas.fadeSprites[1]);
	    }
	}
	/**
	 * 获取本地分数
	 * @param boardName 排行榜名称
	 * @return 本地分数
	 */
	public static int getLocalScore(String boardName) {
		int idx = findBoardIndex(boardName);
		// Returns -1 for an unknown name, and also for any index beyond the six local slots.
		if (idx < 0 || idx >= localScores.length) {
			return -1;
		}
		return GameCanvas.parseIntOrMax(localScores[idx]);
	}

	/**
	 * 根据名称获取排行榜分数索引
	 * 
	 * @param boardName 排行榜名称
	 * @return 排行榜分数索引
	 */
	public static int findBoardIndex(String boardName) {
		// boardName must be non-null, since equals is called on it; the first matching index wins.
		for (int i = 0; i < activityNames.length; i++) {
			if (boardName.equals(activityNames[i])) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * 异步上传指定索引的分数
	 * 
	 * @param idx 排行榜分数索引
	 */
	public static void submitScoreAsync(int idx) {
		if (SgpClient.server != null) {
			// UpdateRunnable skips the upload when no player is set; failures are only printed.
			new Thread(new UpdateRunnable(idx)).start();
		}
	}


	/**
	 * 更新本地分数
	 * 
	 * @param boardName 排行榜名称
	 * @param score 当前分数
	 */
	public static void updateLocalScore(String boardName, int score) {
		int idx = findBoardIndex(boardName);
		// An unknown board is ignored without storing or uploading anything.
		if (idx < 0 || idx >= localScores.length) {
			return;
		}
		localScores[idx] = GameCanvas.intToString(score);
		submitScoreAsync(idx);
	}
	
}
