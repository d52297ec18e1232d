/*
 * Loads one announcement into a shared static field, either inline or through a background
 * AnnouncementLoadTask, and leaves it null when no server is connected or the inline fetch throws.
 * announcementReady becomes true as soon as the call returns, even before an asynchronous fetch
 * has run.
 */
package com.a.a.gameservice;

import me.gall.game.GameCanvas;
import me.gall.sgp.sdk.entity.app.Announcement;

public class AnnouncementManager {
	
	public static Announcement announcement;
	public static boolean announcementReady = false;

	public static void loadAnnouncement(int announceId,
			boolean asynchronous) {
		if (SgpClient.server != null) {
			if (asynchronous) {
				GameCanvas.taskRunner.submit(new AnnouncementLoadTask(GameCanvas.mainScreen, new AnnouncementResetHandler(), announceId));
			} else {
				try {
					announcement = SgpClient.sgp.getAnnouncement(announceId);
				} catch (Throwable e) {
					announcement = null;
				}
			}
		} else {
			announcement = null;
		}
		announcementReady = true;
	}
}
