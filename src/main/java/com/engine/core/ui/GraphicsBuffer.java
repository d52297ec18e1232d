package com.engine.core.ui;

/**
 * An off-screen buffer as me.gall.verdandi.IGraphics.createBuffer returns it. Only the type is
 * used.
 */
public class GraphicsBuffer {
}
