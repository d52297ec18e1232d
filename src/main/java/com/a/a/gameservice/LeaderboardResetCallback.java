/*
 * Reset hook for leaderboard loading that drops the shared leaderboard list and reports success.
 */
package com.a.a.gameservice;

import me.gall.game.ResetCallback;

/**
 * 重置时清空排行榜数据
 */
 final class LeaderboardResetCallback implements ResetCallback {

	@Override
	public boolean reset() {
		LeaderboardManager.leaderboardScores=null;
		return true;
	}

}
