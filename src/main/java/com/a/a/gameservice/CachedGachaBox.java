/*
 * Wraps a GachaBox in a new instance by copying each listed property through its setter. It also
 * formats the price once, at construction, into a string that callers read through getPriceText.
 */
package com.a.a.gameservice;

import me.gall.game.GameCanvas;
import me.gall.sgp.sdk.entity.app.GachaBox;

/**
 * 带缓存属性的抽奖盒
 */
public class CachedGachaBox extends GachaBox {

	private String priceText;

	CachedGachaBox(GachaBox gb) {
		super();
		this.setDescription(gb.getDescription());
		this.setEndValidTime(gb.getEndValidTime());
		this.setId(gb.getId());
		this.setImg(gb.getImg());
		this.setLotteries(gb.getLotteries());
		this.setName(gb.getName());
		this.setPrice(gb.getPrice());
		this.setStartValidTime(gb.getStartValidTime());
		this.setTimeLimit(gb.getTimeLimit());
		this.setTimeLimitErrorMsg(gb.getTimeLimitErrorMsg());
		this.setTotalLimit(gb.getTotalLimit());
		this.setTotalLimitErrorMsg(gb.getTotalLimitErrorMsg());
		this.setType(gb.getType());
		// getPrice() must be non-null here, or the constructor throws NullPointerException.
		this.priceText = GameCanvas.intToString(this.getPrice().intValue());
	}

	public String getPriceText() {
		return priceText;
	}

}
