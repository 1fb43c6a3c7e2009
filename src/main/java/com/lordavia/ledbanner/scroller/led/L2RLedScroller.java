/*
 * Scrolls the text in from the left edge one tile per frame until it has crossed the whole panel,
 * then starts over when the base class wraps moved to 0.
 */
package com.lordavia.ledbanner.scroller.led;

public class L2RLedScroller extends BaseLedScroller {
    @Override
    public void setTilesViewBox(int xTiles, int yTiles, int textXTiles, int textYTiles) {
        super.setTilesViewBox(xTiles, yTiles, textXTiles, textYTiles);
        from = -textXTiles;
        distance = xTiles + textXTiles;
    }

    public L2RLedScroller(int direction) {
        super(direction);
    }

    @Override
    public void updateFrame() {
        super.updateFrame();
        // With 10-tile text, moved 0 puts the text at column -10, fully off the left edge.
        moveTo = from + moved;
        pastStartX = moveTo;
        if (moveTo <= 0) pickupStartX = -moveTo; // cut invisible X position at left
        else pickupStartX = 0;
        if (moveTo + textXTiles > panelXTiles) pickupEndX = panelXTiles - moveTo + 1; //cut invisible X position at right;
        else pickupEndX = textXTiles;
    }
}
