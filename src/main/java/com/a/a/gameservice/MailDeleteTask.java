/*
 * Widget task that deletes one mail on the server and then removes the same entry from the shared
 * mail list.
 */
package com.a.a.gameservice;

import me.gall.game.Mail2;
import me.gall.game.Widget;
import me.gall.game.WidgetTask;

final class MailDeleteTask extends WidgetTask {

	final Mail2 entry;

	MailDeleteTask(Widget ui, Mail2 entry) {
		super(ui);
		this.entry = entry;
	}

	@Override
	public void execute() {
		SgpClient.sgp.deleteMail(entry);
		// Runs only after the server call returns without throwing.
		MailManager.mailList.remove(entry);
	}

}
