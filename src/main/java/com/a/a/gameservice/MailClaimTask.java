package com.a.a.gameservice;

import me.gall.game.GameCanvas;
import me.gall.game.Mail2;
import me.gall.game.Widget;
import me.gall.game.WidgetTask;

final class MailClaimTask extends WidgetTask {

	final Mail2 entry;

	MailClaimTask(Widget ui, Mail2 entry) {
		super(ui);
		this.entry = entry;
	}

	@Override
	public void execute() {
		SgpClient.sgp.markMailRead(entry);

		int i = 0;
		// Giving stops at the first null slot, but the whole array is still passed to
		// applyButtons.
		for (int l = entry.buttons.length; i < l && entry.buttons[i] != null; i++) {
			entry.buttons[i].giveToPlayer();
		}
		GameCanvas.applyButtons(true, entry.buttons);
		entry.setStatus(1);
	}

}
