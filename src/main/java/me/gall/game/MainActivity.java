package me.gall.game;

import java.util.HashMap;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import me.gall.skuld.SNSPlatformManager;

/**
 * The launcher: starts the SNS platform and the game, shows the game view and runs the game loop
 * (one GameCanvas.tick every FRAME_MS on the main looper while resumed). Saves on pause.
 */
public class MainActivity extends Activity {
    /** Time between two game ticks. */
    public static final int FRAME_MS = 50;

    GameView view;
    final Handler handler = new Handler();
    boolean running;

    final Runnable loop = new Runnable() {
        public void run() {
            if (running) {
                view.step();
                handler.postDelayed(this, FRAME_MS);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SNSPlatformManager.initialize(this, GameCanvas.APP_ID, new HashMap<String, String>());
        GameCanvas.start(this);
        view = new GameView(this);
        setContentView(view);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SNSPlatformManager.onResume();
        running = true;
        handler.removeCallbacks(loop);
        handler.postDelayed(loop, FRAME_MS);
    }

    @Override
    protected void onPause() {
        running = false;
        handler.removeCallbacks(loop);
        GameCanvas.save();
        Analytics.flush();
        SNSPlatformManager.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        SNSPlatformManager.onDestroy();
        super.onDestroy();
    }

    /**
     * Draws GameCanvas scaled from 320 x 480 to the view, and passes the pointer on as
     * GameCanvas.touchX/touchY in game coordinates while it is down, and touchReleased when it
     * goes up.
     */
    public static class GameView extends View {
        public GameView(Context context) {
            super(context);
            setFocusable(true);
        }

        /** One game tick, then a redraw; while a task runs, the tick waits for the next frame. */
        public void step() {
            if (GameCanvas.taskRunner.lock.tryLock()) {
                GameCanvas.tick();
                GameCanvas.taskRunner.lock.unlock();
            }
            invalidate();
        }

        @Override
        protected void onDraw(android.graphics.Canvas canvas) {
            canvas.save();
            if (getWidth() > 0 && getHeight() > 0) {
                canvas.scale(getWidth() / (float) GameCanvas.WIDTH, getHeight() / (float) GameCanvas.HEIGHT);
            }
            GameCanvas.paint(canvas);
            canvas.restore();
        }

        @Override
        public boolean onTouchEvent(MotionEvent e) {
            int action = e.getAction();
            if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE
                    || action == MotionEvent.ACTION_UP) {
                float sx = getWidth() > 0 ? GameCanvas.WIDTH / (float) getWidth() : 1f;
                float sy = getHeight() > 0 ? GameCanvas.HEIGHT / (float) getHeight() : 1f;
                GameCanvas.touchX = (int) (e.getX() * sx);
                GameCanvas.touchY = (int) (e.getY() * sy);
                GameCanvas.touchReleased = action == MotionEvent.ACTION_UP;
            }
            return true;
        }
    }
}
