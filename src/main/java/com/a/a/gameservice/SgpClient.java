/*
 * Owns the shared service client, the connected server, the current user and the offset to service
 * time. connect first connects to learn the game server address. It then has initSgpUser fetch a
 * client and user again and connects a second time to set server. Connectivity checks need a ready
 * network and a non-null server.
 */
package com.a.a.gameservice;

import me.gall.sgp.sdk.entity.Server;
import me.gall.sgp.sdk.entity.User;
import me.gall.verdandi.APIBridge;
import me.gall.verdandi.ISGP;
import me.gall.game.Codes;
import me.gall.game.GameCanvas;
import me.gall.game.ResourceLoader;
import me.gall.game.Widget;

public class SgpClient implements Codes {
	public static ISGP sgp;

	public static Server server;
	public static Exception lastError;

	public static User user;

	public static Long timeOffset = 0L;

	public static void connect() {
		// the last ten characters of the name hold the numeric id
		long appId = Long.parseLong(GameCanvas.currentName.substring(
				GameCanvas.currentName.length() - 10, GameCanvas.currentName.length()));
		// The connection key is "zsd" plus property "1" from /res, which defaults to a single
		// space.
		ResourceLoader loader = new ResourceLoader();
		loader.setPath("/res");
		String version = loader.getProperty("1", " ");
		if (sgp != null) {
			sgp.destroy();
		}

		try {
			sgp = APIBridge.getSgp();
			sgp.setFlags("zsd_game", false, false);
			Server sgpServer = sgp.connectServerWithKey(GameCanvas.currentName, appId,
					null, "zsd" + version);
			GameCanvas.textVersion = sgpServer.getAddress();
		} catch (Throwable e) {
			// On any failure the game server address falls back to a fixed URL.
			GameCanvas.textVersion = "http://game-server.example/rpg1.shtml";
			e.printStackTrace();
		} finally {
			System.out.println("game分服地址：" + GameCanvas.textVersion);
			// This destroys the client used for the address lookup, whether or not the lookup
			// succeeded.
			if (sgp != null) {
				sgp.destroy();
			}
		}

		// synchronize userinfo
		initSgpUser();
		try {
			server = sgp.connectServerWithKey(GameCanvas.currentName, appId, null,
					"zsd" + version);
			System.out.println("sgp分服地址：" + server.getAddress());
		} catch (Throwable e) {
			// A null server makes isOnline and checkConnected report false and makes
			// AnnouncementManager load nothing.
			server = null;
			e.printStackTrace();
		}
	}

	public static void initSgpUser() {
		try {
			sgp = APIBridge.getSgp();
			sgp.setFlags("zsd_sgp", false, false);
			user = sgp.getCurrentUser();
		} catch (Throwable e) {
			e.printStackTrace();
			user = null;
		}
	}

	public static boolean isOnline() {
		return checkConnected(null);
	}

	/**
	 * Stores service time minus device time in timeOffset and returns it; for example, 1000500
	 * minus 1000000 gives 500. When offline or on failure, timeOffset is reset to 0 and -1 is
	 * returned.
	 */
	public static long syncTimeOffset() {
		long offset = -1L;
		if (GameCanvas.isNetworkReady()) {
			try {
				timeOffset = sgp.getCurrentTimestamp()
						- System.currentTimeMillis();
				offset = timeOffset;
			} catch (Throwable e) {
				e.printStackTrace();
				timeOffset = 0L;
			}
		} else {
			timeOffset = 0L;
		}
		return offset;
	}

	public static boolean checkConnected(Widget component) {
		boolean result = GameCanvas.isNetworkReady() && server != null;
		// Only a passed widget is redirected, to screen 118, 6279 using the first two fade
		// sprites.
		if (!result && component != null) {
			component.setScreen(118, 6279);
			component.enter(-1, GameCanvas.fadeSprites[0], GameCanvas.fadeSprites[1]);
		}
		return result;
	}
}
