package me.gall.game;

import com.core.engine.graphics.Canvas;

/**
 * A timed group of sprites and icon frames that plays for a fixed number of ticks. Each entry is
 * shown from its start tick for its duration and moves in a straight line from (x0, y0) to
 * (x1, y1) over its own move window. Entry positions are absolute; draw adds only its offset.
 * It counts as a Sprite: advance() steps one tick and sets done at the end.
 */
public class SpriteGroup extends Sprite {
    final Sprite[] sprites;
    /** Fixed frame of each entry, or -1 to play the sprite's own animation. */
    final int[] frames;
    /** Per entry: x0, y0, x1, y1, start, duration, move start, move duration. */
    final int[][] paths;
    int count;
    /** Length in ticks. */
    final int length;
    /** Passed by every caller as -1; kept. */
    final int k;
    /** Ticks played. */
    int tick;

    public SpriteGroup(int entries, int lengthTicks, int k) {
        this.sprites = new Sprite[entries];
        this.frames = new int[entries];
        this.paths = new int[entries][];
        this.length = lengthTicks;
        this.k = k;
        this.anim = 0;
    }

    /** An animated sprite shown from tick start for dur ticks, moving during start2 .. start2 + dur2. */
    public void addTimed(Sprite s, int x0, int y0, int x1, int y1, int start, int dur, int start2, int dur2) {
        add(s, -1, new int[] {x0, y0, x1, y1, start, dur, start2, dur2});
    }

    /** An animated sprite shown for the whole group, moving from (x0, y0) to (x1, y1). */
    public void addSprite(Sprite s, int x0, int y0, int x1, int y1) {
        add(s, -1, new int[] {x0, y0, x1, y1, 0, length, 0, length});
    }

    /** One frame of an icon sheet, fixed at (x, y) for the whole group. */
    public void addIcon(Sprite sheet, int frame, int x, int y) {
        add(sheet, frame, new int[] {x, y, x, y, 0, length, 0, length});
    }

    /** One frame of an icon sheet moving from (x0, y0) to (x1, y1) over the whole group. */
    public void addMovingIcon(Sprite sheet, int frame, int x0, int y0, int x1, int y1) {
        add(sheet, frame, new int[] {x0, y0, x1, y1, 0, length, 0, length});
    }

    private void add(Sprite s, int frame, int[] path) {
        if (count < sprites.length) {
            sprites[count] = s;
            frames[count] = frame;
            paths[count] = path;
            count++;
        }
    }

    private boolean active(int i) {
        return tick >= paths[i][4] && tick < paths[i][4] + paths[i][5];
    }

    public void advance() {
        if (done) {
            return;
        }
        for (int i = 0; i < count; i++) {
            if (frames[i] < 0 && sprites[i] != null && active(i)) {
                sprites[i].advance();
            }
        }
        if (++tick >= length) {
            done = true;
        }
    }

    public void reset() {
        tick = 0;
        done = false;
    }

    public void draw(Canvas c, int dx, int dy) {
        for (int i = 0; i < count; i++) {
            if (sprites[i] == null || !active(i)) {
                continue;
            }
            int[] p = paths[i];
            int t = Math.max(0, Math.min(tick - p[6], p[7]));
            int x = p[7] > 0 ? p[0] + (p[2] - p[0]) * t / p[7] : p[2];
            int y = p[7] > 0 ? p[1] + (p[3] - p[1]) * t / p[7] : p[3];
            sprites[i].drawFrame(c, frames[i] >= 0 ? frames[i] : sprites[i].currentFrame(), x + dx, y + dy, 0);
        }
    }

    public void release() {
        done = true;
    }
}
