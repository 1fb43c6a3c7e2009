/*
 * Right-to-left scroller: the text starts just beyond the right edge and slides left until it has
 * fully left the panel, and the visible text columns are recomputed each frame.
 */
package com.lordavia.ledbanner.scroller.led;

public class R2LLedScroller extends BaseLedScroller {
    @Override
    public void setTilesViewBox(int xTiles, int yTiles, int textXTiles, int textYTiles) {
        super.setTilesViewBox(xTiles, yTiles, textXTiles, textYTiles);
        from = xTiles;
        // Total travel is the panel width plus the text width, in tiles.
        distance = xTiles + textXTiles;
    }

    public R2LLedScroller(int direction) {
        super(direction);
    }

    @Override
    public void updateFrame() {
        super.updateFrame();
        moveTo = from - moved;
        pastStartX = moveTo;
        // For example, a moveTo of -20 means the first 20 text columns are past the left edge, so
        // drawing starts at text column 20.
        if (moveTo <= 0) pickupStartX = -moveTo; // cut invisible X position at left
        else pickupStartX = 0;
        if (moveTo + textXTiles > panelXTiles) pickupEndX = panelXTiles - moveTo + 1; //cut invisible X position at right;
        else pickupEndX = textXTiles;
    }
}
