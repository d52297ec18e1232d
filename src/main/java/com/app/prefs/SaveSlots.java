/*
 * Manages 26 SyncTask save files, named from GameCanvas.menuKey and their index, and saves or
 * loads each one through its own slot 1. Slot numbers here are 1-based, so slot n means
 * slots[n-1], and SLOT_0 means every file. Item-based calls sort item indices by column 1 of
 * itemTable into slots 1 to 4, or slot 22 for negative indices. They then save (refresh true) or
 * load each chosen slot once.
 */
package com.app.prefs;

import lib.storage.data.SaveFile;
import lib.storage.data.StorageException;
import me.gall.game.Button2;
import me.gall.game.Codes;
import me.gall.game.GameCanvas;

public class SaveSlots implements Codes {
	public static final int SLOT_4 = 4;
	public static final int SLOT_5 = 5;
	public static final int SLOT_6 = 6;
	public static final int SLOT_7 = 7;
	public static final int SLOT_8 = 8;
	public static final int SLOT_9 = 9;
	public static final int SLOT_10 = 10;
	public static final int SLOT_11 = 11;
	public static final int SLOT_12 = 12;
	public static final int SLOT_13 = 13;
	public static final int SLOT_14 = 14;
	public static final int SLOT_15 = 15;
	public static final int SLOT_16 = 16;
	public static final int SLOT_17 = 17;
	public static final int SLOT_18 = 18;
	public static final int SLOT_19 = 19;
	public static final int SLOT_20 = 20;
	public static final int SLOT_21 = 21;
	public static final int SLOT_22 = 22;
	public static final int SLOT_23 = 23;
	public static final int SLOT_24 = 24;
	public static final int SLOT_25 = 25;
	public static final int SLOT_26 = 26;
	public static final int SLOT_0 = 0;
	public static final int SLOT_1 = 1;
	public static final int SLOT_2 = 2;
	public static final int SLOT_3 = 3;
	
	protected SyncTask[] slots;
	
	public SaveSlots() {
		// Valid slot numbers are therefore 1 to 26; 0 means all files, and any other number
		// indexes outside the array.
		slots = new SyncTask[26];
		for (int i=0; i<slots.length; ++i) {
			slots[i] = new SyncTask(GameCanvas.menuKey+"_"+i, i);
		}
	}
	
	public void applyTo(SaveFile ps, int slotNo) {
		ps.save(slotNo);
	}
	
	/**
	 * true saves the slot and false loads it.
	 */
	public void applySlot(boolean refresh, int slotNo) {
		if (refresh)
			refreshSlot(slotNo);
		else
			reloadSlot(slotNo);
	}
	
	/**
	 * Refreshes (true) or reloads (false) the slots that hold the given item indices.
	 * A negative index stands for slot 22.
	 */
	public void applyFlags(boolean refresh, int[] flags) {
		if (flags == null || flags.length <= 0)
			return;
		boolean leader = false;
		boolean motion = false;
		boolean skill = false;
		boolean event = false;
		boolean other = false;
		// Example: flags {5, -1} with itemTable[5][1] equal to 1 marks motion and other, so slots
		// 3 and 22 are handled. Category values outside 0 to 3 mark nothing, and every
		// non-negative index must be a row of itemTable.
		for (int i=0; i<flags.length; ++i)
			if (flags[i] < 0) {
				other = true;
			} else {
				switch (GameCanvas.itemTable[flags[i]][1]) {
				case 0: skill = true; break;
				case 1: motion = true; break;
				case 2: leader = true; break;
				case 3: event = true; break;
				default: break;
				}
			}
		// Each slot is handled once however many items point to it, in the order 4, 3, 2, 1, 22.
		if (event) applySlot(refresh, SLOT_4);
		if (motion) applySlot(refresh, SLOT_3);
		if (skill) applySlot(refresh, SLOT_2);
		if (leader) applySlot(refresh, SLOT_1);
		if (other) applySlot(refresh, SLOT_22);
	}
	
	/**
	 * Applies {@link #applyFlags(boolean, int[])} to the items of the given buttons;
	 * empty entries count as -1.
	 */
	public void applyItems(boolean refresh, Button2[] items) {
		if (items == null || items.length <= 0)
			return;
		int[] flags = new int[items.length];
		for (int i=0; i<flags.length; ++i) {
			if (items[i] != null) {
				flags[i] = items[i].itemIndex;
			} else {
				flags[i] = -1;
			}
		}
		// A null button therefore leads to slot 22.
		applyFlags(refresh, flags);
	}
	
	public void applyValue(boolean refresh, int itemIndex) {
		applyFlags(refresh, new int[]{itemIndex});
	}
	
	public void refreshSlot(int slot) {
		refreshSlotNow(slot);
	}
	
	public void reloadSlot(int slot) {
		reloadSlotNow(slot);
	}
	
	/**
	 * With SLOT_0, one try surrounds the whole loop, so a StorageException stops it and the files
	 * after the failing one are not loaded.
	 */
	public void reloadSlotNow(int slot) {
		try {
			if (slot == SLOT_0) {
				for (int i=0; i<slots.length; ++i) {
					slots[i].load(SLOT_1);
				}
			} else
				slots[slot-1].load(SLOT_1);
		} catch (StorageException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Each file saves its own slot 1 through applyTo.
	 */
	public void refreshSlotNow(int slot) {
		if (slot == SLOT_0) {
			for (int i=0; i<slots.length; ++i) {
				applyTo(slots[i], SLOT_1);
			}
		} else {
			applyTo(slots[slot-1], SLOT_1);
		}
	}
	
	public void delete() {
		for (int i=0; i<slots.length; ++i) {
			slots[i].delete();
		}
	}
}
