/*
 * Declares image creation, loading, drawing and disposal against the engine's Bitmap2 and Canvas
 * types, plus a GraphicsBuffer factory.
 */
package me.gall.verdandi;

import com.core.engine.graphics.Bitmap2;
import com.core.engine.graphics.Canvas;
import com.engine.core.ui.GraphicsBuffer;

import java.io.InputStream;

public interface IGraphics {
	/**
	 * Orientation codes 0 and 1; no method declared here takes them.
	 */
	static final int VERTICAL = 0;
	static final int HORIZONTAL = 1;
	
	/**
	 * createImage takes only a size, while createBlankImage and createBuffer also take an int
	 * color.
	 */
	public Bitmap2 createImage(int width, int height);
    public Bitmap2 loadImage(InputStream is, int type);
    public void draw(Canvas g, Bitmap2 image, int x, int y);
    public void drawRotated(Canvas g, Bitmap2 image, int angle, int xCenter, int yCenter);
    public void drawScaled(Canvas g, Bitmap2 image, int s32, int s33, int s34, int s35, boolean grayable);
    public void dispose(Bitmap2 image);
    public Bitmap2 loadImageFromPath(String path);
    public void drawRegion(Canvas g, Bitmap2 image, int tx, int ty, int tw);
    public void drawRegionScaled(Canvas g, Bitmap2 image, int x1, int x2, int width, int height);
	public Bitmap2 createBlankImage(int w, int h, int color);
	public GraphicsBuffer createBuffer(int width, int height, int color);
}
