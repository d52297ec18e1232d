package me.gall.game;

import java.io.File;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

/**
 * The README's start command: launches the game, feeds the taps of -Dtaps="x,y x,y ..." one step
 * each, and writes target/screens/NN.png after every step (00 before the first tap).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameStart {
    /** The screen that takes input: the popup host's while it is visible, else the root's active one. */
    static int shown() {
        Widget w = GameCanvas.mainScreen.visible ? GameCanvas.mainScreen : GameCanvas.rootScreen;
        while (w.activeChild >= 0 && w.children[w.activeChild] != null) {
            w = w.children[w.activeChild];
        }
        return w.screenId;
    }

    @Test
    public void run() throws Exception {
        File dir = new File("target/screens");
        dir.mkdirs();
        ShadowLog.stream = new PrintStream(new File(dir, "log.txt"), "UTF-8");
        GameHarness h = GameHarness.launch();
        h.writeScreen(new File(dir, "00.png"));
        String taps = System.getProperty("taps", "").trim();
        int n = 0;
        for (String t : taps.isEmpty() ? new String[0] : taps.split("\\s+")) {
            String[] xy = t.split(",");
            h.tap(Integer.parseInt(xy[0]), Integer.parseInt(xy[1]));
            h.writeScreen(new File(dir, String.format("%02d.png", ++n)));
            System.out.println("step " + n + ": tap " + t + " -> state " + GameCanvas.gameState
                    + ", screen " + shown());
        }
    }
}
