package me.gall.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.a.a.gameservice.PlayerManager;
import com.a.a.gameservice.SgpClient;

/** The launcher starts the game, connects, loads the player and opens the hub. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launchOpensTheHub() throws Exception {
        GameHarness.launch();
        assertEquals(GameCanvas.STATE_HUB, GameCanvas.gameState);
        assertEquals(46, GameCanvas.rootScreen.screenId);
        assertTrue(SgpClient.isOnline());
        assertNotNull(PlayerManager.currentPlayer);
    }

    /** A drag scrolls the check-in list and is no tap; a tap acts on release (the hub's Sign). */
    @Test
    public void dragScrollsTheCheckinListWithoutATap() throws Exception {
        GameHarness h = GameHarness.launch();
        h.tap(25, 175);
        Widget checkin = GameCanvas.rootScreen.children[0];
        assertEquals(82, checkin.screenId);
        h.drag(160, 330, 160, 130);
        assertTrue(checkin.scrollPane.scrollPos < 0);
        assertEquals(-1, checkin.scrollPane.getSelectedIndex());
    }
}
