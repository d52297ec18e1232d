/*
 * Three stage types; their count sizes the first dimension of CampaignData's detail table.
 */
package com.a.a.gameservice;

public enum StageType {
	NORMAL, BOSS, NIAN;
	public static StageType fromName(String name) {
		return StageType.valueOf(StageType.class, name);
	}

	public static StageType[] getValues() {
		return StageType.values().clone();
	}
}
