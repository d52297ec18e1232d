/*
 * Opens message box 118 and confirm 152 straight on the popup host, with no feature behind them,
 * and checks the text they draw and which button hides them. For the confirm it also checks what
 * each answer does to the pending reward count. Text is read back after a full paint from the
 * Robolectric canvas shadow's record of drawn strings.
 */
package me.gall.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyCanvas;

import com.a.a.trial.WonderlandScreen;

/** Message box 118 and confirm 152 on the popup host, as the features open them. */
@RunWith(RobolectricTestRunner.class)
public class DialogTest {
    static void open(GameHarness h, int screen, int textId) {
        // setScreen picks the screen and its text id, and enter shows the host. settle then runs
        // the loop until the task queue drains, so the dialog is laid out before it is painted or
        // tapped.
        GameCanvas.mainScreen.setScreen(screen, textId);
        GameCanvas.mainScreen.enter(-1, GameCanvas.fadeSprites[0], GameCanvas.fadeSprites[1]);
        h.settle();
    }

    /** The text drawn on the screen, all pieces joined. */
    static String shownText() {
        // A new canvas for each call keeps the text history to this one paint. A '|' follows each
        // piece, so a contains check on "|A|B|" matches whole pieces in that order.
        Canvas c = new Canvas(Bitmap.createBitmap(GameCanvas.WIDTH, GameCanvas.HEIGHT, Bitmap.Config.ARGB_8888));
        GameCanvas.paint(c);
        ShadowLegacyCanvas s = (ShadowLegacyCanvas) Shadow.extract(c);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.getTextHistoryCount(); i++) {
            sb.append(s.getDrawnTextEvent(i).text).append('|');
        }
        return sb.toString();
    }

    @Test
    public void messageShowsItsTextAndClosesOnItsButton() throws Exception {
        GameHarness h = GameHarness.launch();
        open(h, 118, 6980);
        assertTrue(shownText().contains("|The limited trial is not open now.|OK|"));
        // The right-hand button at (254, 297) is OK on 118 and Yes on 152.
        h.tap(254, 297);
        assertFalse(GameCanvas.mainScreen.visible);
    }

    /** 6975 is the bag's question: yes drops the pending rewards, no keeps them. */
    @Test
    public void confirmReportsYesOrNo() throws Exception {
        GameHarness h = GameHarness.launch();
        // The pending list gets one node and its count is set to 1 by hand, so a yes has something
        // to drop.
        WonderlandScreen.initPending();
        WonderlandScreen.pendingList.insertAfter(ItemData.acquire());
        WonderlandScreen.pendingCount = 1;
        open(h, 152, 6975);
        String shown = shownText();
        assertTrue(shown.contains("|Leave now? Pending rewards will be lost.|Yes|"));
        // No is drawn last.
        assertTrue(shown.endsWith("|No|"));
        // (72, 297) is No: the dialog hides and the count stays 1.
        h.tap(72, 297);
        assertFalse(GameCanvas.mainScreen.visible);
        assertEquals(1, WonderlandScreen.pendingCount);
        // No hid the dialog, so it is opened again to try Yes, which brings the count to 0.
        open(h, 152, 6975);
        h.tap(254, 297);
        assertFalse(GameCanvas.mainScreen.visible);
        assertEquals(0, WonderlandScreen.pendingCount);
    }
}
