package com.core.engine.ui;

import java.util.Vector;

/**
 * The entries of a ScrollPane (ScrollItem elements).
 */
public class ScrollItems {
    public Vector items = new Vector();
}
