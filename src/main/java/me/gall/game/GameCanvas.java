package me.gall.game;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import android.content.Context;

import com.a.a.gameservice.AnnouncementManager;
import com.a.a.gameservice.CachedGachaBox;
import com.a.a.gameservice.CheckinManager;
import com.a.a.gameservice.EventType;
import com.a.a.gameservice.GachaManager;
import com.a.a.gameservice.LeaderboardManager;
import com.a.a.gameservice.MailManager;
import com.a.a.gameservice.PlayerManager;
import com.a.a.gameservice.RewardConfig;
import com.a.a.gameservice.SgpClient;
import com.a.a.lottery.LotteryRenderer;
import com.a.a.lottery.LotteryScreen;
import com.a.a.trial.LevelData;
import com.a.a.trial.StageController;
import com.a.a.trial.WonderlandScreen;
import com.app.prefs.FileSlot;
import com.app.prefs.SaveSlots;
import com.core.engine.graphics.Bitmap2;
import com.core.engine.graphics.Canvas;

import lib.storage.data.SaveFile;
import me.gall.sgp.android.common.TinybeeUtil;
import me.gall.tinybee.LoggerManager;
import me.gall.sgp.sdk.entity.app.LeaderBoardScore;

/**
 * The game: state, tables, helpers and the per-screen hooks Widget calls, plus the game loop
 * ({@link #tick()} and {@link #paint(android.graphics.Canvas)}) on a 320 x 480 screen. Every
 * member is static.
 * <p>
 * Two root widgets are live: {@link #rootScreen}, the screen of the current game state (the hub
 * 46 in state 22, Wonderland 120 on its layer), and {@link #mainScreen}, the popup host that dialogs
 * (118, 152) and full-screen popups are set up on. While the popup host is visible only it gets
 * input, and it is drawn over the root.
 * <p>
 * Battles are a stand-in: a stage is won when its level is at most the player's level plus
 * {@link #BATTLE_MARGIN}; the party's progress is the player's level out of the stage's.
 */
public class GameCanvas implements Codes {
    public static final int WIDTH = 320;
    public static final int HEIGHT = 480;
    /** Game states: the battle stand-in, the hub and trial loading. */
    public static final byte STATE_BATTLE = 9;
    public static final byte STATE_HUB = 22;
    public static final byte STATE_TRIAL_LOADING = 23;
    /** A stage is won when its level is at most the player's level plus this. */
    public static final int BATTLE_MARGIN = 5;
    /** Experience per level: level n needs n * EXP_PER_LEVEL to reach n + 1. */
    public static final int EXP_PER_LEVEL = 100;
    /** Application id; the last ten characters of the player's name. */
    public static final String APP_ID = "1000000001";
    /** Analytics channel of this build. */
    public static final String CHANNEL_ID = "0";
    public static final String CHANNEL_NAME = "default";
    /** The analytics wrapper; the start creates it. */
    public static TinybeeUtil tinybee;

    // -- Input: the pointer while it is down, -1 when up or consumed --
    public static int touchX = -1;
    public static int touchY = -1;
    /** The pointer went up at touchX/touchY: this tick reads it as a tap, then clears it. */
    public static boolean touchReleased;

    // -- Screens --
    /** Popup host: dialogs and popups that cover everything. Hidden when idle. */
    public static Widget mainScreen;
    /** Root widget of the current game state. */
    public static Widget rootScreen;
    /** The Wonderland host (screen 120); children[0] is the stage list 121. */
    public static Widget bagScreen;
    public static byte gameState = -1;
    /** A game state asked for during a tick, switched to at its end; -1 for none. */
    static byte pendingState = -1;
    /** Loading step of state 23. */
    public static int loadingStep;
    public static TaskRunner taskRunner = new TaskRunner();

    // -- Widget state --
    public static int[] selectedTabs = new int[110];
    public static int pendingCell = -1;
    /** Settings: [0..4] toggles of screen 47; [3] = 1 shows the notice on 46; [4] = 1 plays fades. */
    public static int[] audioFlags = { 1, 1, 1, 1, 0 };
    public static boolean indexWrapped;
    public static int drawFlags;
    public static boolean busy;
    public static int phase3;
    public static boolean flagA2;
    public static boolean flagB2;
    public static int cardPage;
    public static int cursor;
    public static int currentUnitId;
    public static int nextScreen;
    public static Object dataSource;
    public static Object dataManager;
    public static int gameMode;
    public static boolean compactLayout;
    public static int retryStep;
    public static StringBuffer editBuffer;
    public static String inputText;
    public static StringBuffer searchHint;
    public static Object[] checkEntries = new Object[0];
    public static Object[] saveSlots = new Object[0];
    public static Bitmap2 tutorialImage;
    public static Sprite[] actors = new Sprite[1];
    public static int[] activeIndex = new int[1];
    /** The fade sprites passed to enter ([0], [1]) and enterWith ([3]); none: screens switch at once. */
    public static Sprite[] fadeSprites = new Sprite[4];
    /** Help text of screen 63. */
    public static ScrollPage helpScreen = new ScrollPage(null);

    // -- Player and lists --
    public static Panel[] players = new Panel[5];
    /** List heads (the head holds no item): [9] the last draw's prizes, [11], [12] rare lists. */
    public static ItemData[] panels = new ItemData[13];
    public static int[] itemStats = new int[18];

    // -- Tables (data.json) --
    public static String[] texts = new String[8000];
    public static int[][] itemTable = new int[0][];
    public static int[][] unitTable = new int[0][];
    public static int[][] levelTable = new int[0][];
    /** Per zodiac stage, then per mountain stage: the level rows of 4 difficulties x 3 levels. */
    public static int[][] stageRows = new int[0][];
    public static int[][] cardTable = new int[0][];
    public static int[][] cardExtras = new int[0][];
    public static int[][] cardRows = new int[0][];
    public static int[][] dataD = new int[0][];
    public static int[][] dbTable16 = new int[0][];
    public static int[] soundIds = new int[26];
    static JSONObject files = new JSONObject();

    // -- Art --
    public static Bitmap2 buttonImage;
    public static Bitmap2 buttonSheet;
    public static Sprite buttonSprite;
    public static Sprite fallbackSprite;
    public static Sprite uiSprite;
    public static Sprite panelSprite;
    public static Sprite menuSprite;
    public static Sprite numberSprite;
    public static Sprite extraSprite;
    public static Sprite[] iconSprites = new Sprite[1];
    public static Sprite[] unitSprites = new Sprite[1];

    // -- Wonderland and trial --
    public static LevelData eventStages;
    public static LevelData zodiacStages;
    public static LevelData mountainStages;
    public static int[][] mapData;
    public static Object mapTiles;
    public static Object mapEntities;
    public static int[] eventFlags = new int[20];
    /** 3: show the Wonderland result 123; 9: back from a trial battle; -1: none. */
    public static int pendingEvent = -1;
    /** The last battle was won. */
    public static boolean battleWon;
    public static boolean refreshRequested;
    public static boolean pendingNotice;
    public static boolean inEvent;
    /** Level of the stage being fought. */
    static int battleLevel;

    // -- Saved settings and progress (GameDataIO) --
    public static String menuKey = "zsd_save";
    public static String currentName;
    public static String textVersion;
    public static boolean fullScreen = true;
    public static int[] unlockFlags = new int[16];
    public static int[] counters3 = new int[16];
    public static int[] killCounts = new int[16];
    public static int[][] timers = new int[16][2];
    public static long startTime;
    public static int langIndex;
    public static int maxCombo;
    public static String costText;
    public static boolean isBlocked;
    public static int lastAction;
    public static int[] actionIds;
    public static int[][] progressTable;
    public static int[][] recordTable;
    public static int actionCount;
    public static boolean rewardPending;
    public static String[] messageLines;
    public static String[] titleLines;
    public static String[] noteLines;
    public static String profileText;
    public static String[] dialogText = new String[8];
    public static int volumeLevel;
    public static boolean firstPurchase;
    public static BattleInfo[] friendPanelB;
    public static BattleInfo[] friendPanelC;
    /** The 26 save records, and the system settings record. */
    public static SaveSlots slotStore;
    public static FileSlot systemStore;

    static final Random random = new Random();

    // ==== Start-up ====

    /**
     * Starts the game: assets, storage, pools, art, tables, the save, the game service and its
     * features, then the hub.
     */
    public static void start(Context context) {
        Bitmap2.assets = context.getAssets();
        SaveFile.setDirectory(context.getFilesDir());
        tinybee = TinybeeUtil.getInstance(context, APP_ID, CHANNEL_ID, CHANNEL_NAME, false);
        Analytics.logger = LoggerManager.getLogger(context, APP_ID, CHANNEL_ID, CHANNEL_NAME, false);
        Widget.initPool();
        ItemData.initPool();
        loadData();
        loadArt();
        for (int i = 0; i < players.length; i++) {
            players[i] = new Panel();
        }
        for (int i = 0; i < panels.length; i++) {
            panels[i] = ItemData.acquire();
        }
        initStages();
        loadSave();
        if (currentName == null || currentName.length() < 10) {
            currentName = "player" + APP_ID;
        }
        mainScreen = Widget.obtain();
        mainScreen.setupScreen(0, 0, 0, WIDTH, HEIGHT, false);
        SgpClient.connect();
        PlayerManager.loadPlayer();
        SgpClient.syncTimeOffset();
        AnnouncementManager.loadAnnouncement(1, false);
        GachaManager.loadGachaBoxes();
        CheckinManager.loadCheckin();
        MailManager.refreshMailFlag();
        RewardConfig.requestRewardJson(EventType.ARENA);
        setGameState(STATE_HUB);
        applyPendingState();
    }

    /** Reads src/main/assets/data.json: texts, tables, sprite layouts and text files. */
    static void loadData() {
        try {
            InputStream in = Bitmap2.assets.open("data.json");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0;) {
                out.write(buf, 0, n);
            }
            in.close();
            JSONObject data = new JSONObject(out.toString("UTF-8"));
            JSONObject t = data.getJSONObject("texts");
            for (Iterator it = t.keys(); it.hasNext();) {
                String key = (String) it.next();
                int id = Integer.parseInt(key);
                if (id >= texts.length) {
                    String[] grown = new String[id + 1];
                    System.arraycopy(texts, 0, grown, 0, texts.length);
                    texts = grown;
                }
                texts[id] = t.getString(key);
            }
            itemTable = table(data, "itemTable");
            unitTable = table(data, "unitTable");
            levelTable = table(data, "levels");
            stageRows = table(data, "stageRows");
            cardTable = table(data, "cardTable");
            cardExtras = table(data, "cardExtras");
            cardRows = table(data, "cardRows");
            dataD = table(data, "dataD");
            dbTable16 = table(data, "dbTable16");
            JSONObject s = data.getJSONObject("sprites");
            int max = 0;
            for (Iterator it = s.keys(); it.hasNext();) {
                max = Math.max(max, Integer.parseInt((String) it.next()));
            }
            int[][] defs = new int[max + 1][];
            for (Iterator it = s.keys(); it.hasNext();) {
                String key = (String) it.next();
                defs[Integer.parseInt(key)] = row(s.getJSONArray(key));
            }
            Sprite.defs = defs;
            files = data.optJSONObject("files") != null ? data.getJSONObject("files") : new JSONObject();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    static int[][] table(JSONObject data, String name) throws JSONException {
        JSONArray rows = data.optJSONArray(name);
        if (rows == null) {
            return new int[0][];
        }
        int[][] t = new int[rows.length()][];
        for (int i = 0; i < t.length; i++) {
            t[i] = row(rows.getJSONArray(i));
        }
        return t;
    }

    static int[] row(JSONArray a) throws JSONException {
        int[] r = new int[a.length()];
        for (int i = 0; i < r.length; i++) {
            r[i] = a.getInt(i);
        }
        return r;
    }

    /** "/Buttons" backs the widget frames and the GameCanvas sprites, "/Units" the unit icons and actors. */
    static void loadArt() {
        Bitmap2 units;
        try {
            buttonImage = Bitmap2.load("/Buttons");
            units = Bitmap2.load("/Units");
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        buttonSheet = buttonImage;
        buttonSprite = new Sprite(91, 91, -1, buttonImage, true);
        fallbackSprite = buttonSprite;
        uiSprite = buttonSprite;
        panelSprite = buttonSprite;
        menuSprite = buttonSprite;
        numberSprite = buttonSprite;
        extraSprite = buttonSprite;
        iconSprites[0] = new Sprite(93, 93, -1, units, true);
        unitSprites[0] = iconSprites[0];
        actors[0] = new Sprite(92, 92, 0, units, true);
        Widget.setSpriteSheet(new Sprite(90, 90, -1, buttonImage, true));
    }

    /** Builds the three Wonderland lists over the level rows, as the data's stageRows pick them. */
    static void initStages() {
        zodiacStages = new LevelData(LevelData.KIND_SMALL, levelTable);
        mountainStages = new LevelData(LevelData.KIND_MEDIUM, levelTable);
        eventStages = new LevelData(LevelData.KIND_LARGE, levelTable);
        eventStages.setAll(levelTable, new int[][] { { 0, -1, -1, -1 } }, new int[1][4], new int[1],
                new int[1][5], new int[1][4][3]);
        LevelData[] lists = { zodiacStages, mountainStages };
        for (int k = 0, s = 0; k < lists.length; k++) {
            int[][][] th = lists[k].getThresholds();
            for (int r = 0; r < th.length; r++, s++) {
                for (int d = 0; d < 4; d++) {
                    System.arraycopy(stageRows[s], d * 3, th[r][d], 0, 3);
                }
            }
        }
    }

    /** Loads the system record and the 26 save records. */
    static void loadSave() {
        systemStore = new FileSlot(menuKey + "_system");
        systemStore.loadNow(FileSlot.SLOT_1);
        slotStore = new SaveSlots();
        slotStore.reloadSlot(SaveSlots.SLOT_0);
    }

    /** Writes every record (the Activity calls it on pause). */
    public static void save() {
        if (slotStore != null) {
            slotStore.refreshSlot(SaveSlots.SLOT_0);
            systemStore.applyNow(FileSlot.SLOT_1);
        }
    }

    // ==== Game loop ====

    /**
     * One step: the popup host gets the tick while it is visible, otherwise the current state's
     * screen (state 23 runs one trial loading step, state 9 waits for a tap). A released touch is
     * cleared at the end.
     */
    public static void tick() {
        if (mainScreen.visible) {
            mainScreen.checkTouchState();
        } else {
            switch (gameState) {
            case STATE_TRIAL_LOADING:
                try {
                    StageController.runStep();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case STATE_BATTLE:
                if (isTapped(true)) {
                    finishBattle();
                }
                break;
            default:
                if (rootScreen != null) {
                    rootScreen.checkTouchState();
                }
                break;
            }
        }
        applyPendingState();
        if (touchReleased) {
            touchReleased = false;
            touchX = -1;
            touchY = -1;
        }
    }

    /** Draws the current screen, and the popup host over it, at 320 x 480 on the given canvas. */
    public static void paint(android.graphics.Canvas canvas) {
        Canvas g = new Canvas(canvas);
        g.setColor(0);
        g.fillRect(0, 0, WIDTH, HEIGHT);
        // Loading and the battle are scenes of their own: the screens under them are not drawn.
        if (rootScreen != null && gameState != STATE_TRIAL_LOADING && gameState != STATE_BATTLE) {
            rootScreen.render(g);
        }
        g.setClip(0, 0, WIDTH, HEIGHT);
        if (gameState == STATE_TRIAL_LOADING) {
            drawBox(g, 60, 210, 200, 60);
            drawOutlinedText(g, "Loading...", 160, 230, 17, 0xFFFFFF, 0);
        } else if (gameState == STATE_BATTLE) {
            drawBox(g, 40, 170, 240, 120);
            drawOutlinedText(g, battleWon ? "Victory!" : "Defeat", 160, 190, 17, battleWon ? 0xFFD040 : 0xFF6060, 0);
            drawOutlinedText(g, "Stage level " + battleLevel + ", your level " + players[0].stats[Panel.STAT_LEVEL], 160, 220, 17, 0xFFFFFF, 0);
            drawOutlinedText(g, "Tap to continue", 160, 255, 17, 0xC0C0C0, 0);
        }
        if (mainScreen.visible) {
            mainScreen.render(g);
            g.setClip(0, 0, WIDTH, HEIGHT);
        }
    }

    /**
     * Asks for a game state; the switch happens at the end of the current tick. 22 shows the hub
     * (anew, except back from a battle: then its open screens stay), 23 runs the trial loading
     * steps (from step 0), 9 shows the battle result.
     */
    public static void setGameState(byte state) {
        pendingState = state;
        if (state == STATE_TRIAL_LOADING) {
            loadingStep = 0;
        }
    }

    static void applyPendingState() {
        byte state = pendingState;
        if (state < 0) {
            return;
        }
        pendingState = -1;
        switch (state) {
        case STATE_HUB:
            if (gameState != STATE_BATTLE) {
                setRoot(46);
                bagScreen = null;
            }
            break;
        default:
            break;
        }
        gameState = state;
    }

    /**
     * Releases the current root and sets up a new one. It is not entered: entering would take
     * input back from the child a builder made active (120 hands it to its list 121).
     */
    static void setRoot(int screenId) {
        if (rootScreen != null) {
            rootScreen.release();
        }
        Widget.lastScreen = -1;
        rootScreen = Widget.obtain();
        rootScreen.setupScreen(screenId, 0, 0, WIDTH, HEIGHT, true);
    }

    // ==== Battle stand-in ====

    /** Decides the battle at the given stage level: won when level <= player level + BATTLE_MARGIN. */
    static void decideBattle(int level) {
        battleLevel = level;
        battleWon = level <= players[0].stats[Panel.STAT_LEVEL] + BATTLE_MARGIN;
    }

    /** Trial loading step 0: the battle at the trial's level. */
    public static void openScreen(int slot, int level) {
        decideBattle(level);
    }

    /** Trial loading step 2: the stand-in battle was decided in step 0. */
    public static void startBattle() {
    }

    /**
     * Fights the Wonderland stage chosen on 122/123 (after "yes" on dialog 6576) and shows the
     * result; the stage list then opens the result screen 123.
     */
    static void startWonderlandBattle() {
        WonderlandScreen.prepareStage();
        WonderlandScreen.setBonusCode(WonderlandScreen.computeBonusPercent());
        LevelData data = WonderlandScreen.getState();
        int row = data.getThresholds()[WonderlandScreen.stageIndex][WonderlandScreen.selectedIndex][WonderlandScreen.selectedLevel];
        decideBattle(data.getCounts()[row][2]);
        // The party is the first unit in slot 0: the stage's level is its maximum, the player's its progress.
        int[] slot = WonderlandScreen.slotStats[0];
        slot[0] = 0;
        slot[2] = battleLevel;
        slot[1] = Math.min(players[0].stats[Panel.STAT_LEVEL], battleLevel);
        WonderlandScreen.rollRewards(slot[1]);
        if (WonderlandScreen.dropRareItemId >= 0) {
            // The rare drop waits in the bag beside the normal one, as equipment (kind 1).
            ItemData item = ItemData.acquire();
            item.key = WonderlandScreen.dropRareItemId;
            item.group = itemTable[item.key][35];
            item.text = intToString(1);
            item.kind = 1;
            WonderlandScreen.pendingList.insertAfter(item);
            WonderlandScreen.pendingCount++;
        }
        WonderlandScreen.completeLevel();
        gameMode = 0;
        setGameState(STATE_BATTLE);
    }

    /**
     * Back from the battle result to Wonderland: the open stage panel (122, 123 or 184) closes and
     * the stage list shows the outcome (pendingEvent 3: result 123; 9: the trial panel again).
     */
    static void finishBattle() {
        pendingEvent = gameMode == 9 ? 9 : 3;
        if (bagScreen != null) {
            Widget list = bagScreen.children[0];
            if (list != null && list.children[0] != null && list.children[0].visible) {
                list.children[0].exitScreen();
            }
        }
        setGameState(STATE_HUB);
    }

    // ==== Input helpers ====

    /** Is the current tap inside the rect? Never for an empty rect. */
    public static boolean hitTest(int x, int y, int w, int h) {
        return w > 0 && h > 0 && touchX >= x && touchX < x + w && touchY >= y && touchY < y + h;
    }

    /** True when hit is true and the pointer went up this tick (a tap). */
    public static boolean isTapped(boolean hit) {
        return hit && touchX >= 0 && touchReleased;
    }

    /**
     * Paging from the two slider bars of a grid: 3 for the left bar (back), 1 for the right
     * (forward), 0 for none. A tap on a bar is consumed.
     */
    static int findMoveDirection(int x, int y, int gap, int w, int h) {
        int dir = 0;
        if (hitTest(x - gap / 2 - w, y, w, h)) {
            dir = 3;
        } else if (hitTest(x + gap / 2, y, w, h)) {
            dir = 1;
        }
        if (dir != 0) {
            touchX = -1;
            touchY = -1;
        }
        return dir;
    }

    static void resetCooldowns() {
    }

    static boolean interceptUpdate(Widget w) {
        return false;
    }

    /** There is no replay: the selection stays where it is. */
    static int advanceReplay(Widget w) {
        indexWrapped = false;
        return selectedTabs[w.counterIndex];
    }

    static void releaseSceneCanvas() {
    }

    // ==== Lists ====

    static void clearList(int slot) {
    }

    static void clearSelectionSlots() {
    }

    static void selectSlot(int count, int panel, boolean flag) {
    }

    /** Empties list 9 (the prizes of the last draw), keeping its head. */
    public static void clearPanelNine() {
        panels[9].returnTailToPool();
    }

    /** Binds a list (head + items) to a grid: itemCount and the first node. */
    static void attachPanel(int mode, Widget grid, ItemData head) {
        grid.itemCount = head != null ? head.countNodes() - 1 : 0;
        grid.currentNode = head != null ? head.next : null;
        grid.anchorNode = grid.currentNode;
    }

    static void attachPanel(int mode, Widget grid, ItemData head, int slot) {
        attachPanel(mode, grid, head);
    }

    static void attachPanel(int mode, Widget grid, ItemData head, int slot, int extra) {
        attachPanel(mode, grid, head);
    }

    static ItemData getListHead() {
        return panels[0];
    }

    static void sortRowsByRank(int[] rows) {
    }

    static void initLottery() {
    }

    static void loadUserLevelText() {
    }

    static void loadCenterPak(int pack) {
    }

    public static void initStringTable() {
        players[0].nameTable = new String[1][1][1];
    }

    public static void countActionCodes() {
    }

    public static void prepareRewards() {
    }

    public static void resetCaches() {
    }

    /** Index of the first row whose column col equals key, or -1. */
    public static int findRow(int key, int[][] table, int col) {
        for (int i = 0; i < table.length; i++) {
            if (table[i] != null && col < table[i].length && table[i][col] == key) {
                return i;
            }
        }
        return -1;
    }

    static boolean hasFlag(int flags, int bit) {
        return (flags & (1 << bit)) != 0;
    }

    /** How many of item id the player holds. */
    static int lookupCount(int id) {
        int n = 0;
        for (ItemData it = players[0].itemList.next; it != null; it = it.next) {
            if (it.key == id) {
                n += parseIntOrMax(it.text);
            }
        }
        return n;
    }

    /** Sound ids are played by id; there is no audio. */
    static int findSkillIndex(int soundId) {
        return soundId;
    }

    static void playSoundEffect(int index) {
    }

    public static void playAudio(boolean once, int soundId) {
    }

    /** Remembers the last recorded entry and counts them. */
    public static void recordPurchase(int id) {
        lastAction = id;
        actionCount++;
    }

    public static boolean isNetworkReady() {
        return SgpClient.sgp != null;
    }

    // ==== Player ====

    /** Adds experience to players[who]; each EXP_PER_LEVEL * level raises the level by one. */
    public static void addExp(int who, int amount, boolean flag) {
        int[] stats = players[who].stats;
        stats[65] += amount;
        while (stats[65] >= stats[Panel.STAT_LEVEL] * EXP_PER_LEVEL) {
            stats[65] -= stats[Panel.STAT_LEVEL] * EXP_PER_LEVEL;
            stats[Panel.STAT_LEVEL]++;
        }
    }

    /** Adds (or, negative, takes) gold: players[0].values[0]. */
    public static void addResources(int who, int kind, int amount, String note) {
        Panel p = players[0];
        p.values[0] = intToString(Math.max(0, parseIntOrMax(p.values[0]) + amount));
    }

    /** Wonderland's grants; it saves records 10, 4 and 1: items go to panels[11], equipment to [3]. */
    public static void addItem(int itemId, int count) {
        addTo(panels[11], itemId, count);
    }

    public static void addEquipment(int itemId) {
        addTo(panels[3], itemId, 1);
    }

    /** Appends an entry of the item as the lottery's prize list does, with count as its amount. */
    static void addTo(ItemData head, int itemId, int count) {
        LotteryRenderer.fillItemPacket(head, new Button2(Integer.valueOf(itemId), null, 1));
        head.last().text = intToString(count);
    }

    /** Saves (dirty) or reloads save record n (1-26). */
    public static void setSaveFlag(boolean dirty, int record) {
        if (slotStore != null) {
            slotStore.applySlot(dirty, record);
        }
    }

    /** Saves (true) or reloads the records holding these rewards. */
    public static void applyButtons(boolean save, Button2[] items) {
        if (slotStore != null) {
            slotStore.applyItems(save, items);
        }
    }

    // ==== Numbers and text ====

    /** Decimal text to int (negatives too); Integer.MAX_VALUE for null or bad text. */
    public static int parseIntOrMax(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return Integer.MAX_VALUE;
        }
    }

    public static String intToString(int v) {
        return Integer.toString(v);
    }

    /** The text of value(v) op n; op is "+", "-", "*" or "/". */
    public static String calcString(String v, String op, int n) {
        int a = parseIntOrMax(v);
        int r = op.equals("+") ? a + n : op.equals("-") ? a - n : op.equals("*") ? a * n : op.equals("/") ? a / n : n;
        return intToString(r);
    }

    /** "++" adds one, "--" takes one. */
    public static String stepNumber(String v, String op) {
        return calcString(v, op.equals("--") ? "-" : "+", 1);
    }

    /** Operator codes: 0 a + b, 1 a - b, 2 a * b, 3 a / b, anything else b. */
    public static int evalOp(int a, int op, int b) {
        switch (op) {
        case 0:
            return a + b;
        case 1:
            return a - b;
        case 2:
            return a * b;
        case 3:
            return b != 0 ? a / b : a;
        default:
            return b;
        }
    }

    /** Uniform in [lo, hi); lo when the range is empty. */
    public static int randomRange(int lo, int hi) {
        return hi > lo ? lo + random.nextInt(hi - lo) : lo;
    }

    /** Text textId with %0, %1 and %2 replaced by textColor, name and nameColor. */
    public static String localize(int textId, String textColor, String name, String nameColor) {
        return textFor(textId).replace("%0", textColor).replace("%1", name).replace("%2", nameColor);
    }

    /** texts[id], or "" when there is none. */
    public static String textFor(int id) {
        return id >= 0 && id < texts.length && texts[id] != null ? texts[id] : "";
    }

    /** Text with a one-pixel outline (none when both colours are equal). */
    public static void drawOutlinedText(Canvas g, String s, int x, int y, int anchor, int color, int outline) {
        if (s == null) {
            return;
        }
        if (outline != color) {
            g.setColor(outline);
            g.drawString(s, x - 1, y, anchor);
            g.drawString(s, x + 1, y, anchor);
            g.drawString(s, x, y - 1, anchor);
            g.drawString(s, x, y + 1, anchor);
        }
        g.setColor(color);
        g.drawString(s, x, y, anchor);
    }

    public static void drawTextId(Canvas g, int textId, int x, int y, int anchor, int color, int outline) {
        drawOutlinedText(g, textFor(textId), x, y, anchor, color, outline);
    }

    public static void drawText(Canvas g, int textId, int x, int y, int anchor, int color, int outline, int a, int b, int c) {
        drawTextId(g, textId, x, y, anchor, color, outline);
    }

    /** The magnitude of value in white; style picks nothing here. */
    public static void drawNumber(Canvas g, int style, boolean flag, int value, int x, int y, int anchor) {
        drawOutlinedText(g, intToString(Math.abs(value)), x, y, anchor, 0xFFFFFF, 0);
    }

    /** Frame of icon sheet n. */
    public static void drawUnit(Canvas g, int sheet, int frame, int x, int y) {
        iconSprites[sheet].drawFrame(g, frame, x, y, 0);
    }

    /** Full-screen backdrop. */
    public static void drawBackdrop(Canvas g) {
        g.setColor(0x1E2A3A);
        g.fillRect(0, 0, WIDTH, HEIGHT);
    }

    /** A filled box with a light border. */
    static void drawBox(Canvas g, int x, int y, int w, int h) {
        g.setColor(0x572C2E);
        g.fillRect(x, y, w, h);
        g.setColor(0xDDEAFF);
        g.drawRect(x, y, w - 1, h - 1);
    }

    /** A labelled button over the rect of a widget button. */
    static void drawButtonBox(Canvas g, int x, int y, int w, int h, String label) {
        g.setColor(0x30508C);
        g.fillRect(x, y, w, h);
        g.setColor(0xDDEAFF);
        g.drawRect(x, y, w - 1, h - 1);
        drawOutlinedText(g, label, x + w / 2, y + h / 2 - 9, 17, 0xFFFFFF, 0);
    }

    static void drawButtonBox(Canvas g, int[] r, String label) {
        drawButtonBox(g, r[0], r[1], r[2], r[3], label);
    }

    /** Top bar: gold, gems and tokens (players[0].values 0, 1 and 9). */
    static void drawHudBar(Canvas g) {
        Panel p = players[0];
        g.setClip(0, 0, WIDTH, HEIGHT);
        g.setColor(0x101820);
        g.fillRect(0, 0, WIDTH, 22);
        drawOutlinedText(g, "Gold " + p.values[0] + "  Gems " + p.values[1] + "  Tokens " + p.values[9], 6, 3, 20, 0xFFFFFF, 0);
    }

    /** The announcement on the hub. */
    static void drawNotice(Canvas g) {
        if (AnnouncementManager.announcement != null) {
            g.setClip(0, 0, WIDTH, HEIGHT);
            drawBox(g, 56, 112, 126, 180);
            drawOutlinedText(g, AnnouncementManager.announcement.getTitle(), 119, 117, 17, 0xFFD040, 0);
            RichText.draw(g, AnnouncementManager.announcement.getContent(), 60, 139, 118, 20);
        }
    }

    // ==== Hub 46 ====

    /**
     * The hub's feature buttons: 15 lottery (179), 13 check-in (82), 12 mailbox (81), 2
     * leaderboard (79), 3 Wonderland (120). The screens open on the hub's first layer.
     */
    static void updateScreen46(Widget w) {
        Widget layer = w.children[0];
        switch (w.hoverCell) {
        case 15:
            openLayer(layer, 179);
            break;
        case 13:
            CheckinManager.loadCheckin();
            openLayer(layer, 82);
            break;
        case 12:
            openLayer(layer, 81);
            layer.page = 0;
            layer.category = 0;
            layer.selectedRow = -1;
            MailManager.mailList = null;
            MailManager.scheduleMailNavigation(layer.children[0], layer, '0');
            break;
        case 2:
            compactLayout = false;
            openLayer(layer, 79);
            LeaderboardManager.leaderboardScores = null;
            LeaderboardManager.fetchLeaderboard(layer.children[0], layer, 0);
            break;
        case 3:
            try {
                WonderlandScreen.loadImages();
            } catch (IOException e) {
                e.printStackTrace();
            }
            WonderlandScreen.initPending();
            gameMode = -1;
            // Entered before setup: entering after it would take input back from the list 121.
            layer.enter();
            layer.setupScreen(120, 0, 0, WIDTH, HEIGHT, true);
            bagScreen = layer;
            break;
        default:
            break;
        }
    }

    /** Sets up a full-screen screen on a layer and makes it the input target. */
    static void openLayer(Widget layer, int screenId) {
        layer.setupScreen(screenId, 0, 0, WIDTH, HEIGHT, true);
        layer.enter();
    }

    static void postUpdateScreen46(Widget w) {
    }

    /** The hub: title, player, the feature buttons and marks for new mail and an open check-in. */
    static void drawHub(Canvas g, Widget w) {
        Panel p = players[0];
        drawBackdrop(g);
        g.setClip(0, 0, WIDTH, HEIGHT);
        drawOutlinedText(g, "Town", 160, 10, 17, 0xFFD040, 0);
        drawOutlinedText(g, (p.name.length() > 0 ? p.name : "Hero") + "  Lv " + p.stats[Panel.STAT_LEVEL], 10, 40, 20, 0xFFFFFF, 0);
        drawOutlinedText(g, "Gold " + p.values[0] + "  Gems " + p.values[1] + "  Tokens " + p.values[9], 10, 64, 20, 0xC0E0FF, 0);
        drawButtonBox(g, 187, 107, 130, 63, "Wonderland");
        drawButtonBox(g, 187, 173, 130, 63, "Lottery");
        drawButtonBox(g, 187, 239, 130, 63, "Leaderboard");
        drawButtonBox(g, 187, 302, 130, 63, "Heroes");
        drawButtonBox(g, 0, 150, 50, 50, "Sign");
        drawButtonBox(g, 0, 200, 50, 50, "Shop");
        drawButtonBox(g, 0, 250, 50, 50, "Mail");
        if (MailManager.hasMail) {
            g.setColor(0xFF3030);
            g.fillRect(40, 252, 8, 8);
        }
        if (!CheckinManager.checkedInToday) {
            g.setColor(0xFF3030);
            g.fillRect(40, 152, 8, 8);
        }
        String[] tabs = { "Team", "Bag", "Arena", "Guild", "More" };
        int[] tabX = { 0, 69, 131, 193, 255 };
        int[] tabW = { 69, 62, 62, 62, 65 };
        for (int i = 0; i < tabs.length; i++) {
            drawButtonBox(g, tabX[i], 408, tabW[i], 65, tabs[i]);
        }
    }

    // ==== Dialogs 118 (message, param = text id) and 152 (yes/no) ====

    static void idleUpdate(Widget w) {
    }

    static void handleEvent(Widget w) {
    }

    static void drawDialogText(Canvas g, Widget w) {
        g.setClip(0, 0, WIDTH, HEIGHT);
        drawBox(g, 20, 170, 280, 160);
        RichText.draw(g, textFor(w.param), 36, 190, 248, 20);
        drawButtonBox(g, 222, 276, 64, 43, "OK");
    }

    /**
     * Yes (item 0) or no (item 1) closes the dialog. Yes on 6576 fights the chosen Wonderland
     * stage; yes on 6975 drops the pending rewards and leaves the result screen.
     */
    static void handleYesNo(Widget w) {
        if (w.hoverCell < 0) {
            return;
        }
        w.state = -1;
        if (w.hoverCell == 0) {
            if (w.param == 6576) {
                startWonderlandBattle();
            } else if (w.param == 6975) {
                WonderlandScreen.clearPending();
                Widget list = bagScreen != null ? bagScreen.children[0] : null;
                if (list != null && list.children[0] != null) {
                    list.children[0].state = -1;
                }
            }
        } else if (w.param == 6576 && battleWon && bagScreen.children[0].children[0].screenId == 123) {
            // "Next" on the result raised the level before asking; "no" puts it back.
            WonderlandScreen.selectedLevel--;
        }
    }

    static void handleButtonAction(Widget w) {
    }

    static void drawYesNoDialog(Canvas g, Widget w) {
        g.setClip(0, 0, WIDTH, HEIGHT);
        drawBox(g, 20, 170, 280, 160);
        RichText.draw(g, textFor(w.param), 36, 190, 248, 20);
        drawButtonBox(g, 222, 276, 64, 43, "Yes");
        drawButtonBox(g, 40, 276, 64, 43, "No");
    }

    // ==== Leaderboard 79 (param = board index) ====

    /** Items 0-2 pick board 0-2, 3 reloads, 4 and 5 scroll the list by 8 rows. */
    static void applyTabSelection(Widget w) {
        switch (w.hoverCell) {
        case 0:
        case 1:
        case 2:
            w.param = w.hoverCell;
            w.scrollOffset = 0;
            LeaderboardManager.fetchLeaderboard(w.children[0], w, w.param);
            break;
        case 3:
            LeaderboardManager.fetchLeaderboard(w.children[0], w, w.param);
            break;
        case 4:
            w.scrollOffset = Math.max(0, w.scrollOffset - 8);
            break;
        case 5:
            LeaderBoardScore[] s = LeaderboardManager.leaderboardScores;
            if (s != null && w.scrollOffset + 8 < s.length) {
                w.scrollOffset += 8;
            }
            break;
        default:
            break;
        }
    }

    static void leaveLeaderboard(Widget w) {
        compactLayout = false;
    }

    static void drawPlayerRanking(Canvas g, Widget w) {
        int dy = compactLayout ? -20 : 0;
        drawBackdrop(g);
        g.setClip(0, 0, WIDTH, HEIGHT);
        drawOutlinedText(g, textFor(7008) + ": " + activityNames[w.param], 160, 50 + dy, 17, 0xFFD040, 0);
        drawButtonBox(g, SCREEN79_CLOSE[0], SCREEN79_CLOSE[1] + dy, SCREEN79_CLOSE[2], SCREEN79_CLOSE[3], "X");
        if (!compactLayout) {
            drawButtonBox(g, SCREEN79_BUTTON_0, "Level");
            drawButtonBox(g, SCREEN79_BUTTON_1, "Power");
            drawButtonBox(g, SCREEN79_BUTTON_2, "Trial");
        }
        drawButtonBox(g, SCREEN79_BUTTON_3[0], SCREEN79_BUTTON_3[1] + dy, SCREEN79_BUTTON_3[2], SCREEN79_BUTTON_3[3], "Reload");
        drawButtonBox(g, SCREEN79_BUTTON_4[0], SCREEN79_BUTTON_4[1] + dy, SCREEN79_BUTTON_4[2], SCREEN79_BUTTON_4[3], "Up");
        drawButtonBox(g, SCREEN79_BUTTON_5[0], SCREEN79_BUTTON_5[1] + dy, SCREEN79_BUTTON_5[2], SCREEN79_BUTTON_5[3], "Down");
        LeaderBoardScore[] s = LeaderboardManager.leaderboardScores;
        int y = 140 + dy;
        if (s == null || s.length == 0) {
            drawOutlinedText(g, "No scores", 160, y, 17, 0xC0C0C0, 0);
        } else {
            for (int i = w.scrollOffset; i < s.length && i < w.scrollOffset + 8; i++) {
                int color = i == w.myRank ? 0xFFD040 : 0xFFFFFF;
                drawOutlinedText(g, (i + 1) + ".", 30, y, 20, color, 0);
                drawOutlinedText(g, s[i].getName(), 70, y, 20, color, 0);
                drawOutlinedText(g, String.valueOf(s[i].getScore()), 290, y, 24, color, 0);
                y += 30;
            }
        }
        if (w.myRank >= 0) {
            drawOutlinedText(g, "Your rank: " + (w.myRank + 1), 160, 390 + dy, 17, 0xFFD040, 0);
        }
    }

    // ==== Mailbox 81 (page, category, selectedRow) and its mail 80 ====

    /**
     * Rows 0-4 open a mail (80, on the layer) and mark it read, 5 and 6 turn the page, 7 and 8
     * show category 0 (new) or 1 (read) from its first page.
     */
    static void handleMenuAction(Widget w) {
        Widget view = w.children[0];
        ArrayList list = MailManager.mailList;
        int i = w.hoverCell;
        if (i >= 0 && i < 5) {
            if (list != null && i < list.size()) {
                w.selectedRow = i;
                openLayer(view, 80);
                // A mail with an attachment is reported read by its claim, so it stays claimable.
                if (((Mail2) list.get(i)).buttons.length == 0) {
                    MailManager.scheduleMailDetail(view.children[0], (Mail2) list.get(i));
                }
            }
        } else if (i == 5) {
            w.selectedRow = -1;
            MailManager.scheduleMailNavigation(view, w, '-');
        } else if (i == 6) {
            w.selectedRow = -1;
            MailManager.scheduleMailNavigation(view, w, '+');
        } else if (i == 7 || i == 8) {
            w.selectedRow = -1;
            w.category = i - 7;
            w.page = 0;
            MailManager.scheduleMailNavigation(view, w, '0');
        }
    }

    /** Item 0 claims the open mail's attachment while it is unclaimed, 1 deletes it and closes. */
    static void handleItemAction(Widget w) {
        if (w.hoverCell == 0 || w.hoverCell == 1) {
            Mail2 entry = (Mail2) MailManager.mailList.get(w.parent.selectedRow);
            if (w.hoverCell == 1) {
                MailManager.scheduleMailDelete(w.children[0], entry);
                w.state = -1;
            } else if (entry.getStatus().intValue() == 0) {
                MailManager.scheduleMailClaim(w.children[0], entry);
            }
        }
    }

    /** Leaving the mail reloads the mailbox's page. */
    static void refreshList(Widget w) {
        w.parent.selectedRow = -1;
        MailManager.scheduleMailNavigation(w, w.parent, '0');
    }

    /** The open mail over the list: title, sender, text, attachment, claim and delete. */
    static void drawMail(Canvas g, Widget w) {
        ArrayList list = MailManager.mailList;
        g.setClip(0, 0, WIDTH, HEIGHT);
        drawBox(g, 10, 95, 300, 260);
        drawButtonBox(g, SCREEN80_CLOSE, "X");
        if (list != null && w.parent.selectedRow >= 0 && w.parent.selectedRow < list.size()) {
            Mail2 m = (Mail2) list.get(w.parent.selectedRow);
            drawOutlinedText(g, m.getTitle(), 24, 110, 20, 0xFFD040, 0);
            drawOutlinedText(g, "from " + m.getFromName(), 24, 135, 20, 0xC0C0C0, 0);
            RichText.draw(g, m.getContent(), 24, 165, 270, 20);
            String att = "";
            for (int i = 0; i < m.buttons.length; i++) {
                att += RewardRow.itemName(m.buttons[i]) + " x" + m.buttons[i].count + "  ";
            }
            drawOutlinedText(g, att, 24, 250, 20, 0xFFFFFF, 0);
            drawButtonBox(g, SCREEN80_BUTTON_0, m.getStatus().intValue() == 0 ? "Claim" : "Claimed");
        }
        drawButtonBox(g, SCREEN80_BUTTON_1, "Delete");
    }

    static void leaveMailbox(Widget w) {
        MailManager.refreshMailFlag();
    }

    static void drawMailbox(Canvas g, Widget w) {
        drawBackdrop(g);
        g.setClip(0, 0, WIDTH, HEIGHT);
        drawOutlinedText(g, textFor(7009) + "  page " + (w.page + 1), 160, 50, 17, 0xFFD040, 0);
        drawButtonBox(g, SCREEN81_CLOSE, "X");
        ArrayList list = MailManager.mailList;
        for (int i = 0; i < 5; i++) {
            int y = SCREEN81_ROW[1] + i * (SCREEN81_ROW[3] + 5);
            g.setColor(i == w.selectedRow ? 0x6A4A30 : 0x2A3A50);
            g.fillRect(SCREEN81_ROW[0], y, SCREEN81_ROW[2], SCREEN81_ROW[3]);
            if (list != null && i < list.size()) {
                Mail2 m = (Mail2) list.get(i);
                Integer status = m.getStatus();
                drawOutlinedText(g, m.getTitle(), SCREEN81_ROW[0] + 8, y + 6, 20, 0xFFFFFF, 0);
                drawOutlinedText(g, "from " + m.getFromName() + (status != null && status.intValue() > 0 ? "  (read)" : ""),
                        SCREEN81_ROW[0] + 8, y + 27, 20, 0xC0C0C0, 0);
            }
        }
        drawButtonBox(g, SCREEN81_BUTTON_5, "Prev");
        drawButtonBox(g, SCREEN81_BUTTON_6, "Next");
        drawButtonBox(g, SCREEN81_BUTTON_7, w.category == 0 ? "[New]" : "New");
        drawButtonBox(g, SCREEN81_BUTTON_8, w.category == 1 ? "[Read]" : "Read");
    }

    // ==== Check-in 82 ====

    /** Item 0 checks in (the service allows one a day), item 1 closes. */
    static void handleRewardClaim(Widget w) {
        if (w.hoverCell == 0) {
            CheckinManager.runCheckinTask(w);
        } else if (w.hoverCell == 1) {
            w.state = -1;
        }
    }

    /** The check-in list goes with the screen: the layer is set up again for other screens. */
    static void leaveCheckin(Widget w) {
        w.scrollPane = null;
    }

    static void drawCheckin(Canvas g, Widget w) {
        drawBackdrop(g);
        g.setClip(0, 0, WIDTH, HEIGHT);
        drawOutlinedText(g, textFor(7010), 160, 50, 17, 0xFFD040, 0);
        drawOutlinedText(g, "Days: " + CheckinManager.checkinDays + " / " + CheckinManager.maxCheckinTimes
                + (CheckinManager.checkedInToday ? "  (done today)" : ""), 160, 85, 17, 0xFFFFFF, 0);
        drawButtonBox(g, SCREEN82_CLOSE, "X");
        if (w.scrollPane != null) {
            w.scrollPane.paint(g);
            g.setClip(0, 0, WIDTH, HEIGHT);
        }
        drawButtonBox(g, SCREEN82_BUTTON_0, "Check in");
        drawButtonBox(g, SCREEN82_BUTTON_1, "Close");
    }

    // ==== Lottery 179 (choose), 180 (draw), 181 (prize list) ====

    /**
     * Plays the lottery's animation; item 0 draws once with gold, item 1 ten times with tokens.
     * The draw screen 180 opens on the lottery's layer.
     */
    static void handleGacha(Widget w) {
        if (LotteryScreen.comboSprite != null) {
            LotteryScreen.updateAnimation();
        }
        if (w.hoverCell == 0 || w.hoverCell == 1) {
            CachedGachaBox box = w.hoverCell == 0 ? GachaManager.goldSingleBox : GachaManager.tokenTenBox;
            if (box == null) {
                w.children[0].setScreen(118, 6992);
                w.children[0].enter(-1, fadeSprites[0], fadeSprites[1]);
            } else {
                LotteryScreen.enter(w, w.children[0], box);
            }
        }
    }

    /**
     * Runs the draw animation; a tap skips it, a tap after the end opens the prize list 181.
     */
    static void handleLotteryDraw(Widget w) {
        boolean done = LotteryRenderer.tick(w);
        if (w.hoverCell == 0) {
            if (!done) {
                LotteryRenderer.skipToEnd();
            } else {
                // The drawn prizes become the player's when their list opens.
                Button2[] prizes = LotteryRenderer.getState().items;
                for (int i = 0; i < prizes.length; i++) {
                    prizes[i].giveToPlayer();
                }
                applyButtons(true, prizes);
                openLayer(w.children[0], 181);
            }
        }
    }

    /** The OK button (item 0) closes the prize list. */
    static void handlePrizeList(Widget w) {
        if (w.hoverCell == 0) {
            w.state = -1;
        }
    }

    /** Closing the prize list also closes the draw screen under it. */
    static void onCancel(Widget w) {
        if (w.parent != null) {
            w.parent.state = -1;
        }
    }

    static void drawPrizeList(Canvas g, Widget w) {
        drawBackdrop(g);
        g.setClip(0, 0, WIDTH, HEIGHT);
        drawOutlinedText(g, "Prizes", 160, 110, 17, 0xFFD040, 0);
        drawButtonBox(g, 270, 97, 45, 40, "X");
        drawButtonBox(g, 111, 338, 100, 50, "OK");
    }

    /** A grid list (58): each visible item's icon, name and amount (if any); the selection framed. */
    static void paintGrid(Canvas g, Widget w) {
        int cw = w.bounds[2];
        int ch = w.bounds[3];
        int x0 = w.bounds[0] - cw / 2;
        int y0 = w.bounds[1] - ch / 2;
        int selected = selectedTabs[w.counterIndex];
        ItemData node = w.anchorNode;
        g.setClip(0, 0, WIDTH, HEIGHT);
        for (int i = 0; i < w.rows * w.cols && node != null; i++, node = node.next) {
            int x = x0 + (i % w.cols) * cw;
            int y = y0 + (i / w.cols) * ch;
            int index = w.scrollOffset * w.rows * w.cols + i;
            g.setColor(index == selected ? 0x806020 : 0x2A3A50);
            g.fillRect(x + 2, y + 2, cw - 4, ch - 4);
            if (node.key >= 0 && node.key < itemTable.length) {
                int unit = findRow(itemTable[node.key][14], unitTable, 48);
                if (unit >= 0) {
                    drawUnit(g, unitTable[unit][3], unitTable[unit][4], x + cw / 2 - 16, y + 4);
                }
                g.setStyle(styleTiny);
                drawOutlinedText(g, textFor(4150 + node.key), x + cw / 2, y + ch - 28, 17, 0xFFFFFF, 0);
                if (parseIntOrMax(node.text) > 0) {
                    // The lottery's entries (panels[9]) carry no amount.
                    drawOutlinedText(g, "x" + node.text, x + cw / 2, y + ch - 16, 17, 0xFFD040, 0);
                }
                g.setStyle(styleMedium);
            }
        }
        if (w.sliderSpec != null && w.pageTotal > 1) {
            int[] s = w.sliderSpec;
            drawButtonBox(g, s[0] - s[2] / 2 - s[3], s[1], s[3], s[4], "<");
            drawButtonBox(g, s[0] + s[2] / 2, s[1], s[3], s[4], ">");
        }
    }

    // ==== Help 63 ====

    static void updateScreen63(Widget w) {
    }

    static void openHome(Widget w) {
    }

    /** The help text set through helpScreen.setContent. */
    static void drawHelp(Canvas g, Widget w) {
        g.setClip(0, 0, WIDTH, HEIGHT);
        drawBox(g, 20, 40, 280, 360);
        helpScreen.paint(g, 36, 90, 248, 240, null, 0, false, 0, 0);
        drawButtonBox(g, 275, 45, 40, 40, "X");
    }

    // ---- Hooks of the other screens: the draw hook draws the screen's frame, the
    // update and leave hooks do nothing more than Widget already does. ----

    static void onRetry(Widget w) { } // leave 27
    static void handleStepState(Widget w) { } // leave 40
    static void resetUnit(Widget w) { } // leave 47
    static void resetStateIfDone(Widget w) { } // leave 48
    static void openCollection(Widget w) { } // leave 49
    static void resetSaveSelect(Widget w) { } // leave 65
    static void resetState3(Widget w) { } // leave 67
    static void enterState(Widget w) { } // leave 68
    static void resetBattle(Widget w) { } // leave 69
    static void resetShop(Widget w) { } // leave 70
    static void resetBoard(Widget w) { } // leave 71
    static void onStartGame(Widget w) { } // leave 73
    static void onEnterMenu(Widget w) { } // leave 74
    static void handleTouch(Widget w) { } // leave 75
    static void resetSelection2(Widget w) { } // leave 78
    static void resetMenu(Widget w) { } // leave 89
    static void onResetStub(Widget w) { } // leave 95
    static void onEnterPage(Widget w) { } // leave 96
    static void onTickEmpty(Widget w) { } // leave 97
    static void resetTurnState(Widget w) { } // leave 99
    static void processPendingScreen(Widget w) { } // leave 100
    static void resetState2(Widget w) { } // leave 101
    static void resetPanel(Widget w) { } // leave 102
    static void resetSubPanel(Widget w) { } // leave 103
    static void exitDragPage(Widget w) { } // leave 104
    static void resetScroll(Widget w) { } // leave 109
    static void resetStatus(Widget w) { } // leave 110
    static void resetPaging(Widget w) { } // leave 111
    static void handleCardSelect(Widget w) { } // leave 112
    static void onDefault(Widget w) { } // leave 113
    static void onIdle3(Widget w) { } // leave 114
    static void clearPalette(Widget w) { } // leave 124
    static void clearPendingFlag(Widget w) { } // leave 125
    static void clearInputLock(Widget w) { } // leave 127
    static void refreshChoice(Widget w) { } // leave 131
    static void finishSelect(Widget w) { } // leave 134
    static void closeShare(Widget w) { } // leave 135
    static void openSubMenu(Widget w) { } // leave 138
    static void resetFriendState(Widget w) { } // leave 140
    static void resetLayer(Widget w) { } // leave 144
    static void resetMenuState(Widget w) { } // leave 151
    static void releaseSoundResources(Widget w) { } // leave 153
    static void noOpUpdate(Widget w) { } // leave 154
    static void openSettings(Widget w) { } // leave 155
    static void onUpgrade(Widget w) { } // leave 156
    static void resetSlots(Widget w) { } // leave 163
    static void onRecharge(Widget w) { } // leave 168
    static void clearList2(Widget w) { } // leave 169
    static void updateBlank(Widget w) { } // leave 170
    static void resetAndExit(Widget w) { } // leave 171/172
    static void clearEffects(Widget w) { } // leave 173
    static void resetSidePanel(Widget w) { } // leave 174
    static void unloadImages(Widget w) { } // leave 175
    static void onPidConfirmed(Widget w) { } // leave 176
    static void handleShopAction(Widget w) { } // leave 183
    static void updateScreen27(Widget w) { } // update 27
    static void updateScreen34(Widget w) { } // update 34
    static void updateScreen35(Widget w) { } // update 35
    static void updateScreen37(Widget w) { } // update 37
    static void updateScreen47(Widget w) { } // update 47
    static void updateScreen48(Widget w) { } // update 48
    static void updateScreen49(Widget w) { } // update 49
    static void updateScreen57(Widget w) { } // update 57
    static void updateScreen65(Widget w) { } // update 65
    static void updateScreen67(Widget w) { } // update 67
    static void updateScreen68(Widget w) { } // update 68
    static void updateScreen69(Widget w) { } // update 69
    static void updateScreen70(Widget w) { } // update 70
    static void updateScreen71(Widget w) { } // update 71
    static void showLowLevelWarning(Widget w) { } // update 73
    static void onLevelSelect(Widget w) { } // update 74
    static void checkUnlock(Widget w) { } // update 75
    static void enterMenu(Widget w) { } // update 76
    static void handleMenuInput2(Widget w) { } // update 77
    static void handlePageCommand(Widget w) { } // update 78
    static void handleElementSelect(Widget w) { } // update 88
    static void updateMenu4(Widget w) { } // update 89
    static void onConfirmAction(Widget w) { } // update 95
    static void onFriendAction(Widget w) { } // update 96
    static void updatePanel(Widget w) { } // update 97
    static void handleTitleState(Widget w) { } // update 98
    static void handleTurn(Widget w) { } // update 99
    static void closeMenu2(Widget w) { } // update 100
    static void handleStatAdjust(Widget w) { } // update 101
    static void handleMenuInput(Widget w) { } // update 102
    static void updateTimerPanel(Widget w) { } // update 103
    static void updateDragState(Widget w) { } // update 104
    static void onUpgradeSelect(Widget w) { } // update 106
    static void handleScrollAction(Widget w) { } // update 109
    static void adjustStatPoints(Widget w) { } // update 110
    static void updatePageCount(Widget w) { } // update 111
    static void tickCardAction(Widget w) { } // update 112
    static void updateUpgradeCards(Widget w) { } // update 113
    static void onSlotTap(Widget w) { } // update 114
    static void chooseFirstOption(Widget w) { } // update 115
    static void chooseSecondOption(Widget w) { } // update 116
    static void chooseThirdOption(Widget w) { } // update 117
    static void wakeWaiting(Widget w) { } // update 119
    static void handleCancel(Widget w) { } // update 124
    static void onSaveNameSubmit(Widget w) { } // update 125
    static void onHelpClick(Widget w) { } // update 126
    static void handleNameInput(Widget w) { } // update 127
    static void onBuyClick(Widget w) { } // update 128
    static void onInfoMenuSelect(Widget w) { } // update 130
    static void onBuy(Widget w) { } // update 131
    static void onUpgradeClick(Widget w) { } // update 132/178
    static void onExitClick(Widget w) { } // update 133
    static void handleSubmit(Widget w) { } // update 134
    static void shareViaWeChat(Widget w) { } // update 135
    static void handleAction(Widget w) { } // update 138
    static void chooseFourthOption(Widget w) { } // update 139
    static void updateFriendList(Widget w) { } // update 140
    static void toggleAllSelections(Widget w) { } // update 141
    static void onSelectAll(Widget w) { } // update 142
    static void onDeselectAll(Widget w) { } // update 143
    static void onClearSelection(Widget w) { } // update 144
    static void handleItemScreen(Widget w) { } // update 150
    static void onModeSelect(Widget w) { } // update 151
    static void noOpAction(Widget w) { } // update 153
    static void handleRewardDrop(Widget w) { } // update 154
    static void onTutorialDone(Widget w) { } // update 155
    static void onHire(Widget w) { } // update 156
    static void onShopAction(Widget w) { } // update 157
    static void onStageSelect(Widget w) { } // update 158
    static void onMenuAction(Widget w) { } // update 159
    static void handleListAction(Widget w) { } // update 163
    static void updateSlotPanel(Widget w) { } // update 168
    static void handleLevelButton(Widget w) { } // update 169
    static void handleShopAction2(Widget w) { } // update 170
    static void handleUnitAction(Widget w) { } // update 171/172
    static void updateEffects(Widget w) { } // update 173
    static void handleBackAction(Widget w) { } // update 174
    static void handleSortAction(Widget w) { } // update 175
    static void handleResetAction(Widget w) { } // update 176
    static void handleDetailAction(Widget w) { } // update 183
    static void checkState(Widget w) { } // update 200
    static void drawPanel(Canvas g, Widget w) { w.drawWidgetFrame(g); } // draw 27
    static void drawSidePanel(Canvas g, Widget w) { w.drawWidgetFrame(g); } // draw 34
    static void drawUpgradeDetail(Canvas g, Widget w) { w.drawWidgetFrame(g); } // draw 37
    static void drawMessageBox(Canvas g, Widget w) { w.drawWidgetFrame(g); } // draw 39
    static void paintShopPanel(Canvas g, Widget w) { w.drawWidgetFrame(g); } // draw 40
    static void paintPanel(Canvas g, Widget w) { w.drawWidgetFrame(g); } // draw 47
    static void drawSortPanel(Canvas g, Widget w) { w.drawWidgetFrame(g); } // draw 48
    static void drawPanelB(Canvas g, Widget w) { w.drawWidgetFrame(g); } // draw 49
    static void drawTitledPanel(Canvas g, Widget w) { w.drawWidgetFrame(g); } // draw 57
    static void drawDetails(Canvas g, Widget w) { w.drawWidgetFrame(g); } // draw 65
    static void drawRewardPanel(Canvas g, Widget w) { w.drawWidgetFrame(g); } // draw 67
    static void drawHire(Canvas g, Widget w) { w.drawWidgetFrame(g); } // draw 68
    static void drawRankList(Canvas g, Widget w) { w.drawWidgetFrame(g); } // draw 69
    static void drawCardPanel(Canvas g, Widget w) { w.drawWidgetFrame(g); } // draw 70
    static void drawUpgrade(Canvas g, Widget w) { w.drawWidgetFrame(g); } // draw 71
    static void drawHeader(Canvas g, Widget w) { w.drawWidgetFrame(g); } // draw 73
    static void drawStatusPanel(Canvas g, Widget w) { w.drawWidgetFrame(g); } // draw 74
    static void drawCardDetail(Canvas g, Widget w) { w.drawWidgetFrame(g); } // draw 75
    static void drawRankingPanel(Canvas g, Widget w) { w.drawWidgetFrame(g); } // draw 76
    static void drawTrainingPanel(Canvas g, Widget w) { w.drawWidgetFrame(g); } // draw 77
    static void drawStageSelect(Canvas g, Widget w) { w.drawWidgetFrame(g); } // draw 78
    static void drawHeroSelect(Canvas g, Widget w) { w.drawWidgetFrame(g); } // draw 88
    static void drawContestScreen(Canvas g, Widget w) { w.drawWidgetFrame(g); } // draw 89
    static void drawSkillPanel(Canvas g, Widget w) { w.drawWidgetFrame(g); } // draw 95
    static void drawBuildingInfo(Canvas g, Widget w) { w.drawWidgetFrame(g); } // draw 96
    static void drawUnitInfo(Canvas g, Widget w) { w.drawWidgetFrame(g); } // draw 97
    static void paintPanels(Canvas g, Widget w) { w.drawWidgetFrame(g); } // draw 98
    static void drawSlots(Canvas g, Widget w) { w.drawWidgetFrame(g); } // draw 99
    static void paintResult(Canvas g, Widget w) { w.drawWidgetFrame(g); } // draw 100
    static void drawBattleDetail(Canvas g, Widget w) { w.drawWidgetFrame(g); } // draw 101
    static void drawStatus(Canvas g, Widget w) { w.drawWidgetFrame(g); } // draw 102
    static void drawNothing(Canvas g, Widget w) { w.drawWidgetFrame(g); } // draw 103
    static void paintSlotPanel(Canvas g, Widget w) { w.drawWidgetFrame(g); } // draw 104
    static void drawRankings(Canvas g, Widget w) { w.drawWidgetFrame(g); } // draw 106
    static void drawResultScreen(Canvas g, Widget w) { w.drawWidgetFrame(g); } // draw 109
    static void drawIntro(Canvas g, Widget w) { w.drawWidgetFrame(g); } // draw 110
    static void drawInventory(Canvas g, Widget w) { w.drawWidgetFrame(g); } // draw 111
    static void drawUnitDetail(Canvas g, Widget w) { w.drawWidgetFrame(g); } // draw 112
    static void drawCharDetail(Canvas g, Widget w) { w.drawWidgetFrame(g); } // draw 113
    static void drawStatsPanel(Canvas g, Widget w) { w.drawWidgetFrame(g); } // draw 114
    static void drawOptions(Canvas g, Widget w) { w.drawWidgetFrame(g); } // draw 115
    static void drawMenuButtons(Canvas g, Widget w) { w.drawWidgetFrame(g); } // draw 116
    static void drawRecords(Canvas g, Widget w) { w.drawWidgetFrame(g); } // draw 117
    static void paintRoom(Canvas g, Widget w) { w.drawWidgetFrame(g); } // draw 119
    static void drawPidScreen(Canvas g, Widget w) { w.drawWidgetFrame(g); } // draw 124
    static void drawMessagePanel(Canvas g, Widget w) { w.drawWidgetFrame(g); } // draw 125
    static void drawHeroInfo(Canvas g, Widget w) { w.drawWidgetFrame(g); } // draw 126
    static void drawRenameDialog(Canvas g, Widget w) { w.drawWidgetFrame(g); } // draw 127
    static void drawFormation(Canvas g, Widget w) { w.drawWidgetFrame(g); } // draw 128
    static void drawGameBoard(Canvas g, Widget w) { w.drawWidgetFrame(g); } // draw 130
    static void drawItemDetail(Canvas g, Widget w) { w.drawWidgetFrame(g); } // draw 131
    static void drawDetailPanel(Canvas g, Widget w) { w.drawWidgetFrame(g); } // draw 132/178
    static void drawPairFormation(Canvas g, Widget w) { w.drawWidgetFrame(g); } // draw 133
    static void drawScreen134(Canvas g, Widget w) { w.drawWidgetFrame(g); } // draw 134
    static void drawFooter(Canvas g, Widget w) { w.drawWidgetFrame(g); } // draw 135
    static void paintFormation(Canvas g, Widget w) { w.drawWidgetFrame(g); } // draw 138
    static void drawMenuButtons2(Canvas g, Widget w) { w.drawWidgetFrame(g); } // draw 139
    static void drawLevelList(Canvas g, Widget w) { w.drawWidgetFrame(g); } // draw 140
    static void drawCheckList(Canvas g, Widget w) { w.drawWidgetFrame(g); } // draw 141
    static void drawBlank(Canvas g, Widget w) { w.drawWidgetFrame(g); } // draw 142
    static void drawCheckListAll(Canvas g, Widget w) { w.drawWidgetFrame(g); } // draw 143
    static void drawSaveSlots(Canvas g, Widget w) { w.drawWidgetFrame(g); } // draw 144
    static void drawItemList(Canvas g, Widget w) { w.drawWidgetFrame(g); } // draw 150
    static void drawConfirmDialog(Canvas g, Widget w) { w.drawWidgetFrame(g); } // draw 151
    static void drawSelectedHero(Canvas g, Widget w) { w.drawWidgetFrame(g); } // draw 153
    static void drawRewardText(Canvas g, Widget w) { w.drawWidgetFrame(g); } // draw 154
    static void drawScrollPanel(Canvas g, Widget w) { w.drawWidgetFrame(g); } // draw 155
    static void drawPetDetail(Canvas g, Widget w) { w.drawWidgetFrame(g); } // draw 156
    static void drawResultPanel(Canvas g, Widget w) { w.drawWidgetFrame(g); } // draw 157
    static void drawSlotPanel(Canvas g, Widget w) { w.drawWidgetFrame(g); } // draw 158
    static void drawRoster(Canvas g, Widget w) { w.drawWidgetFrame(g); } // draw 159
    static void drawStageCard(Canvas g, Widget w) { w.drawWidgetFrame(g); } // draw 163
    static void drawUpgradeDialog(Canvas g, Widget w) { w.drawWidgetFrame(g); } // draw 168
    static void paintMainPanel(Canvas g, Widget w) { w.drawWidgetFrame(g); } // draw 169
    static void drawUpgradeCards(Canvas g, Widget w) { w.drawWidgetFrame(g); } // draw 170
    static void drawListPanel(Canvas g, Widget w) { w.drawWidgetFrame(g); } // draw 171/172
    static void drawRowPanel(Canvas g, Widget w) { w.drawWidgetFrame(g); } // draw 173
    static void drawVictory(Canvas g, Widget w) { w.drawWidgetFrame(g); } // draw 174
    static void drawPages(Canvas g, Widget w) { w.drawWidgetFrame(g); } // draw 175
    static void drawOverlay(Canvas g, Widget w) { w.drawWidgetFrame(g); } // draw 176
    static void drawTradeButtons(Canvas g, Widget w) { w.drawWidgetFrame(g); } // draw 183
    static void drawEmptyPanel(Canvas g, Widget w) { w.drawWidgetFrame(g); } // draw 200
}
