/*
 * Runnable that submits the locally stored score for one activity index to the service. It does
 * nothing without a current player and prints any failure, including a non-numeric score.
 */
package com.a.a.gameservice;

import me.gall.game.Codes;

final class UpdateRunnable implements Runnable {
	final int index;

	UpdateRunnable(int index) {
		this.index = index;
	}

	@Override
	public void run() {
		if (PlayerManager.currentPlayer != null) {
			try {
				SgpClient.sgp.submitScore(Codes.activityNames[index],
						PlayerManager.currentPlayer,
						Integer.parseInt(LeaderboardManager.localScores[index]));
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}

}
