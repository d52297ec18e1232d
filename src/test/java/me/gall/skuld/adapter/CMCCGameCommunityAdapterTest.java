/*
 * Checks that SNSPlatformManager picks the CMCC adapter from the manifest metadata. Adapter calls
 * must then reach GameCommunity in order and with the right arguments, read back from its static
 * calls list.
 */
package me.gall.skuld.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import cn.emagsoftware.gamecommunity.api.GameCommunity;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.opensocial.models.skuld.Achievement;
import org.opensocial.models.skuld.Score;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import me.gall.skuld.SNSPlatformManager;

/** The CMCC adapter, named in the manifest, pads its key to 12 and forwards scores and panels. */
@RunWith(RobolectricTestRunner.class)
public class CMCCGameCommunityAdapterTest {
    @Test
    public void keyPaddingScoreAchievementAndPanels() throws Exception {
        Activity a = Robolectric.buildActivity(Activity.class).get();
        // Must come before initialize, which reads this metadata to choose the adapter.
        shadowOf(a.getPackageManager()).getInternalMutablePackageInfo(a.getPackageName())
                .applicationInfo.metaData.putString("SKULD_ADAPTER_NAME", "CMCCGameCommunity");
        Map<String, String> config = new HashMap<String, String>();
        config.put("key", "12345");
        config.put("secret", "s");
        config.put("id", "9");
        // The calls list is static and lives across tests, so it is emptied before initialize
        // records initializeSDK.
        GameCommunity.calls.clear();
        SNSPlatformManager.initialize(a, "app1", config);
        SNSPlatformAdapter cmcc = SNSPlatformManager.getAdapter();

        cmcc.updateScore(score(3, 120));
        cmcc.updateAchievement(new Achievement("7"));
        cmcc.showPanel(0);
        cmcc.showPanel(1);
        cmcc.showPanel(2);
        // The key "12345" arrives as "000000012345", left-padded with seven zeros to 12
        // characters. showPanel(2) adds no entry.
        assertEquals("[initializeSDK:app1,000000012345,s,9," + a.getPackageName()
                + ", commitScore:3,120, openAchievement:7, launchGameCommunity, launchGameRecommend]",
                GameCommunity.calls.toString());
    }

    /**
     * The board number set in hTw shows up as commitScore's first argument.
     */
    private static Score score(int board, int value) {
        Score s = new Score();
        s.hTw = board;
        s.score = value;
        return s;
    }
}
