package com.core.engine.graphics;

import android.graphics.Paint;
import android.graphics.Rect;

/**
 * J2ME-style drawing over an android.graphics.Canvas: int colours, a replaceable clip, anchors
 * (TOP 16, BOTTOM 32, BASELINE 64, LEFT 4, RIGHT 8, HCENTER 1, VCENTER 2; 0 means TOP|LEFT) and
 * text in the default font.
 */
public class Canvas {
    public static final int HCENTER = 1;
    public static final int VCENTER = 2;
    public static final int LEFT = 4;
    public static final int RIGHT = 8;
    public static final int TOP = 16;
    public static final int BOTTOM = 32;
    public static final int BASELINE = 64;

    /** Text size used when the style gives none. */
    public static final int DEFAULT_TEXT_SIZE = 16;

    private final android.graphics.Canvas canvas;
    private final Paint paint = new Paint();
    private final Paint imagePaint = new Paint();
    private final Rect src = new Rect();
    private final Rect dst = new Rect();
    /** Save count at construction; setClip restores to it and saves once more for the new clip. */
    private final int clipBase;
    private int color;

    public Canvas(android.graphics.Canvas canvas) {
        this.canvas = canvas;
        paint.setAntiAlias(true);
        paint.setTextSize(DEFAULT_TEXT_SIZE);
        clipBase = canvas.getSaveCount();
        setColor(0);
    }

    public int getWidth() {
        return canvas.getWidth();
    }

    public int getHeight() {
        return canvas.getHeight();
    }

    /** 0xRRGGBB is opaque; a value with a nonzero top byte keeps that alpha (0xAARRGGBB). */
    public void setColor(int rgb) {
        color = rgb;
        paint.setColor((rgb >>> 24) == 0 ? rgb | 0xFF000000 : rgb);
    }

    public int getColor() {
        return color;
    }

    /**
     * Selects the text style: a positive style is the text size in pixels, anything else the
     * default size.
     */
    public void setStyle(int style) {
        paint.setTextSize(style > 0 ? style : DEFAULT_TEXT_SIZE);
    }

    /** Replaces the clip (J2ME setClip, not an intersection). */
    public void setClip(int x, int y, int w, int h) {
        canvas.restoreToCount(clipBase);
        canvas.save();
        canvas.clipRect(x, y, x + w, y + h);
    }

    public void fillRect(int x, int y, int w, int h) {
        if (w <= 0 || h <= 0) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(x, y, x + w, y + h, paint);
    }

    /** Solid fill of a box; the same as fillRect. */
    public void fillBox(int x, int y, int w, int h) {
        fillRect(x, y, w, h);
    }

    /** Outline covering (x, y) to (x + w, y + h), as in J2ME. */
    public void drawRect(int x, int y, int w, int h) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        canvas.drawRect(x + 0.5f, y + 0.5f, x + w + 0.5f, y + h + 0.5f, paint);
        paint.setStyle(Paint.Style.FILL);
    }

    public void drawLine(int x1, int y1, int x2, int y2) {
        paint.setStrokeWidth(1);
        canvas.drawLine(x1 + 0.5f, y1 + 0.5f, x2 + 0.5f, y2 + 0.5f, paint);
    }

    public void drawImage(Bitmap2 img, int x, int y, int anchor) {
        if (img == null) {
            return;
        }
        drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), 0, x, y, anchor);
    }

    /**
     * Draws the part (sx, sy, sw, sh) of img at (x, y) by anchor. transform: 0 none, 1 flipped
     * vertically, 2 mirrored horizontally, 3 both.
     */
    public void drawRegion(Bitmap2 img, int sx, int sy, int sw, int sh, int transform,
                           int x, int y, int anchor) {
        if (img == null || sw <= 0 || sh <= 0) {
            return;
        }
        x = alignX(x, sw, anchor);
        y = alignY(y, sh, anchor);
        src.set(sx, sy, sx + sw, sy + sh);
        dst.set(x, y, x + sw, y + sh);
        if (transform == 0) {
            canvas.drawBitmap(img.bitmap, src, dst, imagePaint);
            return;
        }
        canvas.save();
        canvas.scale((transform & 2) != 0 ? -1 : 1, (transform & 1) != 0 ? -1 : 1,
                x + sw / 2f, y + sh / 2f);
        canvas.drawBitmap(img.bitmap, src, dst, imagePaint);
        canvas.restore();
    }

    public void drawString(String s, int x, int y, int anchor) {
        if (s == null) {
            return;
        }
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        x = alignX(x, stringWidth(s), anchor);
        int baseline;
        if ((anchor & BASELINE) != 0) {
            baseline = y;
        } else if ((anchor & BOTTOM) != 0) {
            baseline = y - fm.descent;
        } else if ((anchor & VCENTER) != 0) {
            baseline = y - (fm.ascent + fm.descent) / 2;
        } else {
            baseline = y - fm.ascent;
        }
        paint.setStyle(Paint.Style.FILL);
        canvas.drawText(s, x, baseline, paint);
    }

    /** Width in pixels of s in the current style. */
    public int stringWidth(String s) {
        return s == null ? 0 : (int) Math.ceil(paint.measureText(s));
    }

    /** Line height in pixels of the current style. */
    public int getFontHeight() {
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        return fm.descent - fm.ascent;
    }

    private static int alignX(int x, int w, int anchor) {
        if ((anchor & HCENTER) != 0) {
            return x - w / 2;
        }
        if ((anchor & RIGHT) != 0) {
            return x - w;
        }
        return x;
    }

    private static int alignY(int y, int h, int anchor) {
        if ((anchor & VCENTER) != 0) {
            return y - h / 2;
        }
        if ((anchor & BOTTOM) != 0) {
            return y - h;
        }
        return y;
    }
}
