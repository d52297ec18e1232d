package me.gall.game;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.core.engine.graphics.Bitmap2;
import com.core.engine.graphics.Canvas;

/** Frames a sprite definition gives their own rectangle (the full-panel backdrops) are cut from it. */
@RunWith(RobolectricTestRunner.class)
public class SpriteTest {
    int[] cut;

    @Test
    public void listedFramesUseTheirOwnRectangleOthersTheGrid() throws Exception {
        GameHarness.launch();                   // reads the definitions from data.json
        Sprite zz = new Sprite(105, 105, 0, Bitmap2.load("/zz_bj"), true); // as 122 and 184 load it
        Canvas c = new Canvas(new android.graphics.Canvas()) {
            @Override
            public void drawRegion(Bitmap2 img, int sx, int sy, int sw, int sh, int t, int x, int y, int a) {
                cut = new int[] { sx, sy, sw, sh, x, y, a };
            }
        };
        zz.drawFrame(c, 29, 0, 0, 0);
        assertArrayEquals(new int[] { 0, 720, 320, 480, 0, 0, 20 }, cut);
        GameCanvas.uiSprite.drawFrame(c, 160, 160, 240, 0);
        assertArrayEquals(new int[] { 300, 720, 320, 480, 160, 240, 3 }, cut);
        zz.drawFrame(c, 30, 5, 6, 0);
        assertArrayEquals(new int[] { 600, 270, 100, 90, 5, 6, 20 }, cut);
    }
}
