/*
 * Saves and restores one BattleInfo through the Persistable write/read pair, putting its two
 * names, two side numbers and four flags under keys "0" to "7" of a DataBundle. read fills the
 * held object, or a new one when none is held, and keeps it, so getConfig returns the loaded
 * values afterwards.
 */
package com.app.prefs;

import lib.storage.data.DataBundle;
import lib.storage.data.Persistable;
import me.gall.game.BattleInfo;

public class ConfigStore implements Persistable {
	private static final String KEY_0 = "0";
	private static final String KEY_1 = "1";
	private static final String KEY_2 = "2";
	private static final String KEY_3 = "3";
	private static final String KEY_4 = "4";
	private static final String KEY_5 = "5";
	private static final String KEY_6 = "6";
	private static final String KEY_7 = "7";

	private BattleInfo config;
	
	public ConfigStore() {
		config = null;
	}
	
	public ConfigStore(BattleInfo config) {
		this.config = config;
	}

	/**
	 * config must be non-null here, so an instance made with the no-argument constructor needs a
	 * read before its first write.
	 */
	private void writeConfig(DataBundle data, BattleInfo config) {
		data.putString(KEY_0, config.playerName);
		data.putString(KEY_1, config.enemyName);
		data.put(KEY_2, config.playerSide);
		data.put(KEY_3, config.enemySide);
		data.put(KEY_4, config.auto);
		data.put(KEY_5, config.skip);
		data.put(KEY_6, config.won);
		data.put(KEY_7, config.lost);
	}

	private void readConfig(DataBundle data, BattleInfo config) {
		if (config == null) {
			// Only the parameter is replaced here; the field takes the object at the end of the
			// method.
			config = new BattleInfo();
		}
		config.playerName = data.getString(KEY_0, null);
		config.enemyName = data.getString(KEY_1, null);
		// Absent keys give side 1 here and, below, false for every flag; absent names give null.
		config.playerSide = data.get(KEY_2, 1);
		config.enemySide = data.get(KEY_3, 1);
		config.auto = data.get(KEY_4, false);
		config.skip = data.get(KEY_5, false);
		config.won = data.get(KEY_6, false);
		config.lost = data.get(KEY_7, false);
		this.config = config;
	}

	@Override
	public void write(DataBundle data) {
		writeConfig(data, config);
	}

	@Override
	public void read(DataBundle data) {
		readConfig(data, config);
	}
	
	public BattleInfo getConfig() {
		return config;
	}
}
