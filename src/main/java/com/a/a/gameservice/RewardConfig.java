/*
 * Reads reward settings stored on the service as hash values. getHash returns an empty string when
 * the lookup throws. requestRewardJson fetches field "gold_1" only for ARENA and parses the text
 * as a JSON object, so for PK the empty text fails to parse and the error is printed.
 */
package com.a.a.gameservice;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardConfig {

	public static String arenaRewardName = "Arena_Reward";
	public static String pkRewardName = "PK_Reward";

	public static String getHash(String rewardName, String hashName) {
		String result = "";
		try {
			result = SgpClient.sgp.getHashValue(rewardName, hashName);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return result;
	}

	public static void requestRewardJson(EventType type) {
		String json = "";
		switch (type) {
		case ARENA:
			json = getHash(arenaRewardName, "gold_1");
			break;
		default:
			break;
		}
		try {
			new JSONObject(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
}
