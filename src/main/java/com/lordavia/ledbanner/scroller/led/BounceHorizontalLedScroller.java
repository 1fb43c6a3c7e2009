/*
 * Moves the text right to left across the panel, then left to right, and keeps alternating, each
 * pass covering panel plus text tiles.
 */
package com.lordavia.ledbanner.scroller.led;

public class BounceHorizontalLedScroller extends BaseLedScroller {

    private int bouncedDirection = 0; // 0:right to left, 2:left to right

    @Override
    public void setTilesViewBox(int panelXTiles, int panelVTiles, int textXTiles, int textYTiles) {
        super.setTilesViewBox(panelXTiles, panelVTiles, textXTiles, textYTiles);
        setupR2L();
    }

    public BounceHorizontalLedScroller(int direction) {super(direction);}

    private void setupR2L() {
        // With a 30-tile panel and 10-tile text, the leftward pass starts at column 30 and reaches
        // -10 over moved 1..40; at moved 41, bounce() switches to the rightward pass from -10 and
        // moved restarts at 0.
        from = panelXTiles;
        distance = panelXTiles + textXTiles;
    }

    private void setupL2R() {
        from = -textXTiles;
        distance = panelXTiles + textXTiles;
    }

    private void bounce() {
        if (bouncedDirection == 0) {
            bouncedDirection = 2;
            setupL2R();
        } else {
            bouncedDirection = 0;
            setupR2L();
        }
    }

    @Override
    public void updateFrame() {
        moved += 1;
        if (isOutside()) {
            bounce();
            moved = 0; // restart
        }
        if (bouncedDirection == 0) {
            moveTo = from - moved;
            pastStartX = moveTo;
        } else {
            moveTo = from + moved;
            pastStartX = moveTo;
        }
        // A negative start skips that many leading text columns, so moveTo -4 draws from text
        // column 4.
        if (moveTo <= 0) pickupStartX = -moveTo;
        else pickupStartX = 0;

        if (moveTo + textXTiles > panelXTiles) pickupEndX = panelXTiles - moveTo + 1;
        else pickupEndX = textXTiles;
    }
}
