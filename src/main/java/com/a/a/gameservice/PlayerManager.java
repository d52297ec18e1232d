/*
 * Keeps the server-side player record in step with the local game. loadPlayer looks for a server
 * player whose custom id matches the current name. If one is found, it logs in and starts a
 * background sync; if not, it registers a new player built from the first local player's stats.
 * exportBackups reads each server player's save, decodes it into a Properties set, and stamps it
 * with a formatted upload date.
 */
package com.a.a.gameservice;

import java.io.ByteArrayInputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Properties;

import me.gall.game.Codes;
import me.gall.game.GameCanvas;
import me.gall.game.Panel;
import me.gall.sgp.sdk.entity.app.Save;
import me.gall.sgp.sdk.entity.app.SgpPlayer;

public class PlayerManager implements Codes {

	public static final String ROLE_KEY = "Role";
	public static final String NEW_ROLE_KEY = "NewRole";
	public static final String NAME_KEY = "Name";
	public static final String TYPE_KEY = "Type";
	public static final String LEVEL_KEY = "Level";
	public static final String DATE_KEY = "Date";

	/**
	 * 当前角色
	 */
	public static SgpPlayer currentPlayer;

	public static ArrayList playerCache;

	public static boolean hasPlayer;

	public static void createPlayer() {
		currentPlayer = new SgpPlayer();

		currentPlayer.setName(GameCanvas.players[0].name);
		currentPlayer.setLevel(new Integer(GameCanvas.players[0].stats[Panel.STAT_LEVEL]));
		// The stored type is the stat value minus one, as a string; PlayerSyncTask applies the
		// same conversion.
		currentPlayer.setType(String.valueOf(GameCanvas.players[0].stats[Panel.STAT_TYPE] - 1));
		// VIP is 1 while timers[7][0] is positive, else 0.
		currentPlayer.setVip(GameCanvas.timers[7][0] > 0 ? new Integer(1) : new Integer(0));
		currentPlayer.setCustomId(GameCanvas.currentName);

		try {
			currentPlayer = SgpClient.sgp.registerPlayer(currentPlayer);
			GameCanvas.tinybee.tbSgpRegisterUser(currentPlayer.getId(), currentPlayer.getType(), GameCanvas.APP_ID);
		} catch (Throwable e) {
			// A failed registration or tracking call leaves no current player.
			currentPlayer = null;
			e.printStackTrace();
		}
	}

	public static void loadPlayer() {
		try {
			SgpPlayer[] ps = SgpClient.sgp.getAllPlayers();
			if (ps != null && ps.length > 0) {
				for (SgpPlayer p : ps) {
					// getCustomId must be non-null for every returned player; the first match
					// wins.
					if (p.getCustomId().equals(GameCanvas.currentName)) {
						currentPlayer = p;
						break;
					}
				}
			}
			// A currentPlayer already set before this call is kept when no match exists, so no new
			// player is registered.
			if (currentPlayer == null) {
				createPlayer();
			} else {
				GameCanvas.tinybee.tbSgpLoginUser(currentPlayer.getId(), currentPlayer.getType(), GameCanvas.APP_ID);
				// 自动同步
				syncPlayer();
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	public static void syncPlayer() {
		if (GameCanvas.isNetworkReady()) {
			// Runs on a new thread, and only when the network is ready; nothing waits for the
			// result.
			new Thread(new PlayerSyncTask()).start();
		}
	}

	public static void onPlayerInit() {
		
		
	}

	/**
	 * 列出所有备份
	 * 
	 * @throws Exception
	 */
	public static ArrayList exportBackups() throws Exception {
		SgpPlayer[] players = SgpClient.sgp.getAllPlayers();
		Save save;
		SgpPlayer ply;
		ArrayList backups = new ArrayList();
		ByteArrayInputStream inputBAIS;
		Properties backup;

		// A null players array throws here, and any load, decode or parse failure propagates to
		// the caller.
		for (int i = 0; i < players.length; i++) {
			ply = players[i];
			save = SgpClient.sgp.loadSave(ply);
			if (save != null) {
				inputBAIS = new ByteArrayInputStream(SgpClient.sgp.decodeContent(save.getContent()));
				backup = new Properties();
				backup.load(inputBAIS);
				// DATE_KEY is overwritten with the save's last upload time, formatted as a Chinese
				// date label.
				backup.setProperty(DATE_KEY,
						new SimpleDateFormat("yyyy年MM月dd日备份").format(new Date(save.getLastUploadTime().longValue())));
				backups.add(backup);
				// The stream is closed only after a successful load; an exception skips this
				// close.
				inputBAIS.close();
			}
		}
		return backups;
	}

}
