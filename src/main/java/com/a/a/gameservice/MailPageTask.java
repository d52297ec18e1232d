/*
 * Moves the pager's page by one for '-' or '+'. It then fetches five mails of the pager's
 * category, 0 or 1, at that page. On a page move, an empty result shows a message screen and
 * undoes the move; on refresh ('0'), it replaces the shared list with an empty one. Otherwise the
 * list is rebuilt from the wrapped mails, and category 0 also sets MailManager.hasMail.
 */
package com.a.a.gameservice;

import java.util.ArrayList;

import me.gall.game.GameCanvas;
import me.gall.game.Mail2;
import me.gall.game.Widget;
import me.gall.game.WidgetTask;
import me.gall.sgp.sdk.entity.app.Mail;

/**
 * 邮件翻页任务：flag 为 '-'/'+' 时翻页，'0' 时刷新当前页
 */
 final class MailPageTask extends WidgetTask {

	final char flag;
	final Widget pager;
	final Widget ui;
	MailPageTask(Widget parent,char flag,Widget pager,Widget ui) {
		super(parent);
		this.flag=flag;
		this.pager=pager;
		this.ui=ui;
	}

	@Override
	public void execute() throws Exception {
		Mail[] mail=null;
		if (flag == '-') {
			pager.page--;
		} else if (flag == '+') {
			pager.page++;
		}
		// Any other category fetches nothing, so mail stays null.
		switch (pager.category) {
		case 0:
			mail = SgpClient.sgp.getMails(PlayerManager.currentPlayer, pager.page, 5, 0);
			break;
		case 1:
			mail = SgpClient.sgp.getMails(PlayerManager.currentPlayer, pager.page, 5, 1);
			break;
		default:
			break;
		}
		// An empty refresh clears hasMail only for category 0; category 1 leaves it unchanged.
		if (flag == '0' && (mail == null || mail.length == 0)) {
			MailManager.mailList = new ArrayList(5);
			if (pager.category == 0) {
				MailManager.hasMail = false;
			}
		} else if (flag == '-' && (mail == null || mail.length == 0)) {
			ui.setScreen(118, 6993);
			ui.enter(-1, GameCanvas.fadeSprites[0], GameCanvas.fadeSprites[1]);
			// Undoes the earlier decrement so the pager stays on the last page that had mail.
			pager.page++;
		} else if (flag == '+' && (mail == null || mail.length == 0)) {
			ui.setScreen(118, 6994);
			ui.enter(-1, GameCanvas.fadeSprites[0], GameCanvas.fadeSprites[1]);
			// Undoes the earlier increment; for example, page 2 becomes 3 and then returns to 2.
			pager.page--;
		} else {
			MailManager.mailList = new ArrayList(5);
			for (int mi = 0, l = mail.length; mi < l; mi++) {
				MailManager.mailList.add(Mail2.wrap(mail[mi]));
			}
			if (pager.category == 0) {
				MailManager.hasMail = true;
			}
		}
	}

}
