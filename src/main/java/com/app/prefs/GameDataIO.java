/*
 * Copies sections of the game's global state to and from a DataBundle, with one write method and
 * usually one read method per section; the state is mostly static fields of GameCanvas, plus
 * StageController, LeaderboardManager, PlayerManager and Slot. Keys are short strings reused from
 * section to section, so each section needs its own bundle, while within one section they are
 * distinct. Many reads fill an existing array in place through in.read(key, target), so those
 * targets must already be allocated. Other reads replace the field with the returned array or a
 * default. FileSlot is one caller and uses the system pair.
 */
package com.app.prefs;

import com.a.a.gameservice.LeaderboardManager;
import com.a.a.gameservice.PlayerManager;
import com.a.a.trial.PlayerStats;
import com.a.a.trial.StageController;

import java.io.IOException;

import lib.storage.data.DataBundle;
import me.gall.game.Codes;
import me.gall.game.FileIO;
import me.gall.game.GameCanvas;
import me.gall.game.Slot;

/**
 * Reads and stores game state.
 */
public class GameDataIO implements Codes{
	/**
	 * Key names do not track their values. Many names share one string: KEY_17, KEY_26, KEY_27,
	 * KEY_29, KEY_33, KEY_40, KEY_53 and others are all "0". A write and its read often use
	 * different names, such as KEY_17 and KEY_58 for the first progress entry, so match keys by
	 * their string value when changing a section.
	 */
	private static final String KEY_2 = "2";
	private static final String KEY_3 = "3";
	private static final String KEY_4 = "4";
	private static final String KEY_5 = "5";
	private static final String KEY_6 = "6";
	private static final String KEY_7 = "7";
	private static final String KEY_8 = "8";
	private static final String KEY_9 = "9";
	private static final String KEY_10 = "a";
	private static final String KEY_11 = "b";
	private static final String KEY_13 = "d";
	private static final String KEY_12 = "f";
	private static final String KEY_13_ = "g";
	private static final String KEY_14 = "h";
	private static final String KEY_15 = "i";
	private static final String KEY_16 = "j";
	private static final String KEY_17 = "0";
	private static final String KEY_18 = "1";
	private static final String KEY_19 = "2";
	private static final String KEY_20 = "3";
	private static final String KEY_21 = "4";
	private static final String KEY_22 = "5";
	private static final String KEY_23 = "6";
	private static final String KEY_24 = "7";
	private static final String KEY_25 = "8";
	private static final String KEY_26 = "0";
	private static final String KEY_27 = "0";
	private static final String KEY_28 = "1";
	private static final String KEY_29 = "0";
	private static final String KEY_30 = "1";
	private static final String KEY_31 = "3";
	private static final String KEY_32 = "4";
	private static final String KEY_33 = "0";
	public static final String PUBLIC_KEY_0 = "0";
	public static final String PUBLIC_KEY_1 = "1";
	public static final String PUBLIC_KEY_2 = "2";
	public static final String PUBLIC_KEY_3 = "3";
	public static final String PUBLIC_KEY_4 = "4";
	public static final String PUBLIC_KEY_5 = "5";
	private static final String KEY_40 = "0";
	private static final String KEY_41 = "1";
	private static final String KEY_42 = "2";
	private static final String KEY_43 = "3";
	private static final String KEY_44 = "4";
	private static final String KEY_45 = "5";
	private static final String KEY_46 = "1";
	private static final String KEY_47 = "2";
	private static final String KEY_48 = "3";
	private static final String KEY_49 = "4";
	private static final String KEY_50 = "5";
	private static final String KEY_51 = "6";
	private static final String KEY_52 = "7";
	private static final String KEY_53 = "0";
	private static final String KEY_54 = "0";
	private static final String KEY_55 = "0";
	private static final String KEY_56 = "1";
	private static final String KEY_57 = "2";
	private static final String KEY_58 = "0";
	private static final String KEY_59 = "1";
	private static final String KEY_60 = "2";
	private static final String KEY_61 = "3";
	private static final String KEY_62 = "4";
	private static final String KEY_63 = "5";
	private static final String KEY_64 = "0";
	private static final String KEY_65 = "1";
	
	/**
	 * Writes the settings section under keys "0", "1", "6" to "9", "a", "b", "d", "f", "g" and
	 * "j". readSettings reads the same strings, though it reaches the first two through KEY_40 and
	 * KEY_41.
	 */
	public static void writeSettings(DataBundle out) {
		out.put(KEY_17, GameCanvas.fullScreen);
		out.put(KEY_18, GameCanvas.unlockFlags);
		out.put(KEY_23, GameCanvas.counters3);
		out.put(KEY_24, GameCanvas.timers);
		out.put(KEY_25, GameCanvas.startTime);
		out.putString(KEY_9, GameCanvas.currentName);
		out.put(KEY_10, GameCanvas.langIndex);
		out.put(KEY_11, GameCanvas.maxCombo);
		out.put(KEY_13, GameCanvas.killCounts);
		out.putString(KEY_12, GameCanvas.costText);
		out.put(KEY_13_, GameCanvas.isBlocked);
		
		// The life count comes from StageController, not GameCanvas, and readSettings restores it
		// with setLifeCount, default 0.
		out.put(KEY_16, StageController.getLifeCount());
	}
	/**
	 * Progress uses keys "0" to "8". readProgress reads them through KEY_58 to KEY_63 and KEY_23
	 * to KEY_25, which hold the same strings.
	 */
	public static void writeProgress(DataBundle out) {
		out.put(KEY_17, GameCanvas.lastAction);
		out.put(KEY_18, GameCanvas.actionIds);
		out.put(KEY_19, GameCanvas.progressTable);
		out.put(KEY_20, GameCanvas.recordTable);
		out.put(KEY_21, GameCanvas.actionCount);
		out.put(KEY_22, GameCanvas.rewardPending);
		out.put(KEY_23, GameCanvas.messageLines);
		out.put(KEY_24, GameCanvas.titleLines);
		out.put(KEY_25, GameCanvas.noteLines);
	}
	public static void writeProfile(DataBundle out) {
		// A null profile is replaced by "" in the global itself, so the field stays non-null after
		// saving.
		if (GameCanvas.profileText == null) {
			GameCanvas.profileText = "";
		}
		out.putString(KEY_17, GameCanvas.profileText);
	}
	/**
	 * Map sections use keys "0", "1", "2", "4" and "5", the same strings readMapA reads through
	 * KEY_58, KEY_59, KEY_60, KEY_62 and KEY_63.
	 */
	public static void writeMapA(DataBundle out) {
		out.put(KEY_27, GameCanvas.zodiacStages.getHitCounts());
		out.put(KEY_28, GameCanvas.zodiacStages.getSelectedDifficulties());
		out.put(KEY_60, GameCanvas.zodiacStages.getRates());
		out.put(KEY_62, GameCanvas.zodiacStages.isModified());
		out.put(KEY_63, GameCanvas.zodiacStages.getBonuses());
	}
	/**
	 * Same layout as writeMapA but for the mountain stages, so the two maps need separate bundles.
	 */
	public static void writeMapB(DataBundle out) {
		out.put(KEY_27, GameCanvas.mountainStages.getHitCounts());
		out.put(KEY_28, GameCanvas.mountainStages.getSelectedDifficulties());
		out.put(KEY_60, GameCanvas.mountainStages.getRates());
		out.put(KEY_62, GameCanvas.mountainStages.isModified());
		out.put(KEY_63, GameCanvas.mountainStages.getBonuses());
	}
	/**
	 * The grid goes under "0", and readGrid reads it back through KEY_17, which is also "0".
	 */
	public static void writeGrid(DataBundle out) {
		out.put(KEY_33, GameCanvas.players[0].getGrid());
	}
	public static void writeSlotIds(DataBundle out) {
		out.put(KEY_33, GameCanvas.players[0].slotIds);
	}
	public static void writeNameTable(DataBundle out) {
		// Builds the string table if it is missing
		if (GameCanvas.players[0].nameTable == null) {
			GameCanvas.initStringTable();
		}
		out.put(KEY_40, GameCanvas.players[0].nameTable);
		// soundIds and itemStats are written under "1" and "2", alongside the name table of the
		// first player.
		out.put(KEY_41, GameCanvas.soundIds);
		out.put(KEY_42, GameCanvas.itemStats);
	}
	/**
	 * Stores exactly five players, so players must hold at least five non-null entries. Each key
	 * is a field prefix plus the player index. Player 2, for example, uses "02" for name, "12" for
	 * title, "22" for stats, "32" for skills, "42" for equipment and "52" for inventory.
	 */
	public static void writePlayers(DataBundle out) {
		for (int i=0; i<5; ++i) {
			out.putString(KEY_40+String.valueOf(i), GameCanvas.players[i].name);
			out.putString(KEY_41+String.valueOf(i), GameCanvas.players[i].title);
			out.put(KEY_42+String.valueOf(i), GameCanvas.players[i].stats);
			out.put(KEY_43+String.valueOf(i), GameCanvas.players[i].skills);
			// Saving starts after each list head, as loadList links the entries after that same head.
			SyncTask.saveList(out, GameCanvas.players[i].equipment.next, KEY_44+String.valueOf(i));
			SyncTask.saveList(out, GameCanvas.players[i].inventory.next, KEY_45+String.valueOf(i));
		}
	}

	/**
	 * Like writePlayers, this needs five non-null players.
	 */
	public static void writePlayerFlags(DataBundle out) {
		for (int i=0; i<5; ++i) {
			// Keys "00" to "04" hold flags and "10" to "14" hold the encoded amounts (values).
			out.put(KEY_54+String.valueOf(i), GameCanvas.players[i].flags);
			out.put(KEY_56+String.valueOf(i), GameCanvas.players[i].values);
		}
	}
	
	/**
	 * Points are stored under "0" as the string that Slot.format returns.
	 */
	public static void writePoints(DataBundle out) {
		out.putString(KEY_17, Slot.format(Slot.points));
	}
	
	/**
	 * The system section uses keys "0", "1", "3" and "4", and FileSlot saves it in its slot 1.
	 */
	public static void writeSystem(DataBundle out) {
		out.put(KEY_17, GameCanvas.audioFlags);
		out.put(KEY_18, GameCanvas.dialogText);
		out.put(KEY_20, GameCanvas.volumeLevel);
		out.put(KEY_21, GameCanvas.firstPurchase);
	}
	
	/**
	 * The three local scores go under "0", "1" and "5", and the player flag goes under "2".
	 */
	public static void writeScores(DataBundle out) {
		out.putString(KEY_27, LeaderboardManager.localScores[0]);
		out.putString(KEY_28, LeaderboardManager.localScores[1]);
		out.putString(KEY_22, LeaderboardManager.localScores[2]);
		out.put(KEY_19, PlayerManager.hasPlayer);
	}
	
	/**
	 * Nothing is written when StageController holds no player, so a later readStats gives level 1
	 * and zeros.
	 */
	public static void writeStats(DataBundle out) {
		PlayerStats player = StageController.getPlayer();
		if (player != null) {
			out.put(KEY_46, player.getLevel());
			out.put(KEY_47, player.getHp());
			out.put(KEY_48, player.getTotalGems());
			out.put(KEY_49, player.getPow());
			out.put(KEY_50, player.getDex());
			out.put(KEY_51, player.getSpd());
			out.put(KEY_52, player.getSpareGems());
		}
	}
	
	/**
	 * audioFlags and dialogText are filled in place and must already exist. volumeLevel uses its
	 * current value as the default, so a missing key leaves it unchanged.
	 */
	public static void readSystem(DataBundle in) throws IllegalAccessException, InstantiationException {
		in.read(KEY_17, GameCanvas.audioFlags);
		in.read(KEY_18, GameCanvas.dialogText);
		GameCanvas.volumeLevel = in.get(KEY_20, GameCanvas.volumeLevel);
		GameCanvas.firstPurchase = in.read(KEY_21, GameCanvas.firstPurchase);
	}
	
	/**
	 * The text under "0" is trimmed, so a missing or whitespace-only value skips both the import
	 * and its three follow-up calls.
	 */
	public static void readImportData(DataBundle in) {
		String importText = in.getString(KEY_26, "").trim();
		if (!importText.equals("")) {
			FileIO.importData(importText, 0);
			GameCanvas.countActionCodes();
			GameCanvas.prepareRewards();
			GameCanvas.resetCaches();
		}
	}
	/**
	 * Missing scores become "0", and a missing player flag becomes false.
	 */
	public static void readScores(DataBundle in) {
		LeaderboardManager.localScores[0] = in.getString(KEY_27, "0");
		LeaderboardManager.localScores[1] = in.getString(KEY_28, "0");
		LeaderboardManager.localScores[2] = in.getString(KEY_22, "0");
		PlayerManager.hasPlayer = in.get(KEY_19, false);
	}
	/**
	 * Uses the registered player or a new one and passes it to setPlayer at the end. Missing keys
	 * give level 1 and 0 for hp, both gem counts and the three stats.
	 */
	public static void readStats(DataBundle in) {
		PlayerStats player = StageController.getPlayer();
		if (player == null)
			player = new PlayerStats();
		player.setLevel(in.get(KEY_46, 1));
		player.setHp(in.get(KEY_47, 0));
		player.setTotalGems(in.get(KEY_48, 0));
		player.setPow(in.get(KEY_49, 0));
		player.setDex(in.get(KEY_50, 0));
		player.setSpd(in.get(KEY_51, 0));
		player.setSpareGems(in.get(KEY_52, 0));
		StageController.setPlayer(player);
	}
	/**
	 * fullScreen defaults to true when absent. unlockFlags, counters3, timers and killCounts are
	 * filled in place, and isBlocked keeps its current value when its key is missing.
	 */
	public static void readSettings(DataBundle in) throws IllegalAccessException, InstantiationException {
		GameCanvas.fullScreen = in.get(KEY_40, true);
		in.read(KEY_41, GameCanvas.unlockFlags);
		in.read(KEY_23, GameCanvas.counters3);
		in.read(KEY_24, GameCanvas.timers);
		GameCanvas.startTime = in.read(KEY_25, 0L);
		GameCanvas.currentName = in.getString(KEY_9, null);
		GameCanvas.langIndex = in.get(KEY_10, 0);
		GameCanvas.maxCombo = in.get(KEY_11, 0);
		in.read(KEY_13, GameCanvas.killCounts);
		GameCanvas.costText = in.getString(KEY_12, null);
		// Falls back to a default when no cost text was stored
		if (GameCanvas.costText == null || GameCanvas.costText.equals("")) {
			GameCanvas.costText = GameCanvas.intToString(9999);
		}
		GameCanvas.isBlocked = in.get(KEY_13_, GameCanvas.isBlocked);
		
		StageController.setLifeCount(in.get(KEY_16, 0));
	}
	/**
	 * Unlike readSettings, each array here is replaced by the object read returns rather than
	 * filled in place, so no field needs allocating beforehand.
	 */
	public static void readProgress(DataBundle in) {
		GameCanvas.lastAction = in.get(KEY_58, 0);
		GameCanvas.actionIds = in.read(KEY_59, int[].class);
		GameCanvas.progressTable = in.read(KEY_60, int[][].class);
		GameCanvas.recordTable = in.read(KEY_61, int[][].class);
		GameCanvas.actionCount = in.get(KEY_62, 0);
		GameCanvas.rewardPending = in.get(KEY_63, false);
		GameCanvas.messageLines = in.read(KEY_23, String[].class);
		GameCanvas.titleLines = in.read(KEY_24, String[].class);
		GameCanvas.noteLines = in.read(KEY_25, String[].class);
	}
	/**
	 * Leaves profileText null when no profile was stored; writeProfile turns that null into "" on
	 * the next save.
	 */
	public static void readProfile(DataBundle in) {
		GameCanvas.profileText = in.getString(KEY_58, null);
	}
	/**
	 * Fills the arrays returned by the zodiac stage getters in place, so they must exist. The
	 * modified flag goes through its setter, with default false.
	 */
	public static void readMapA(DataBundle in) throws IllegalAccessException, InstantiationException {
		in.read(KEY_58, GameCanvas.zodiacStages.getHitCounts());
		in.read(KEY_59, GameCanvas.zodiacStages.getSelectedDifficulties());
		in.read(KEY_60, GameCanvas.zodiacStages.getRates());
		GameCanvas.zodiacStages.setModified(in.get(KEY_62, false));
		in.read(KEY_63, GameCanvas.zodiacStages.getBonuses());
	}
	/**
	 * Same as readMapA, but for the mountain stages.
	 */
	public static void readMapB(DataBundle in) throws IllegalAccessException, InstantiationException {
		in.read(KEY_58, GameCanvas.mountainStages.getHitCounts());
		in.read(KEY_59, GameCanvas.mountainStages.getSelectedDifficulties());
		in.read(KEY_60, GameCanvas.mountainStages.getRates());
		GameCanvas.mountainStages.setModified(in.get(KEY_62, false));
		in.read(KEY_63, GameCanvas.mountainStages.getBonuses());
	}
	/**
	 * The grid is replaced, through setGrid, by the array read from "0".
	 */
	public static void readGrid(DataBundle in) {
		GameCanvas.players[0].setGrid(in.read(KEY_17, int[][].class));
	}
	/**
	 * Without stored ids, player 0 gets three zero ids, so slotIds is never null after this call.
	 */
	public static void readSlotIds(DataBundle in) {
		GameCanvas.players[0].slotIds = in.read(KEY_33, int[].class);
		if (GameCanvas.players[0].slotIds == null) {
			GameCanvas.players[0].slotIds = new int[3];
			for (int i=0; i<GameCanvas.players[0].slotIds.length; ++i) {
				GameCanvas.players[0].slotIds[i] = 0;
			}
		}
	}
	public static void readNameTable(DataBundle in) throws IllegalAccessException, InstantiationException {
		// Builds the string table if it is missing
		if (GameCanvas.players[0].nameTable == null) {
			GameCanvas.initStringTable();
		}
		// read fills the table in place, which is why the table is built first when missing.
		in.read(KEY_40, GameCanvas.players[0].nameTable);
		// An empty first entry means no table was stored
		if (GameCanvas.players[0].nameTable[0][0][0] == null) {
			GameCanvas.players[0].nameTable = null;
		}
		in.read(KEY_41, GameCanvas.soundIds);
		in.read(KEY_42, GameCanvas.itemStats);
	}
	/**
	 * Mirrors writePlayers with the same index-suffixed keys; names and titles default to "".
	 * Equipment and inventory are rebuilt by SyncTask.loadList from the same keys.
	 */
	public static void readPlayers(DataBundle in) throws IOException, IllegalAccessException, InstantiationException {
		for (int i=0; i<5; ++i) {
			GameCanvas.players[i].name = in.getString(KEY_40+String.valueOf(i), "");
			GameCanvas.players[i].title = in.getString(KEY_41+String.valueOf(i), "");
			in.read(KEY_42+String.valueOf(i), GameCanvas.players[i].stats);
			in.read(KEY_43+String.valueOf(i), GameCanvas.players[i].skills);
			SyncTask.loadList(in, GameCanvas.players[i].equipment, KEY_44+String.valueOf(i));
			SyncTask.loadList(in, GameCanvas.players[i].inventory, KEY_45+String.valueOf(i));
		}
	}
	/**
	 * Fills the flags and values arrays of each of the five players in place, from "0i" and "1i".
	 */
	public static void readPlayerFlags(DataBundle in) throws IllegalAccessException, InstantiationException {
		for (int i=0; i<5; ++i) {
			in.read(KEY_54+String.valueOf(i), GameCanvas.players[i].flags);
			in.read(KEY_56+String.valueOf(i), GameCanvas.players[i].values);
		}
	}
}
