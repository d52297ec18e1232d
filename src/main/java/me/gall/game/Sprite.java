package me.gall.game;

import com.core.engine.graphics.Bitmap2;
import com.core.engine.graphics.Canvas;

/**
 * An animated sprite cut from one image.
 * <p>
 * Sprite definition {@code def} lays a grid of frames over the image from
 * {@code defs[def] = {frameW, frameH[, framesPerAnim[, anchor]]}}: frames are numbered left to
 * right, then top to bottom. Animation {@code a} plays frames {@code a * framesPerAnim} to
 * {@code a * framesPerAnim + framesPerAnim - 1} (framesPerAnim 0 or absent: one animation of all
 * frames; an animation past the last frame plays all frames). {@code anchor} is the J2ME anchor
 * frames are drawn by (absent or 0: 20, TOP|LEFT; 3 centres them on the point). A missing or null
 * row makes the whole image one frame. A frame number past the last frame wraps around.
 * After the four fields a row may list frames that have their own rectangle in the image, six ints
 * each: {@code frame, x, y, w, h, anchor} (anchor 0: the definition's); such a frame is cut from
 * that rectangle instead of the grid (the Wonderland and trial screens' full-panel backdrops).
 * <p>
 * Each {@link #advance()} shows the next frame. A looping sprite starts over after its last
 * frame; a play-once sprite stops on its last frame and sets {@link #done}.
 */
public class Sprite {
    /** Frame layouts by sprite definition number; GameCanvas fills it from the data file. */
    public static int[][] defs = new int[0][];

    /** True once a play-once animation has shown its last frame (always for no animation). */
    public boolean done;
    /** Set by whoever moves the sprite (actors). */
    public boolean moving;
    public int x;
    public int y;

    Bitmap2 image;
    int def;
    int anim;
    boolean loop;
    /** Position in the current animation. */
    int frame;

    /** For subclasses that draw something else (SpriteGroup). */
    protected Sprite() {
    }

    /**
     * @param def sprite definition (row of defs)
     * @param sameDef the same number as def in every call; not used
     * @param anim first animation, -1 for none (the sheet is only drawn by frame number)
     * @param img the image the frames are cut from
     * @param loop true loops the animation, false plays it once
     */
    public Sprite(int def, int sameDef, int anim, Bitmap2 img, boolean loop) {
        this.def = def;
        this.anim = anim;
        this.image = img;
        this.loop = loop;
        this.done = anim < 0;
    }

    private int[] layout() {
        return def >= 0 && def < defs.length ? defs[def] : null;
    }

    public int frameWidth(int frame) {
        int[] l = layout();
        return l != null ? l[0] : image != null ? image.getWidth() : 0;
    }

    public int frameHeight(int frame) {
        int[] l = layout();
        return l != null ? l[1] : image != null ? image.getHeight() : 0;
    }

    /** Number of frames in the image. */
    public int frameCount() {
        if (image == null) {
            return 0;
        }
        int[] l = layout();
        if (l == null || l[0] <= 0 || l[1] <= 0) {
            return 1;
        }
        return Math.max(1, (image.getWidth() / l[0]) * (image.getHeight() / l[1]));
    }

    private int anchor() {
        int[] l = layout();
        return l != null && l.length > 3 && l[3] != 0 ? l[3] : 20;
    }

    private int framesPerAnim() {
        int[] l = layout();
        return l != null && l.length > 2 ? l[2] : 0;
    }

    private int animStart() {
        int n = framesPerAnim();
        return n > 0 && anim >= 0 && anim * n < frameCount() ? anim * n : 0;
    }

    private int animLength() {
        int n = framesPerAnim();
        int total = frameCount();
        if (n > 0 && anim >= 0 && anim * n < total) {
            return Math.min(n, total - anim * n);
        }
        return Math.max(1, total);
    }

    /** Frame number the animation shows now. */
    public int currentFrame() {
        return animStart() + frame;
    }

    /** Shows the next frame of the animation. */
    public void advance() {
        if (image == null) {
            // Nothing to play: a sprite without an image counts as finished.
            done = true;
            return;
        }
        if (done) {
            return;
        }
        frame++;
        if (frame >= animLength()) {
            if (loop) {
                frame = 0;
            } else {
                frame = animLength() - 1;
                done = true;
            }
        }
    }

    /** Back to the first frame. */
    public void reset() {
        frame = 0;
        done = anim < 0;
    }

    /** Drops the image; the sprite draws nothing afterwards. */
    public void release() {
        image = null;
        done = true;
    }

    public void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    /** Draws the current frame at the sprite's position plus (dx, dy). */
    public void draw(Canvas c, int dx, int dy) {
        if (anim >= 0) {
            drawFrame(c, currentFrame(), x + dx, y + dy, 0);
        }
    }

    /** Draws the current frame at (x, y) by the given anchor instead of the definition's. */
    public void drawCurrent(Canvas c, int x, int y, int anchor) {
        if (anim >= 0) {
            drawRegion(c, currentFrame(), x, y, 0, anchor);
        }
    }

    /**
     * Draws one frame at (x, y). transform: 0 none, 1 flipped vertically, 2 mirrored
     * horizontally, 3 both.
     */
    public void drawFrame(Canvas c, int frame, int x, int y, int transform) {
        drawRegion(c, frame, x, y, transform, anchor());
    }

    /** The same as drawFrame(c, frame, x, y, 0); note the order (x, y, frame). */
    public void drawFrame(Canvas c, int x, int y, int frame) {
        drawFrame(c, frame, x, y, 0);
    }

    private void drawRegion(Canvas c, int frame, int x, int y, int transform, int anchor) {
        if (image == null || frame < 0) {
            return;
        }
        frame %= frameCount();
        int[] l = layout();
        for (int i = 4; l != null && i + 5 < l.length; i += 6) {
            if (l[i] == frame) {
                c.drawRegion(image, l[i + 1], l[i + 2], l[i + 3], l[i + 4], transform, x, y, l[i + 5] != 0 ? l[i + 5] : anchor);
                return;
            }
        }
        int fw = Math.min(frameWidth(frame), image.getWidth());
        int fh = Math.min(frameHeight(frame), image.getHeight());
        int cols = Math.max(1, image.getWidth() / Math.max(1, fw));
        c.drawRegion(image, (frame % cols) * fw, (frame / cols) * fh, fw, fh, transform, x, y, anchor);
    }

    /**
     * Draws button art (frame) at (x, y), one pixel lower and to the right while the touch is in
     * the button's rectangle rect {x, y, w, h}. w and n are not used.
     */
    public void drawButton(Canvas c, Widget w, int[] rect, int x, int y, int frame, int n) {
        int d = rect != null && GameCanvas.touchX >= 0
                && GameCanvas.hitTest(rect[0], rect[1], rect[2], rect[3]) ? 1 : 0;
        drawFrame(c, frame, x + d, y + d, 0);
    }
}
