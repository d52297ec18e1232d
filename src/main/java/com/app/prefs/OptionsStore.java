/*
 * Saves and restores one ItemData through the Persistable write/read pair, using keys "0" to "13".
 * Plain fields are stored directly, the name list as ints through namesAsInts and
 * setNamesFromInts, and the codes through toCodeInts and setCodes. read fills the held object, or
 * one from ItemData.acquire when none is held, and keeps it for getOptions.
 */
package com.app.prefs;

import lib.storage.data.DataBundle;
import lib.storage.data.Persistable;
import me.gall.game.Codes;
import me.gall.game.GameCanvas;
import me.gall.game.ItemData;

/**
 * Stores persistent data
 */
public class OptionsStore implements Persistable, Codes {
	private static final String KEY_1 = "1";
	private static final String KEY_2 = "2";
	private static final String KEY_3 = "3";
	private static final String KEY_4 = "4";
	private static final String KEY_5 = "5";
	private static final String KEY_6 = "6";
	private static final String KEY_7 = "7";
	private static final String KEY_8 = "8";
	private static final String KEY_9 = "9";
	private static final String KEY_10 = "10";
	private static final String KEY_11 = "11";
	private static final String KEY_12 = "12";
	private static final String KEY_13 = "13";
	private static final String KEY_0 = "0";
	
	/**
	 * A shared, mutable instance that starts with no ItemData. Calling setOptions, clearOptions or
	 * read on it changes what every user of DEFAULT sees.
	 */
	public static OptionsStore DEFAULT = new OptionsStore();

	private ItemData options;
	
	public OptionsStore() {
		options = null;
	}
	
	public OptionsStore(ItemData options) {
		this.options = options;
	}

	/**
	 * options must be non-null, so write needs a preceding setOptions, a read, or the one-argument
	 * constructor.
	 */
	private void writeOptions(DataBundle data, ItemData options) {
		data.putString(KEY_0, options.text);
		data.put(KEY_1, options.key);
		data.put(KEY_2, options.kind);
		data.put(KEY_3, options.level);
		data.put(KEY_4, options.group);
		data.put(KEY_5, options.span);
		data.put(KEY_6, options.tier);
		data.put(KEY_7, options.weight);
		data.put(KEY_8, options.slot);
		data.put(KEY_9, options.flagged);
		data.put(KEY_10, options.extraIndex);
		data.put(KEY_11, options.namesAsInts());
		data.put(KEY_12, options.extraNames);
		data.put(KEY_13, options.toCodeInts());
	}

	private void readOptions(DataBundle data, ItemData options) {
		if (options == null) {
			options = ItemData.acquire();
		}
		// Missing keys give text "0", zero for kind and the numbers, and false for flagged.
		options.text = data.getString(KEY_0, "0");
		options.key = data.get(KEY_1, 0);
		options.kind = data.read(KEY_2, (byte) 0);
		options.level = data.get(KEY_3, 0);
		options.group = data.get(KEY_4, 0);
		options.span = data.get(KEY_5, 0);
		options.tier = data.get(KEY_6, 0);
		options.weight = data.get(KEY_7, 0);
		options.slot = data.get(KEY_8, 0);
		options.flagged = data.get(KEY_9, false);
		options.extraIndex = data.get(KEY_10, 0);
		options.setNamesFromInts(data.read(KEY_11, int[].class));
		options.setCodes(data.read(KEY_13, int[].class));
		options.extraNames = data.read(KEY_12, String[].class);
		// Item ids (group) from 200000 up to 300000 refer to units; key is then the unitTable row
		if (options.group >= 200000 && options.group < 300000)
			options.key = GameCanvas.findRow(options.group, GameCanvas.unitTable, 48);
		// Example: group 250000 replaces the stored key with the row findRow returns for it in
		// unitTable, while group 300000 keeps the stored key. The field is set last because a
		// fresh acquire may have replaced the parameter.
		this.options = options;
	}

	@Override
	public void write(DataBundle data) {
		writeOptions(data, options);
	}

	@Override
	public void read(DataBundle data) {
		readOptions(data, options);
	}

	public void setOptions(ItemData options) {
		this.options = options;
	}
	
	/**
	 * After this call, write fails on the null, while read acquires a new ItemData.
	 */
	public void clearOptions() {
		options = null;
	}
	public ItemData getOptions() {
		return options;
	}
}
