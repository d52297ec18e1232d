/*
 * Save file with a single slot, slot 1, that carries the system section of GameDataIO. Saving slot
 * 1 calls writeSystem, loading it calls readSystem, and any other slot number is ignored. loadNow
 * and applyNow start a load or save and print storage errors instead of throwing.
 */
package com.app.prefs;

import lib.storage.data.DataBundle;
import lib.storage.data.SaveFile;
import lib.storage.data.StorageException;
import me.gall.game.Codes;

public class FileSlot extends SaveFile implements Codes {
	public static final int SLOT_1 = 1;

	public FileSlot(String name) {
		super(name, SLOT_1);
	}

	@Override
	public void writeSlot(int slot, DataBundle data) {
		switch (slot) {
		case SLOT_1:
			GameDataIO.writeSystem(data);
			break;
		default: break;
		}
	}

	@Override
	protected void readSlot(int slot, DataBundle data) {
		switch (slot) {
		case SLOT_1:
			// Reflection errors from readSystem are printed, and the load goes on.
			try {
				GameDataIO.readSystem(data);
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
			break;
		default: break;
		}
	}
	
	public void loadNow(int slot) {
		try {
			super.load(slot);
		} catch (StorageException e) {
			e.printStackTrace();
		}
	}
	
	public void applyNow(int slot) {
		super.save(slot);
	}
}
