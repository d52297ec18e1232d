/*
 * Task completion callback that clears the shared announcement, marks it ready and returns true.
 */
package com.a.a.gameservice;

import me.gall.game.TaskCallback;

final class AnnouncementResetHandler implements TaskCallback {

	@Override
	public boolean complete() {
		AnnouncementManager.announcement = null;
		AnnouncementManager.announcementReady = true;
		return true;
	}

}
