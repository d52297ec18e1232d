package com.a.a.gameservice;

import me.gall.game.Mail2;
import me.gall.game.Widget;
import me.gall.game.WidgetTask;

final class MailReadTask extends WidgetTask {

	final Mail2 entry;

	MailReadTask(final Widget ui,final Mail2 entry) {
		super(ui);
		this.entry = entry;
	}

	@Override
	public void execute() {
		// Only reports the mail as opened; the cached list and status are not touched.
		SgpClient.sgp.markMailRead(entry);
	}

}
