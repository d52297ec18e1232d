package me.gall.game;

/**
 * One player record: the class of {@code GameCanvas.players[]}. Plain public data; GameDataIO
 * saves and loads it (modes 14-16, 18, 21, 22 of SyncTask).
 */
public class Panel {
    public static final int STAT_COUNT = 72;
    public static final int VALUE_COUNT = 10;
    /** Index of the level in {@link #stats}. */
    public static final int STAT_LEVEL = 64;
    /** Index of the hero type plus one in {@link #stats}. */
    public static final int STAT_TYPE = 71;

    public String name = "";
    public String title = "";
    /** Numeric stats: [64] level, [71] hero type + 1. */
    public int[] stats = new int[STAT_COUNT];
    /** Encoded amounts as decimal strings: [0], [1] and [9] are currencies. */
    public String[] values = new String[VALUE_COUNT];
    public int[] skills = new int[16];
    public int[] flags = new int[16];
    /** Head nodes (never saved themselves) of the player's item, equipment and inventory lists. */
    public ItemData itemList;
    public ItemData equipment;
    public ItemData inventory;
    /** Built by GameCanvas.initStringTable(); null until then. */
    public String[][][] nameTable;
    public int[] slotIds = new int[3];
    private int[][] grid;

    public Panel() {
        for (int i = 0; i < values.length; i++) {
            values[i] = "0";
        }
        stats[STAT_LEVEL] = 1;
        stats[STAT_TYPE] = 1;
        ItemData.initPool();
        itemList = ItemData.acquire();
        equipment = ItemData.acquire();
        inventory = ItemData.acquire();
    }

    public int[][] getGrid() {
        return grid;
    }

    public void setGrid(int[][] grid) {
        this.grid = grid;
    }
}
