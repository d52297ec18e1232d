/*
 * Background task that fetches the announcement with the given id from the service client and
 * stores it in AnnouncementManager's shared announcement field.
 */
package com.a.a.gameservice;

import me.gall.game.BackgroundTask;
import me.gall.game.TaskCallback;
import me.gall.game.Widget;

final class AnnouncementLoadTask extends BackgroundTask {
	final int index;

	AnnouncementLoadTask(Widget owner, TaskCallback target, int index) {
		super(owner, target);
		this.index = index;
	}

	@Override
	public void execute() {
		AnnouncementManager.announcement = SgpClient.sgp.getAnnouncement(index);
	}

}
