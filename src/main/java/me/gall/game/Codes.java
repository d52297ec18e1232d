package me.gall.game;

/**
 * Constants read unqualified by the game's classes: button rectangles {x, y, w, h} of the
 * screens Widget builds, positions used by the draw code, board names and text styles. The
 * screen is 320 x 480; a rectangle marked "relative" is offset by its screen's bounds.
 */
public interface Codes {
    // -- General --
    /** Screens whose enter leaves lastScreen at -1; none. */
    int[] UNTRACKED_SCREENS = {};
    /** Bounds of screens 122, 184 and 185: the whole screen. */
    int[] screenRect = { 0, 0, 320, 480 };
    /** Leaderboard names, one per board (index = LeaderboardManager.localScores slot). */
    String[] activityNames = { "rank_level", "rank_power", "rank_limit", "rank_wonderland", "rank_arena", "rank_gold" };
    /** Row labels of the three Wonderland list kinds (12, 5 and 1 rows). */
    String[] zodiacNames = { "Rat", "Ox", "Tiger", "Rabbit", "Dragon", "Snake", "Horse", "Goat", "Monkey", "Rooster", "Dog", "Pig" };
    String[] mountainNames = { "East Peak", "West Peak", "South Peak", "North Peak", "Middle Peak" };
    String[] gameTitle = { "Limited Trial" };

    // -- Text --
    /** Line height and width of one full-width glyph, in pixels. */
    int charHeight = 18;
    int charWidth = 16;
    /** Text styles for Canvas.setStyle (the text size in pixels); styleMedium is the default. */
    int styleMedium = 16;
    int styleSmall = 14;
    int styleLarge = 20;
    int styleTiny = 12;

    // -- Lottery (179): the two draw buttons, also the rects of their animations --
    int[] singleDrawKey = { 35, 54, 110, 190 };
    int[] multiDrawKey = { 182, 54, 110, 190 };

    // -- Screen 27 --
    int[] SCREEN27_BUTTON = { 40, 276, 64, 43 };
    int[] SCREEN27_CLOSE = { 222, 276, 64, 43 };

    // -- Screen 34: button i is (X[i] - 50, Y[i] - 27, 100 x 70) --
    int[] SCREEN34_CENTER_X = { 90, 230, 90, 230 };
    int[] SCREEN34_CENTER_Y = { 160, 160, 290, 290 };

    // -- Screen 37 / 57 --
    int SCREEN37_LIST_Y = 150;
    int SCREEN37_LIST_HEIGHT = 200;
    int SCREEN57_PAGE_TOTAL = 1;

    // -- Screen 79: leaderboard (CLOSE, 3, 4, 5 move up 20 in the compact layout) --
    int[] SCREEN79_CLOSE = { 270, 40, 45, 45 };
    int[] SCREEN79_BUTTON_0 = { 15, 90, 95, 35 };
    int[] SCREEN79_BUTTON_1 = { 112, 90, 95, 35 };
    int[] SCREEN79_BUTTON_2 = { 209, 90, 95, 35 };
    int[] SCREEN79_BUTTON_3 = { 15, 420, 90, 40 };
    int[] SCREEN79_BUTTON_4 = { 115, 420, 90, 40 };
    int[] SCREEN79_BUTTON_5 = { 215, 420, 90, 40 };

    // -- Screen 80 --
    int[] SCREEN80_CLOSE = { 270, 100, 45, 45 };
    int[] SCREEN80_BUTTON_0 = { 50, 300, 90, 40 };
    int[] SCREEN80_BUTTON_1 = { 180, 300, 90, 40 };

    // -- Screen 81: mailbox, 5 rows of ROW height, 5 apart --
    int[] SCREEN81_CLOSE = { 270, 40, 45, 45 };
    int[] SCREEN81_ROW = { 20, 100, 280, 50 };
    int[] SCREEN81_BUTTON_5 = { 15, 380, 65, 40 };
    int[] SCREEN81_BUTTON_6 = { 90, 380, 65, 40 };
    int[] SCREEN81_BUTTON_7 = { 165, 380, 65, 40 };
    int[] SCREEN81_BUTTON_8 = { 240, 380, 65, 40 };

    // -- Screen 82: daily check-in --
    int[] SCREEN82_CLOSE = { 270, 40, 45, 45 };
    int[] SCREEN82_BUTTON_0 = { 40, 380, 100, 45 };
    int[] SCREEN82_BUTTON_1 = { 180, 380, 100, 45 };
    int[] SCREEN82_SCROLL_AREA = { 20, 120, 280, 240 };

    // -- Screen 104: slot centres --
    int[][] SCREEN104_SLOTS = { { 50, 290 }, { 110, 290 }, { 170, 290 }, { 230, 290 }, { 290, 290 } };

    // -- Screens 109, 112, 114 --
    int[] SCREEN109_BUTTON_0 = { 20, 300, 90, 40 };
    int[] SCREEN109_BUTTON_1 = { 115, 300, 90, 40 };
    int[] SCREEN109_BUTTON_2 = { 210, 300, 90, 40 };
    int[] SCREEN112_BUTTON_2 = { 65, 280, 90, 40 };
    int[] SCREEN112_BUTTON_3 = { 190, 280, 90, 40 };
    int[] SCREEN114_ROW = { 20, 80, 280, 100 };

    // -- Screen 121: Wonderland stage list (absolute) --
    int[] SCREEN121_CLOSE = { 265, 15, 45, 45 };
    int[] SCREEN121_BUTTON_0 = { 10, 15, 60, 45 };
    int[] SCREEN121_BUTTON_1 = { 212, 70, 98, 40 };
    int[] SCREEN121_BUTTON_2 = { 111, 70, 98, 40 };
    int[] SCREEN121_BUTTON_3 = { 10, 70, 98, 40 };
    /** Tab positions of kinds 0, 1 and 2 (the regular, special and event lists). */
    int[] zodiacTabPos = { 10, 70 };
    int[] mountainTabPos = { 111, 70 };
    int[] eventTabPos = { 212, 70 };
    /** Help button and close button of 121 (hit rect and draw position). */
    int[] helpButtonRect = { 10, 15, 60, 45 };
    int[] closeButtonRect = { 265, 15, 45, 45 };
    /** Bounds of the stage list. */
    int[] stageListBounds = { 10, 120, 300, 300 };

    // -- Screen 122: stage detail (relative) --
    int[] SCREEN122_SLOT = { 15, 300, 70, 40 };
    int[] SCREEN122_ACTOR_POS = { 160, 240 };
    int[] SIDE_PANEL_BUTTON_6 = { 110, 425, 100, 45 };
    int[] SIDE_PANEL_CLOSE = { 265, 60, 45, 45 };
    int[] difficultyTabPos = { 15, 300 };
    int[] stageIconPos = { 40, 100 };
    int[] bonusPos = { 280, 140 };
    int[] levelStarPos = { 110, 200 };
    int[] tilePos = { 160, 240 };
    int[] detailButtonRect = { 265, 60, 45, 45 };
    int[] detailButtonPos = { 265, 60 };
    int[] startButtonRect = { 110, 425, 100, 45 };
    int[] startButtonPos = { 110, 425 };

    // -- Screen 123: Wonderland result (absolute) --
    int[] SCREEN123_SINGLE_BUTTON = { 110, 420, 100, 45 };
    int[] SCREEN123_BUTTON_0 = { 30, 420, 100, 45 };
    int[] SCREEN123_BUTTON_1 = { 190, 420, 100, 45 };
    int[] SCREEN123_BUTTON_2 = { 240, 350, 70, 45 };
    int[] resultSingleButton = { 110, 420, 100, 45 };
    int[] resultLeftButton = { 30, 420, 100, 45 };
    int[] resultRightButton = { 190, 420, 100, 45 };
    int[] extraButtonRect = { 240, 350, 70, 45 };
    int[] resultPanelPos = { 10, 40 };
    int[] resultTitlePos = { 110, 50 };
    int[] resultStagePos = { 40, 100 };
    int[] resultLevelPos = { 200, 100 };
    int[] expLabelPos = { 40, 140 };
    int[] expValuePos = { 120, 140 };
    int[] bonusLabelPos = { 40, 165 };
    int[] bonusValuePos = { 120, 165 };
    int[] dropCountPos = { 200, 360 };
    int[] dropBadgePos = { 170, 355 };
    int[] hintPos = { 160, 395 };
    int[][] slotPositions = { { 10, 195 }, { 165, 195 }, { 10, 245 }, { 165, 245 }, { 10, 295 } };
    /** [2] full bar width, [3] bar height. */
    int[] barRect = { 0, 0, 90, 8 };

    // -- Screens 124-135 --
    int[] SCREEN124_CLOSE = { 270, 40, 45, 45 };
    int[] SCREEN124_BUTTON = { 110, 400, 100, 45 };
    int[] SCREEN125_CLOSE = { 270, 100, 45, 45 };
    int[] SCREEN125_BUTTON_0 = { 40, 300, 100, 45 };
    int[] SCREEN125_BUTTON_1 = { 180, 300, 100, 45 };
    int[] SCREEN127_CLOSE = { 270, 100, 45, 45 };
    int[] SCREEN127_BUTTON_0 = { 40, 300, 100, 45 };
    int[] SCREEN127_BUTTON_1 = { 180, 300, 100, 45 };
    int[] SCREEN128_ROW = { 30, 120, 260, 50 };
    int[] ROW_LIST_CLOSE = { 270, 60, 45, 45 };
    int[] SCREEN130_BUTTON = { 110, 180, 100, 120 };
    int[] SCREEN130_PREV = { 20, 220, 60, 45 };
    int[] SCREEN130_NEXT = { 240, 220, 60, 45 };
    int[] SCREEN132_CELL = { 25, 150, 85, 120 };
    int[] SCREEN132_CLOSE = { 270, 60, 45, 45 };
    int[] SCREEN133_ROW = { 30, 130, 260, 90 };
    int[] SCREEN135_CLOSE = { 270, 100, 45, 45 };
    int[] SCREEN135_BUTTON = { 110, 300, 100, 45 };

    // -- Screens 140-144: searchable lists and check lists --
    int[] SEARCH_LIST_CLOSE = { 270, 20, 45, 45 };
    int[] SCREEN140_BUTTON_0 = { 20, 80, 280, 50 };
    int[] SCREEN140_BUTTON_1 = { 20, 135, 280, 50 };
    int[] SCREEN140_BUTTON_2 = { 20, 190, 280, 50 };
    int[] SCREEN140_BUTTON_3 = { 20, 245, 280, 50 };
    int[] SCREEN140_BUTTON_4 = { 20, 300, 280, 50 };
    int[] SCREEN140_PAGE_UP = { 90, 370, 65, 40 };
    int[] SCREEN140_PAGE_DOWN = { 165, 370, 65, 40 };
    int[] SCREEN140_TO_FIRST = { 15, 370, 65, 40 };
    int[] SCREEN140_TO_LAST = { 240, 370, 65, 40 };
    int[] CHECK_LIST_BACK = { 270, 20, 45, 45 };
    int[] CHECK_LIST_PAGE_UP = { 20, 370, 65, 40 };
    int[] CHECK_LIST_PAGE_DOWN = { 95, 370, 65, 40 };
    int[] CHECK_LIST_BUTTON_0 = { 170, 420, 65, 40 };
    int[] CHECK_LIST_BUTTON_1 = { 245, 420, 65, 40 };
    int[] SCREEN143_BUTTON_0 = { 170, 420, 65, 40 };

    // -- Screens 158, 159, 174, 175, 178 --
    int[] SCREEN158_BUTTON_8 = { 40, 400, 100, 45 };
    int[] SCREEN158_BUTTON_9 = { 180, 400, 100, 45 };
    int[] SCREEN159_CLOSE = { 270, 20, 45, 45 };
    int[] SCREEN159_BUTTON_3 = { 40, 400, 100, 45 };
    int[] SCREEN159_BUTTON_4 = { 180, 400, 100, 45 };
    int SCREEN159_LIST_TOP = 120;
    int[] SCREEN174_CLOSE = { 270, 20, 45, 45 };
    int[] SCREEN175_CLOSE = { 270, 20, 45, 45 };
    int[][] SCREEN178_BUTTONS = { { 20, 100, 130, 60 }, { 170, 100, 130, 60 }, { 20, 170, 130, 60 },
            { 170, 170, 130, 60 }, { 20, 240, 130, 60 }, { 170, 240, 130, 60 } };
    int[] SCREEN178_CLOSE = { 270, 40, 45, 45 };

    // -- Screen 184: trial stage panel (relative) --
    int[] SCREEN184_BUTTON_4 = { 20, 370, 80, 40 };
    int[] SCREEN184_BUTTON_5 = { 220, 370, 80, 40 };
    int[] SCREEN184_SLOT = { 20, 290, 80, 60 };
    int[] trialRewardPos = { 20, 290 };
    /** Close, detail (leaderboard) and start rects as drawn by StageController. */
    int[] trialCloseRect = { 265, 60, 45, 45 };
    int[] trialStartRect = { 110, 425, 100, 45 };
    int[] detailRect = { 220, 370, 80, 40 };
    int[] trialClosePos = { 265, 60 };
    int[] trialIconPos = { 20, 370 };
    int[] trialStartPos = { 110, 425 };
    int[] thumbRect = { 20, 90 };

    // -- Screen 185: trial upgrade pick (relative) --
    int[] SCREEN185_SLOT = { 30, 200, 70, 90 };
    int[] listRect = { 30, 200, 70, 90 };

    // -- Panels 85 and 86 (no screen id reaches them) --
    int[] PANEL85_BUTTON_0 = { 40, 300, 100, 45 };
    int[] PANEL85_BUTTON_1 = { 180, 300, 100, 45 };
    int[] PANEL86_CLOSE = { 270, 100, 45, 45 };
    int[] PANEL86_BUTTON_0 = { 40, 300, 100, 45 };
    int[] PANEL86_BUTTON_1 = { 180, 300, 100, 45 };
}
