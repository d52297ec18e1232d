/*
 * Task completion callback that clears the shared leaderboard scores and returns true.
 */
package com.a.a.gameservice;

import me.gall.game.TaskCallback;

final class ResetHandler implements TaskCallback {

	@Override
	public boolean complete() {
		LeaderboardManager.leaderboardScores = null;
		return true;
	}

}
