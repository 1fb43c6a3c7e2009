/*
 * Places the text centred horizontally once, in setTilesViewBox(); the inherited updateFrame()
 * never recomputes moveTo, so the text stays put.
 */
package com.lordavia.ledbanner.scroller.led;

public class FixLedScroller extends BaseLedScroller {
    public FixLedScroller(int direction) {
        super(direction);
    }

    @Override
    public void setTilesViewBox(int panelXTiles, int panelVTiles, int textXTiles, int textYTiles) {
        super.setTilesViewBox(panelXTiles, panelVTiles, textXTiles, textYTiles);
        from = panelXTiles;
        distance = panelXTiles + textXTiles;
        // A 20-tile panel with 30-tile text gives moveTo -5, so the first 5 text columns are
        // skipped.
        moveTo = (panelXTiles - textXTiles) / 2;
        pastStartX = moveTo;
        if (moveTo <= 0) pickupStartX = -moveTo; // cut invisible X position at left
        else pickupStartX = 0;
        if (moveTo + textXTiles > panelXTiles) pickupEndX = panelXTiles - moveTo + 1; //cut invisible X position at right;
        else pickupEndX = textXTiles;
    }
}
