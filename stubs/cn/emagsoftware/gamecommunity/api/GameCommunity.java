/*
 * Stand-in for the China Mobile game community SDK (cn.emagsoftware.gamecommunity.api). No network:
 * it records every call so a test can check what the adapter did.
 */
package cn.emagsoftware.gamecommunity.api;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class GameCommunity {
    /** Calls made so far, as "name:arg,arg". */
    public static final List<String> calls = new ArrayList<String>();

    public static void initializeSDK(Activity activity, String appId, String key, String secret,
            String id, String packageName) {
        calls.add("initializeSDK:" + appId + "," + key + "," + secret + "," + id + "," + packageName);
    }

    public static void openAchievement(String id) {
        calls.add("openAchievement:" + id);
    }

    public static void commitScore(String board, int score) {
        calls.add("commitScore:" + board + "," + score);
    }

    public static void launchGameCommunity(Activity activity) {
        calls.add("launchGameCommunity");
    }

    public static void launchGameRecommend(Activity activity) {
        calls.add("launchGameRecommend");
    }

    /** No challenge runs here: null, as the SDK answers outside one. */
    public static String getCurrentChallengeId() {
        return null;
    }

    public static String getCurrentChallengeCrossId() {
        return null;
    }

    public static void exit() {
        calls.add("exit");
    }
}
