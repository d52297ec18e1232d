package me.gall.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.a.a.gameservice.PlayerManager;

import me.gall.sgp.android.common.TinybeeUtil;
import me.gall.tinybee.Logger;
import me.gall.verdandi.impl.SGP;

/** Registration and login reach Tinybee; a check-in's event is sent when the game pauses. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    @Test
    public void registrationCheckinAndLoginEvents() throws Exception {
        Logger.events.clear();
        PlayerManager.currentPlayer = null;     // a first start: no player kept from another test
        GameHarness h = GameHarness.launch();
        String id = PlayerManager.currentPlayer.getId();
        assertEquals("[sgpRegisterUser {SGPplayerID=" + id + ", appid=" + GameCanvas.APP_ID
                + ", type =" + PlayerManager.currentPlayer.getType() + "}]", names("sgp").toString());

        for (int day = 0; day < 3; day++) {
            if (day > 0) {
                SGP.clockOffset = day * 86400000L;
                h = GameHarness.relaunch();     // the next day: the player is found, a login
            }
            h.tap(25, 175);     // hub: check-in
            h.tap(90, 400);     // check in
            h.tap(250, 295);    // close the message
        }
        List<String> sgp = names("sgp");
        assertEquals(3, sgp.size());
        assertTrue(sgp.get(2), sgp.get(2).startsWith("sgpLoginUser {SGPplayerID=" + id + ","));
        assertTrue(names("Checkin").isEmpty());
        h.controller.pause();   // MainActivity.onPause flushes
        assertEquals(1, names("Checkin_3_day {time=").size());
    }

    /** A shorter getInstance before the full one still gives a wrapper that sends. */
    @Test
    public void shortGetInstanceSends() throws Exception {
        Field f = TinybeeUtil.class.getDeclaredField("tbUtil");
        f.setAccessible(true);
        f.set(null, null);
        Logger.events.clear();
        TinybeeUtil.getInstance(RuntimeEnvironment.getApplication()).tbSgpLoginUser("p1", "t", "a");
        assertEquals(1, names("sgpLoginUser {SGPplayerID=p1,").size());
    }

    private static List<String> names(String prefix) {
        List<String> out = new ArrayList<String>();
        for (String e : Logger.events) {
            if (e.startsWith(prefix)) {
                out.add(e);
            }
        }
        return out;
    }
}
