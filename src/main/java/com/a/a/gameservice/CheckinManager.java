/*
 * Loads the player's check-in state from the service: the running day total, the box's maximum
 * check-in count, whether a check-in already happened today, and the reward buttons per day still
 * to show. runCheckinTask starts a CheckinTask. Any failure while loading is printed and leaves
 * the fields as far as they were set.
 */
package com.a.a.gameservice;

import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;

import me.gall.game.Achievements;
import me.gall.game.Button2;
import me.gall.game.GameCanvas;
import me.gall.game.Widget;
import me.gall.sgp.sdk.entity.app.CheckinBox;

import lib.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

public class CheckinManager {

	public static String maxCheckinTimes = "0";
	public static boolean checkedInToday = false;
	public static int checkinDays;
	public static LinkedHashMap rewardsByDay;
	public static boolean checkinDone = false;

	public static void loadCheckin() {
		try {
			checkinDays = SgpClient.sgp.getTotal(PlayerManager.currentPlayer.getId(),
					"checkin");
			Log.print("已连续签到天数：" + checkinDays);
			CheckinBox box = SgpClient.sgp.getCheckinBox("checkin");
			maxCheckinTimes = String.valueOf(box.getMaxCheckinTimes());
			Log.print("最大签到次数：" + maxCheckinTimes);
			JSONArray days = new JSONArray(box.getReward());
			int max = days.length();
			// Keyed by each entry's "d" day number in the order of the reward array; a repeated
			// day replaces the earlier buttons.
			rewardsByDay = new LinkedHashMap(max);
			Date lastCheckinTime = new Date(SgpClient.sgp.getLastCheckinTime(
					PlayerManager.currentPlayer.getId(), "checkin"));
			Log.print("上次签到时间：" + lastCheckinTime.toString());
			Calendar startOfDay = Calendar.getInstance();
			startOfDay.setTimeInMillis(Achievements.currentTime());
			startOfDay.set(Calendar.HOUR_OF_DAY, 0);
			startOfDay.set(Calendar.MINUTE, 0);
			startOfDay.set(Calendar.SECOND, 0);
			startOfDay.set(Calendar.MILLISECOND, 0);
			// True when the last check-in is not before local midnight of
			// Achievements.currentTime(); a check-in at 08:00 today counts, one at 23:59 yesterday
			// does not.
			checkedInToday = !lastCheckinTime.before(startOfDay.getTime());
			JSONArray rewards;
			for (int i = 0; i < max; i++) {
				JSONObject dailyContent = days.getJSONObject(i);
				int day = dailyContent.getInt("d");
				rewards = dailyContent.getJSONArray("r");
				int size = rewards.length();
				Button2[] buttons = new Button2[size];
				for (int j = 0; j < size; j++) {
					JSONObject rewardObj = rewards.getJSONObject(j);
					buttons[j] = new Button2();
					buttons[j].readJson(rewardObj);
				}
				// keep only days not yet claimed, plus today's if already checked in
				if (day <= 0 || day > checkinDays
						|| (day == checkinDays && checkedInToday)) {
					// Example with checkinDays 3: days 4 and up and any day 0 or below are kept,
					// day 3 is kept only if checkedInToday, and days 1 and 2 are never kept.
					rewardsByDay.put(day, buttons);
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	public static void runCheckinTask(Widget screen) {
		// The screen needs at least one child, and that child serves as both the task's owner
		// widget and its callback.
		Widget owner = screen.children[0];
		GameCanvas.taskRunner.submit(new CheckinTask(owner, owner, screen));
	}
}
