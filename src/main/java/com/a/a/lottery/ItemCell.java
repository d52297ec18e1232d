/*
 * Draws one prize in the horizontal prize list as its unit icon; clicks do nothing.
 */
package com.a.a.lottery;

import com.core.engine.graphics.Canvas;
import com.core.engine.ui.ScrollItem;

import java.util.Vector;

import me.gall.game.Button2;
import me.gall.game.Codes;
import me.gall.game.GameCanvas;

/**
 * Renders individual items in the lottery result display.
 */
public class ItemCell implements ScrollItem, Codes {

    private static final int OFFSET_X = 40;
    private static final int OFFSET_Y = 47;
    private Button2 item;

    public ItemCell(Button2 item) {
        this.item = item;
    }

    @Override
    public void onClick(int x, int y) {
    }

    @Override
    public void paint(Canvas canvas, int x, int y, int width, int height,
                        Vector list, int index, boolean selected, int scrollPos, int visibleIndex) {
        // Column 14 of the prize's itemTable row is looked up in column 48 of unitTable, and that
        // row's columns 3 and 4 are what drawUnit draws, placed 40 right and 47 down from the cell
        // origin.
        int unitIndex = GameCanvas.findRow(
                GameCanvas.itemTable[item.itemId.intValue()][14],
                GameCanvas.unitTable, 48);

        GameCanvas.drawUnit(canvas,
                GameCanvas.unitTable[unitIndex][3],
                GameCanvas.unitTable[unitIndex][4],
                x + OFFSET_X, y + OFFSET_Y);
    }
}
