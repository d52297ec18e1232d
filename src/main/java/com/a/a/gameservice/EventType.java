/*
 * Two event kinds; RewardConfig fetches reward text only for ARENA.
 */
package com.a.a.gameservice;

public enum EventType {
	ARENA, PK;
	public static EventType fromName(String name) {
		return EventType.valueOf(EventType.class, name);
	}

	public static EventType[] getValues() {
		return EventType.values().clone();
	}
}
