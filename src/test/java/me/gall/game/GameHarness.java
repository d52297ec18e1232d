package me.gall.game;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.MotionEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import com.a.a.gameservice.PlayerManager;

import me.gall.verdandi.APIBridge;
import me.gall.verdandi.impl.SGP;

/** Starts MainActivity under Robolectric and steps the game as a user would: a tap, then the loop. */
public class GameHarness {
    public ActivityController<MainActivity> controller;
    public MainActivity activity;

    /** A fresh game service, then the Activity up to resumed. */
    public static GameHarness launch() throws Exception {
        ((SGP) APIBridge.getSgp()).reset();
        SGP.clockOffset = 0;
        PlayerManager.currentPlayer = null;
        return relaunch();
    }

    /** Starts the Activity again on the same files and the same service. */
    public static GameHarness relaunch() {
        GameHarness h = new GameHarness();
        h.controller = Robolectric.buildActivity(MainActivity.class).setup();
        h.activity = h.controller.get();
        h.settle();
        return h;
    }

    /** Runs the game loop until the task queue is empty, then a few more ticks. */
    public void settle() {
        for (int i = 0; i < 40; i++) {
            GameCanvas.taskRunner.awaitIdle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(MainActivity.FRAME_MS));
        }
    }

    /** A tap at (x, y) on the 320 x 480 screen (down and up), then the loop. */
    public void tap(int x, int y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
        settle();
    }

    /** A drag from (x1, y1) to (x2, y2), one tick after the down and the move, then the loop. */
    public void drag(int x1, int y1, int x2, int y2) {
        touch(MotionEvent.ACTION_DOWN, x1, y1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(MainActivity.FRAME_MS));
        touch(MotionEvent.ACTION_MOVE, x2, y2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(MainActivity.FRAME_MS));
        touch(MotionEvent.ACTION_UP, x2, y2);
        settle();
    }

    void touch(int action, int x, int y) {
        MainActivity.GameView v = activity.view;
        float sx = v.getWidth() > 0 ? v.getWidth() / (float) GameCanvas.WIDTH : 1f;
        float sy = v.getHeight() > 0 ? v.getHeight() / (float) GameCanvas.HEIGHT : 1f;
        MotionEvent e = MotionEvent.obtain(0, 0, action, x * sx, y * sy, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /** The screen as the player sees it. */
    public Bitmap screenshot() {
        Bitmap b = Bitmap.createBitmap(GameCanvas.WIDTH, GameCanvas.HEIGHT, Bitmap.Config.ARGB_8888);
        GameCanvas.paint(new android.graphics.Canvas(b));
        return b;
    }

    public void writeScreen(File f) throws Exception {
        f.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(f);
        screenshot().compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }
}
