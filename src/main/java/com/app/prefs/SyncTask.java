/*
 * Saves and restores game state through SaveFile records: readSlot and writeSlot switch on mode to
 * move one area of state between the global game objects and a DataBundle. Linked item lists are
 * stored as one entry per node under keys "0", "1" and so on, and read back until an entry yields
 * no node. Battle data uses three arrays under keys "0", "1" and "2".
 */
package com.app.prefs;

import java.io.IOException;

import me.gall.game.BattleInfo;
import me.gall.game.Codes;
import me.gall.game.GameCanvas;
import me.gall.game.ItemData;

import lib.storage.data.DataBundle;
import lib.storage.data.SaveFile;

/**
 * Each instance stores one block of game data under its record, chosen by mode; readSlot and
 * writeSlot must handle the same keys for every mode. Modes 1-11 are item panels, 13 battle
 * records, 18 the player's item list; the others are GameDataIO pairs: 12 Settings, 14 NameTable,
 * 15 Grid, 16 SlotIds, 17 MapA, 19 MapB, 20 Points/ImportData, 21 Players, 22 PlayerFlags,
 * 23 Profile, 24 Scores, 25 Progress, 26 Stats.
 */
public class SyncTask extends SaveFile implements Codes {
	// selects which block of game data this record holds
	protected int mode = 0;

	/**
	 * mode is option plus one, so option 0 selects the first panel and option 12 selects the
	 * battle records.
	 */
	protected SyncTask(String recordName, int option) {
		super(recordName, 1);
		mode = option + 1;
	}

	@Override
	protected void readSlot(int index, DataBundle store) {
		try {
			switch (mode) {
			case 1:
				loadAll(store, GameCanvas.panels[0]);
				break;
			case 2:
				loadAll(store, GameCanvas.panels[1]);
				break;
			case 3:
				loadAll(store, GameCanvas.panels[2]);
				break;
			case 4:
				loadAll(store, GameCanvas.panels[3]);
				break;
			case 5:
				loadAll(store, GameCanvas.panels[4]);
				break;
			case 6:
				loadAll(store, GameCanvas.panels[5]);
				break;
			case 7:
				loadAll(store, GameCanvas.panels[6]);
				break;
			case 8:
				loadAll(store, GameCanvas.panels[7]);
				break;
			case 9:
				loadAll(store, GameCanvas.panels[8]);
				break;
			case 10:
				// Modes 10 and 11 map to panels 11 and 12, and writeSlot uses the same indices, so
				// panels 9 and 10 are not stored by this class.
				loadAll(store, GameCanvas.panels[11]);
				break;
			case 11:
				loadAll(store, GameCanvas.panels[12]);
				break;
			case 12:
				GameDataIO.readSettings(store);
				break;
			case 13:
				// Records read from key "0" are appended to BattleInfo.records, after whatever it
				// already holds.
				ConfigStore[] battleConfigs = (ConfigStore[]) store.readArray("0",
						ConfigStore[].class);
				int battleCount = battleConfigs != null ? battleConfigs.length
						: 0;
				for (int i = 0; i < battleCount; i++) {
					BattleInfo.records.addElement(battleConfigs[i].getConfig());
				}

				ConfigStore[] friendConfigs = (ConfigStore[]) store.readArray("1",
						ConfigStore[].class);
				int friendCount = friendConfigs != null ? friendConfigs.length
						: 0;
				// An absent or empty array sets the panel to null rather than to a zero-length
				// array, and writeSlot writes null back as an empty array.
				GameCanvas.friendPanelB = friendCount > 0 ? new BattleInfo[friendCount]
						: null;

				for (int i = 0; i < friendCount; i++) {
					GameCanvas.friendPanelB[i] = friendConfigs[i].getConfig();
				}

				ConfigStore[] tempConfigs = (ConfigStore[]) store.readArray("2",
						ConfigStore[].class);
				int tempCount = tempConfigs != null ? tempConfigs.length : 0;
				GameCanvas.friendPanelC = tempCount > 0 ? new BattleInfo[tempCount]
						: null;

				for (int i = 0; i < tempCount; i++) {
					GameCanvas.friendPanelC[i] = tempConfigs[i].getConfig();
				}
				break;
			case 14:
				GameDataIO.readNameTable(store);
				break;
			case 15:
				GameDataIO.readGrid(store);
				break;
			case 16:
				GameDataIO.readSlotIds(store);
				break;
			case 17:
				GameDataIO.readMapA(store);
				break;
			case 18:
				// Nodes go after the player's item list head, which writeSlot skips by starting at
				// its next node.
				loadAll(store, GameCanvas.players[0].itemList);
				break;
			case 19:
				GameDataIO.readMapB(store);
				break;
			case 20:
				GameDataIO.readImportData(store);
				break;
			case 21:
				GameDataIO.readPlayers(store);
				break;
			case 22:
				GameDataIO.readPlayerFlags(store);
				break;
			case 23:
				GameDataIO.readProfile(store);
				break;
			case 24:
				GameDataIO.readScores(store);
				break;
			case 25:
				GameDataIO.readProgress(store);
				break;
			case 26:
				GameDataIO.readStats(store);
				break;
			default:
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Writes target and each following node under prefix plus its position; for example, three
	 * nodes with prefix "" go to keys "0", "1" and "2". Each node is first loaded into
	 * OptionsStore.DEFAULT, which is then written.
	 */
	public static void saveList(DataBundle store, ItemData target,
			String prefix) {
		int position = 0;
		while (target != null) {
			OptionsStore.DEFAULT.setOptions(target);
			store.write(prefix + String.valueOf(position), OptionsStore.DEFAULT);
			target = target.next;
			position++;
		}
	}

	/**
	 * Reads keys prefix0, prefix1 and onward, clearing OptionsStore.DEFAULT before each read, and
	 * links every node after the previous one beginning at start, so the stored order is kept. The
	 * loop ends at the first entry whose getOptions returns null, and start itself is not
	 * overwritten.
	 */
	public static void loadList(DataBundle store, ItemData start, String prefix)
			throws IOException, IllegalAccessException, InstantiationException {
		OptionsStore.DEFAULT.clearOptions();
		OptionsStore storeEntry = (OptionsStore) store.read(prefix + String.valueOf(0),
				OptionsStore.DEFAULT, OptionsStore.class);
		ItemData loaded = storeEntry.getOptions();
		ItemData listTail = start;
		int position = 0;
		while (loaded != null) {
			position++;
			listTail.insertAfter(loaded);
			OptionsStore.DEFAULT.clearOptions();
			storeEntry = (OptionsStore) store.read(prefix + String.valueOf(position),
					OptionsStore.DEFAULT, OptionsStore.class);
			listTail = loaded;
			loaded = storeEntry.getOptions();
		}
	}

	/**
	 * Uses an empty prefix, so keys are plain positions, the same keys loadAll reads.
	 */
	public static void saveAll(DataBundle store, ItemData data) {
		saveList(store, data, "");
	}

	public static void loadAll(DataBundle store, ItemData data)
			throws IOException, IllegalAccessException, InstantiationException {
		loadList(store, data, "");
	}

	@Override
	public void writeSlot(int index, DataBundle store) {
		switch (mode) {
		case 1:
			// Saving begins at the node after the panel head, matching loadList, which inserts
			// after the head.
			saveAll(store, GameCanvas.panels[0].next);
			break;
		case 2:
			saveAll(store, GameCanvas.panels[1].next);
			break;
		case 3:
			saveAll(store, GameCanvas.panels[2].next);
			break;
		case 4:
			saveAll(store, GameCanvas.panels[3].next);
			break;
		case 5:
			saveAll(store, GameCanvas.panels[4].next);
			break;
		case 6:
			saveAll(store, GameCanvas.panels[5].next);
			break;
		case 7:
			saveAll(store, GameCanvas.panels[6].next);
			break;
		case 8:
			saveAll(store, GameCanvas.panels[7].next);
			break;
		case 9:
			saveAll(store, GameCanvas.panels[8].next);
			break;
		case 10:
			saveAll(store, GameCanvas.panels[11].next);
			break;
		case 11:
			saveAll(store, GameCanvas.panels[12].next);
			break;
		case 12:
			GameDataIO.writeSettings(store);
			break;
		case 13:
			// Writes the three arrays readSlot reads: battle records under "0", panel B under "1"
			// and panel C under "2". A null panel becomes an empty array.
			int battleCount = BattleInfo.records.size();
			ConfigStore[] battleConfigs = new ConfigStore[battleCount];
			for (int i = 0; i < battleCount; i++) {
				battleConfigs[i] = new ConfigStore(BattleInfo.records
						.elementAt(i));
			}
			store.writeArray("0", battleConfigs);

			int friendCount = GameCanvas.friendPanelB != null ? GameCanvas.friendPanelB.length
					: 0;
			ConfigStore[] friendConfigs = new ConfigStore[friendCount];
			for (int i = 0; i < friendCount; i++) {
				friendConfigs[i] = new ConfigStore(GameCanvas.friendPanelB[i]);
			}
			store.writeArray("1", friendConfigs);

			int tempCount = GameCanvas.friendPanelC != null ? GameCanvas.friendPanelC.length : 0;
			ConfigStore[] tempConfigs = new ConfigStore[tempCount];
			for (int i = 0; i < tempCount; i++) {
				tempConfigs[i] = new ConfigStore(GameCanvas.friendPanelC[i]);
			}
			store.writeArray("2", tempConfigs);
			break;
		case 14:
			GameDataIO.writeNameTable(store);
			break;
		case 15:
			GameDataIO.writeGrid(store);
			break;
		case 16:
			GameDataIO.writeSlotIds(store);
			break;
		case 17:
			GameDataIO.writeMapA(store);
			break;
		case 18:
			saveAll(store, GameCanvas.players[0].itemList.next);
			break;
		case 19:
			GameDataIO.writeMapB(store);
			break;
		case 20:
			GameDataIO.writePoints(store);
			break;
		case 21:
			GameDataIO.writePlayers(store);
			break;
		case 22:
			GameDataIO.writePlayerFlags(store);
			break;
		case 23:
			GameDataIO.writeProfile(store);
			break;
		case 24:
			GameDataIO.writeScores(store);
			break;
		case 25:
			GameDataIO.writeProgress(store);
			break;
		case 26:
			GameDataIO.writeStats(store);
			break;
		default:
			break;
		}
	}
}
