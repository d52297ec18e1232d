package com.a.a.gameservice;

import me.gall.game.BackgroundTask;
import me.gall.game.TaskCallback;
import me.gall.game.Widget;

final class CodeLoadTask extends BackgroundTask {
	final int index;
	final Widget owner;

	/**
	 * The stored owner is the last argument, not the parent passed to the superclass.
	 */
	CodeLoadTask(Widget parent, TaskCallback callback, int index, Widget owner) {
		super(parent, callback);
		this.index = index;
		this.owner = owner;
	}

	@Override
	public void execute() throws Exception {
		try {
			SgpClient.sgp.submitScore(activityNames[index],
					PlayerManager.currentPlayer,
					Integer.parseInt(LeaderboardManager.localScores[index]));
			System.out.println(index);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The scores are fetched even if submitting the score failed. If this fetch throws, loadBusy
		// is not reset.
		LeaderboardManager.leaderboardScores = SgpClient.sgp.getScores(activityNames[index],
				49);
		owner.loadBusy = 0;
	}

}
