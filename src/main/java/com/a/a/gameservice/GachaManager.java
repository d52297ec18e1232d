/*
 * Caches the available gacha boxes by type, turns a box's lotteries into prize buttons, and
 * performs draws through the server. loadGachaBoxes fills the four static box fields, and
 * drawPrizes routes by checking which field a box is. The prize buttons come from JSON strings
 * holding integer id and qu fields, in both the listing and the draw results.
 */
package com.a.a.gameservice;

import me.gall.game.Button2;
import me.gall.game.Codes;
import me.gall.game.GameCanvas;
import me.gall.sgp.sdk.entity.app.GachaBox;
import me.gall.sgp.sdk.entity.app.Lottery;

import org.json.JSONException;
import org.json.JSONObject;

public class GachaManager implements Codes {

	public static final int TIER_1 = 1;
	public static final int TIER_2 = 2;
	public static final int TIER_3 = 3;
	public static final int TIER_4 = 4;
	public static final int TIER_5 = 5;
	public static final int TIER_6 = 6;

	public static final String TOKEN_10_TYPE = "token_10";

	public static final String GOLD_1_TYPE = "gold_1";
	public static final String GOLD_T_TYPE = "gold_t";
	public static final String TOKEN_T_TYPE = "token_t";

	public static final int SINGLE_DRAW_COUNT = 1;

	/**
	 * 金币单抽抽奖盒
	 */
	public static CachedGachaBox goldSingleBox;
	/**
	 * Each box field stays null until loadGachaBoxes sees a matching type. drawPrizes compares
	 * against these fields by reference, not by id.
	 */
	public static CachedGachaBox tokenTenBox;
	public static CachedGachaBox goldTenBox;
	public static CachedGachaBox tokenSingleBox;

	/** 抽奖的类型分布 */
	public static final int[] DRAW_RARITIES = { TIER_1, TIER_1, TIER_1, TIER_2, TIER_2, TIER_2, TIER_3, TIER_3, TIER_4,
			TIER_4 };

	/** 抽奖表 */
	public static final int[][] PRIZE_TABLE = new int[][] { { 820003, TIER_1 }, { 820005, TIER_1 }, { 820000, TIER_2 },
			{ 820004, TIER_2 }, { 820001, TIER_2 }, { 820010, TIER_4 }, { 820012, TIER_4 }, { 820014, TIER_4 }, { 820020, TIER_6 },
			{ 820022, TIER_6 } };

	/**
	 * 构造抽奖列表
	 * 
	 * @param gb
	 * @return
	 * @throws JSONException
	 */
	public static Button2[] buildPrizes(CachedGachaBox gb) throws JSONException {
		// Stays null when the box is null or has no lotteries, so callers get null rather than an
		// empty array.
		Button2[] ret = null;
		if (gb != null) {
			Lottery[] lt = gb.getLotteries();
			if (lt != null && lt.length > 0) {
				Button2[] prizes = new Button2[lt.length];
				for (int i = 0, l = prizes.length; i < l; i++) {
					prizes[i] = parsePrize(lt[i].getPrize());
				}
				// Listing order puts the highest weight first.
				ret = sortPrizes(prizes,false);
			}
		}
		return ret;
	}

	/**
	 * Sorts in place and returns the same array. For each i from the end, it compares i with every
	 * earlier j and swaps when out of order, so index i ends up holding the smallest (descending)
	 * or largest (ascending) weight of 0..i. Example, descending on weights [2,5,1]: i=2 makes no
	 * swap; i=1 swaps with 0, giving [5,2,1]. Every weight must be non-null.
	 */
	public static Button2[] sortPrizes(Button2[] prizes,boolean ascending) {
		for (int i = prizes.length - 1; i >= 0; i--) {
			for (int j = 0; j < i; j++) {
				if (ascending) {
					if (prizes[i].weight.intValue() < prizes[j].weight.intValue()) {
						Button2 tmp = prizes[i];
						prizes[i] = prizes[j];
						prizes[j] = tmp;
					}
				} else {
					if (prizes[i].weight.intValue() > prizes[j].weight.intValue()) {
						Button2 tmp = prizes[i];
						prizes[i] = prizes[j];
						prizes[j] = tmp;
					}
				}
			}
		}
		return prizes;
	}

	/**
	 * 抽奖
	 * 
	 * @param gb
	 * @return
	 * @throws Exception
	 */
	public static Button2[] drawPrizes(CachedGachaBox gb) throws Exception {
		if (gb == null) {
			return null;
		}
		// Identity check: only the exact cached token instances take the multi-draw path,
		// including tokenSingleBox. Any other box, cached or not, takes a single draw.
		if (gb == tokenTenBox || gb == tokenSingleBox) {
			return drawTen(gb);
		} else {
			return drawSingle(gb);
		}
	}

	/**
	 * 解析奖品
	 * 
	 * @param prize
	 * @return
	 * @throws JSONException
	 */
	public static Button2 parsePrize(String prize) throws JSONException {
		// The string must be a JSON object with integer id and qu. A missing or non-integer field
		// throws JSONException; for example, {"id":5,"qu":2} yields a button built from id 5 and
		// qu 2.
		JSONObject obj = new JSONObject(prize);
		int id = obj.getInt("id");
		int qu = obj.getInt("qu");
		Button2 bt = new Button2(Integer.valueOf(id), Integer.valueOf(qu), 1);
		bt.init();
		return bt;
	}

	/**
	 * 抽取单项奖品
	 * 
	 * @param gb
	 * @return
	 * @throws Exception
	 */
	public static Button2[] drawSingle(CachedGachaBox gb) throws Exception {
		String result = SgpClient.sgp.draw(PlayerManager.currentPlayer.getId(), gb.getId().intValue(), SINGLE_DRAW_COUNT);
		Button2[] btns = null;
		// A null or empty reply yields null, not an empty array.
		if(result == null ||"".equals(result)){
			return btns;
		}
		// SINGLE_DRAW_COUNT is 1, so the one reply is parsed once. A larger count would parse the
		// same reply into every slot.
		btns = new Button2[SINGLE_DRAW_COUNT];
		for (int i = 0, l = btns.length; i < l; i++) {
			btns[i] = parsePrize(result);
		}
		return btns;
	}

	/**
	 * 抽十项奖品
	 * 
	 * @param gb
	 * @return
	 * @throws Exception
	 */
	public static Button2[] drawTen(CachedGachaBox gb) throws Exception {
		// Sends the ten DRAW_RARITIES tiers with the request. Each string in the reply is parsed
		// into a button, and the result is sorted by ascending weight in place.
		String[] result = SgpClient.sgp.draw(PlayerManager.currentPlayer.getId(), gb.getId().intValue(), DRAW_RARITIES);
		Button2[] btns = null;
		if (result != null && result.length > 0) {
			btns = new Button2[result.length];
			for (int i = 0, l = btns.length; i < l; i++) {
				btns[i] = parsePrize(result[i]);
			}
			sortPrizes(btns,true);
		}
		return btns;
	}

	/**
	 * 读取可用的抽奖盒
	 */
	public static void loadGachaBoxes() {
		GachaBox[] gbs;

		// Any failure is printed and swallowed. Fields already set in this loop keep their new
		// boxes, and the rest keep their previous values.
		try {
			gbs = SgpClient.sgp.getAvailableGachaBox();

			if (gbs != null && gbs.length > 0) {
				for (int i = 0; i < gbs.length; i++) {
					if (gbs[i] == null) {
						continue;
					}
					if (TOKEN_10_TYPE.equals(gbs[i].getType())) {
						// Only the token_10 box fetches its lotteries before wrapping, because the
						// constructor copies whatever lottery list it sees. Other boxes keep the
						// list returned with the box.
						gbs[i].setLotteries(SgpClient.sgp.getLotteries(gbs[i].getId()));
						tokenTenBox = new CachedGachaBox(gbs[i]);
					} else if (GOLD_1_TYPE.equals(gbs[i].getType())) {
						goldSingleBox = new CachedGachaBox(gbs[i]);
					} else if (GOLD_T_TYPE.equals(gbs[i].getType()) && GameCanvas.unlockFlags[7] == 0) {
						goldTenBox = new CachedGachaBox(gbs[i]);
					} else if (TOKEN_T_TYPE.equals(gbs[i].getType()) && GameCanvas.unlockFlags[8] == 0) {
						tokenSingleBox = new CachedGachaBox(gbs[i]);
					}
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}

	}

}
