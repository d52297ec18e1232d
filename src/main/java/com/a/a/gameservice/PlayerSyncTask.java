/*
 * Background runnable that copies the first local player's name, level, VIP state and type into
 * the current server player. It then pushes the record with updatePlayer and replaces
 * currentPlayer with the server's reply.
 */
package com.a.a.gameservice;

import me.gall.game.GameCanvas;
import me.gall.game.Panel;

/**
 * 将本地角色信息同步到服务器
 */
 final class PlayerSyncTask implements Runnable {

	@Override
	public void run() {
		// Does nothing without a current player. An update failure is printed and leaves the
		// locally modified object in place.
		if (PlayerManager.currentPlayer != null) {
			PlayerManager.currentPlayer.setName(GameCanvas.players[0].name);
			PlayerManager.currentPlayer.setLevel(new Integer(GameCanvas.players[0].stats[Panel.STAT_LEVEL]));
			PlayerManager.currentPlayer
					.setVip(GameCanvas.timers[7][0] > 0 ? new Integer(1) : new Integer(0));
			PlayerManager.currentPlayer.setType(String.valueOf(GameCanvas.players[0].stats[Panel.STAT_TYPE] - 1));
			try {
				PlayerManager.currentPlayer = SgpClient.sgp.updatePlayer(PlayerManager.currentPlayer);
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}

}
