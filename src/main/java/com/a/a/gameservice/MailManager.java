/*
 * Entry point for mail actions. Each schedule method wraps its arguments in a task and submits it
 * to the game's task runner. Those tasks fill and shrink the shared list and the has-mail flag.
 * refreshMailFlag instead queries the first five mails on the calling thread.
 */
package com.a.a.gameservice;

import java.util.ArrayList;

import me.gall.game.Codes;
import me.gall.game.GameCanvas;
import me.gall.game.Mail2;
import me.gall.game.Widget;
import me.gall.sgp.sdk.entity.app.Mail;

public class MailManager implements Codes {

	/**
	 * Untyped list of Mail2 entries for the current page. MailPageTask replaces it, and
	 * MailDeleteTask removes from it.
	 */
	public static ArrayList mailList;
	public static boolean hasMail = false;

	public static void scheduleMailNavigation(Widget view,Widget pager, char flag) {
		// Tasks are queued on the task runner, not run here; the view is both the task's parent and
		// its message target.
		GameCanvas.taskRunner.submit(new MailPageTask(view, flag,pager,view));
	}

	public static void scheduleMailDetail(Widget view,Mail2 entry) {
		GameCanvas.taskRunner.submit(new MailReadTask(view,entry));
	}

	public static void scheduleMailClaim(Widget view,Mail2 entry) {
		GameCanvas.taskRunner.submit(new MailClaimTask(view,entry));
	}

	public static void scheduleMailDelete(Widget view,Mail2 entry) {
		GameCanvas.taskRunner.submit(new MailDeleteTask(view,entry));
	}

	/**
	 * 刷新邮件标识
	 */
	public static void refreshMailFlag() {
		Mail[] mail = null;

		try {
			// Any failure leaves mail null, which clears hasMail as if there were no mail.
			mail = SgpClient.sgp.getMails(PlayerManager.currentPlayer, 0, 5, 0);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		if (mail != null && mail.length != 0) {
			hasMail = true;
		} else {
			hasMail = false;
		}
	}

}
