/*
 * Three level tiers; their count sizes the first dimension of CampaignData's reward table.
 */
package com.a.a.gameservice;

public enum LevelTier {
	LV10, LV30, LVMAX;
	public static LevelTier fromName(String name) {
		return LevelTier.valueOf(LevelTier.class, name);
	}

	public static LevelTier[] getValues() {
		return LevelTier.values().clone();
	}
}
