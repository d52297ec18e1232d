package me.gall.verdandi;

import com.engine.core.ui.GraphicsBuffer;
import com.engine.core.ui.Canvas;

import java.io.InputStream;

/**
 * APIBridge.getGraphics loads this from me.gall.verdandi.impl.Graphics.
 */
public interface IGraphics {
	/**
	 * Orientation values: VERTICAL is 0 and HORIZONTAL is 1.
	 */
	static final int VERTICAL = 0;
	static final int HORIZONTAL = 1;
	
	public com.engine.core.ui.Bitmap2 createImage(int width, int height);
    public com.engine.core.ui.Bitmap2 loadImage(InputStream is, int type);
    public void draw(Canvas g, com.engine.core.ui.Bitmap2 image, int x, int y);
    public void drawRotated(Canvas g, com.engine.core.ui.Bitmap2 image, int angle, int xCenter, int yCenter);
    public void drawScaled(Canvas g, com.engine.core.ui.Bitmap2 image, int s32, int s33, int s34, int s35, boolean grayable);
    public void dispose(com.engine.core.ui.Bitmap2 image);
    public com.engine.core.ui.Bitmap2 loadImageFromPath(String path);
    public void drawRegion(Canvas g, com.engine.core.ui.Bitmap2 image, int tx, int ty, int tw);
    public void drawRegionScaled(Canvas g, com.engine.core.ui.Bitmap2 image, int x1, int x2, int width, int height);
	/**
	 * Unlike createImage, this overload and createBuffer take a fill colour as an int.
	 */
	public com.engine.core.ui.Bitmap2 createBlankImage(int w, int h, int color);
	public GraphicsBuffer createBuffer(int width, int height, int color);
}
