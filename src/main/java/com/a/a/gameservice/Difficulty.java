/*
 * Three difficulty levels; their count sizes the second dimension of CampaignData's list tables.
 */
package com.a.a.gameservice;

public enum Difficulty {
	EASY, NORMAL, HARD;

	public static Difficulty fromName(String name) {
		return Difficulty.valueOf(Difficulty.class, name);
	}

	public static Difficulty[] getValues() {
		return Difficulty.values().clone();
	}
}
