/*
 * Holds one campaign's text, icon id, leaderboard ids and two tables of lists parsed from JSON.
 * The set methods copy fields from a Campaign or CampaignDetail. parseDetailLists and
 * parseRewardLists build their tables through parseList, while parseStaticArrays writes into
 * StageController's static arrays instead of this object. JSON errors are printed and leave the
 * affected data unset or partly filled.
 */
package com.a.a.gameservice;

import java.util.ArrayList;

import me.gall.game.Button2;
import me.gall.game.GameCanvas;
import me.gall.sgp.sdk.entity.app.Campaign;
import me.gall.sgp.sdk.entity.app.CampaignDetail;

import com.a.a.trial.StageController;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CampaignData {

	public static final int INDEX_0 = 0;
	public static final int INDEX_1 = 1;
	public static final int INDEX_2 = 2;
	public static final int INDEX_3 = 3;
	public static final int INDEX_4 = 4;
	public static final int INDEX_5 = 5;
	public static final int TIER_0 = 0;
	public static final int TIER_1 = 1;
	public static final int TIER_2 = 2;
	public static final int MODE_0 = 0;
	public static final int MODE_1 = 1;

	public static final int MODE_2 = 2;
	public static final int GRADE_0 = 0;
	public static final int GRADE_1 = 1;

	public static final int GRADE_2 = 2;

	private String title;
	private String brief;
	private String description;
	private int iconId;
	private String leaderboardIds;
	/**
	 * Rows are level tiers and columns are difficulties; each filled cell is a list of Button2,
	 * and cells with no matching reward entry stay null.
	 */
	private ArrayList[][] rewardLists;
	/**
	 * Rows are stage types and columns are difficulties; each filled cell is a list of strings,
	 * and unmatched cells stay null.
	 */
	private ArrayList[][] detailLists;

	/**
	 * Returns null when detail or its script is null, and also when the script is not a JSON
	 * object or lacks key, after printing the exception.
	 */
	public String getScriptValue(CampaignDetail detail, String key) {
		String result = null;
		if (detail == null || detail.getScript() == null) {
			return null;
		}
		try {
			JSONObject obj = new JSONObject(detail.getScript());
			result = obj.getString(key);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Copies the script's "qu" array into StageController.rewardTable, then its "lv" integers into
	 * StageController.levelSteps, by index and never past the target's length.
	 */
	public void parseStaticArrays(CampaignDetail detail) {
		try {
			String qu = this.getScriptValue(detail, "qu");
			if (qu == null) {
				return;
			}
			JSONArray values = new JSONArray(qu);
			if (values != null && values.length() > 0) {
				for (int i = 0; i < values.length(); i++) {
					// Returning here instead of breaking also skips "lv": when "qu" has more
					// elements than rewardTable, levelSteps keeps its old values.
					if (i >= StageController.rewardTable.length)
						return;
					StageController.rewardTable[i] = values.getString(i);
				}
				String lv = this.getScriptValue(detail, "lv");
				if (lv == null) {
					return;
				}
				values = new JSONArray(lv);
				if (values != null && values.length() > 0) {
					for (int i = 0; i < values.length(); i++) {
						if (i >= StageController.levelSteps.length)
							break;
						StageController.levelSteps[i] = values.getInt(i);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Replaces detailLists only when the script holds a non-empty "co" array; each element's "tp"
	 * picks the row, "df" picks the column, and the "qa" strings of its "r" objects fill that
	 * cell.
	 */
	public void parseDetailLists(CampaignDetail detail) {
		if (detail != null && detail.getScript() != null) {
			try {
				String coText = this.getScriptValue(detail, "co");
				if (coText == null) {
					return;
				}
				JSONArray co = new JSONArray(coText);
				if (co != null && co.length() > 0) {
					this.detailLists = new ArrayList[StageType.getValues().length][Difficulty
							.getValues().length];
					int max = co.length();
					for (int i = 0; i < max; i++) {
						parseList(this.detailLists, String.class,
								co.optJSONObject(i), "tp", "df", "qa");
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				// A "co" string that is not a JSON array clears the table, while an error inside
				// one element is caught in parseList and leaves only that cell unset.
				this.detailLists = null;
			}
		}
	}

	/**
	 * Builds a fresh table whenever reward content exists and parses each non-null string as an
	 * object whose "lv" picks the row and "df" picks the column.
	 */
	public void parseRewardLists(Campaign campaign) {
		if (campaign != null && campaign.getRewardContent() != null
				&& campaign.getRewardContent().length > 0) {
			int rewardCount = campaign.getRewardContent().length;
			this.rewardLists = new ArrayList[LevelTier.getValues().length][Difficulty
					.getValues().length];
			for (int i = 0; i < rewardCount; i++) {
				if (campaign.getRewardContent()[i] != null) {
					try {
						JSONObject tagsObj = new JSONObject(
								campaign.getRewardContent()[i]);
						parseList(this.rewardLists, Button2.class, tagsObj,
								"lv", "df", "");
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * Fills a cell only when both indices are below the table bounds. Object entries of the "r"
	 * array become a Button2 or their kId string, depending on type, and other entries are
	 * skipped. A later element with the same indices replaces the cell. Example: "lv" 1 and "df" 2
	 * fill rewardLists[1][2], while "lv" 3 exceeds the three tiers and is ignored.
	 */
	public void parseList(ArrayList[][] recipe, Class type, JSONObject data,
			String kGrade, String kLevel, String kId) {
		try {
			int grade = data.getInt(kGrade);
			int level = data.getInt(kLevel);
			if (recipe != null && grade < recipe.length
					&& recipe[grade] != null && level < recipe[grade].length) {
				final ArrayList params;
				JSONArray qa = new JSONArray(data.getString("r"));
				int max = qa.length();
				params = new ArrayList();
				for (int i = 0; i < max; i++) {
					JSONObject qaElement = qa.optJSONObject(i);
					if (qaElement != null) {
						if (type == Button2.class) {
							Button2 button = new Button2();
							button.readJson(qaElement);
							params.add(button);
						}
						if (type == String.class) {
							params.add(qaElement.getString(kId));
						}
					}
				}
				recipe[grade][level] = params;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void setTitle(Campaign campaign) {
		this.title = campaign.getTitle();
	}

	public void setBrief(Campaign campaign) {
		this.brief = campaign.getBrief();
	}

	public void setDescription(CampaignDetail detail) {
		this.description = detail.getDescription();
	}

	public void setLeaderboardIds(Campaign campaign) {
		this.leaderboardIds = campaign.getLeaderboardIds();
	}

	public void setIconId(Campaign campaign) {
		this.iconId = GameCanvas.parseIntOrMax(campaign.getIcon());
	}

	public String getTitle() {
		return title;
	}

	public String getBrief() {
		return brief;
	}

	public String getDescription() {
		return description;
	}

	public int getIconId() {
		return iconId;
	}

	public ArrayList[][] getRewardLists() {
		return rewardLists;
	}

	public ArrayList[][] getDetailLists() {
		return detailLists;
	}

	public String getLeaderboardIds() {
		return leaderboardIds;
	}
}
