package com.core.engine.graphics;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * An image: wraps an android.graphics.Bitmap.
 */
public class Bitmap2 {
    /** Where load reads from; GameCanvas sets it at start. */
    public static AssetManager assets;

    public final Bitmap bitmap;

    public Bitmap2(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * Loads the asset "path.png" ("/Lottery" reads asset "Lottery.png"); a path that already ends
     * in ".png" is read as it is.
     */
    public static Bitmap2 load(String path) throws IOException {
        String name = path.startsWith("/") ? path.substring(1) : path;
        if (!name.endsWith(".png")) {
            name = name + ".png";
        }
        if (assets == null) {
            throw new IOException("no assets for " + name);
        }
        InputStream in = assets.open(name);
        try {
            Bitmap b = BitmapFactory.decodeStream(in);
            if (b == null) {
                throw new IOException("not an image: " + name);
            }
            return new Bitmap2(b);
        } finally {
            in.close();
        }
    }

    /** Builds an image from ARGB pixels; without alpha every pixel is made opaque. */
    public static Bitmap2 fromPixels(int[] argb, int w, int h, boolean alpha) {
        if (w <= 0 || h <= 0) {
            // An empty area has no image; drawImage skips null.
            return null;
        }
        int[] px = argb;
        if (!alpha) {
            px = new int[w * h];
            for (int i = 0; i < px.length; i++) {
                px[i] = argb[i] | 0xFF000000;
            }
        }
        return new Bitmap2(Bitmap.createBitmap(px, w, h, Bitmap.Config.ARGB_8888));
    }

    public int getWidth() {
        return bitmap.getWidth();
    }

    public int getHeight() {
        return bitmap.getHeight();
    }
}
