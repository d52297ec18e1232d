package me.gall.game;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One reward or prize: an item of GameCanvas.itemTable and its amount. The JSON form is
 * {"id":itemId,"qu":amount}. An itemTable row whose kind (column 1) is KIND_CURRENCY is a
 * currency: column 2 names the entry of players[0].values that holds it.
 */
public class Button2 {
    /** itemTable columns read by init(). */
    public static final int COL_KIND = 1;
    public static final int COL_VALUE_INDEX = 2;
    public static final int COL_WEIGHT = 10;
    public static final int COL_QUALITY = 12;
    public static final int COL_SOUND = 13;
    /** itemTable kind of a currency row. */
    public static final int KIND_CURRENCY = 9;
    /**
     * The GameCanvas.panels list of item kinds 0..3: the one the record that SaveSlots.applyFlags
     * saves for the kind writes (kind 2 record 1, 0 record 2, 1 record 3, 3 record 4; record n
     * writes panels[n - 1]).
     */
    static final int[] KIND_PANEL = { 1, 2, 0, 3 };

    public Integer itemId;
    /** The amount granted. */
    public Integer count;
    /** 1..6, from itemTable column 12. */
    public Integer quality;
    public Integer soundId;
    /** Draw weight, from itemTable column 10. */
    public Integer weight;
    /** The itemTable row saved after a grant, or -1 for a currency (SaveSlots.applyItems). */
    public int itemIndex = -1;
    /** The third constructor argument; the game always passes 1. */
    public int kind;

    public Button2() {
    }

    public Button2(Integer itemId, Integer quantity, int kind) {
        this.itemId = itemId;
        this.count = quantity;
        this.kind = kind;
    }

    /**
     * Reads {"id","qu"} and resolves the item data.
     */
    public void readJson(JSONObject json) throws JSONException {
        itemId = Integer.valueOf(json.getInt("id"));
        count = Integer.valueOf(json.optInt("qu", 1));
        kind = 1;
        init();
    }

    /**
     * Sets weight, quality, sound id and itemIndex from the item's itemTable row.
     */
    public void init() {
        int[] row = GameCanvas.itemTable[itemId.intValue()];
        weight = Integer.valueOf(row[COL_WEIGHT]);
        quality = Integer.valueOf(row[COL_QUALITY]);
        soundId = Integer.valueOf(row[COL_SOUND]);
        itemIndex = isCurrency() ? -1 : itemId.intValue();
    }

    public boolean isCurrency() {
        return GameCanvas.itemTable[itemId.intValue()][COL_KIND] == KIND_CURRENCY;
    }

    /**
     * Gives the reward to players[0]: a currency adds the amount to its value, an item is appended
     * to its kind's list (KIND_PANEL) with the amount as its text. Saving is the caller's part
     * (GameCanvas.applyButtons).
     */
    public void giveToPlayer() {
        Panel player = GameCanvas.players[0];
        int id = itemId.intValue();
        int[] row = GameCanvas.itemTable[id];
        int amount = count == null ? 1 : count.intValue();
        if (row[COL_KIND] == KIND_CURRENCY) {
            int v = row[COL_VALUE_INDEX];
            player.values[v] = GameCanvas.intToString(GameCanvas.parseIntOrMax(player.values[v]) + amount);
        } else {
            GameCanvas.addTo(GameCanvas.panels[KIND_PANEL[row[COL_KIND]]], id, amount);
        }
    }

    /**
     * Gives the reward and saves the slots it touches.
     */
    public void grant() {
        giveToPlayer();
        GameCanvas.applyButtons(true, new Button2[] { this });
    }
}
