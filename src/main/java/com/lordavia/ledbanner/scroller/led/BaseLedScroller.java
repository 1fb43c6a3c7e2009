/*
 * Tracks where a block of text tiles sits on a panel of tiles: setTilesViewBox() stores the sizes
 * and centres the text, and updateFrame() advances moved by one per frame, wrapping it to 0 once
 * it passes distance. Subclasses turn moved into the column range to draw.
 */
package com.lordavia.ledbanner.scroller.led;

public abstract class BaseLedScroller {

    protected int direction = 0;

    int panelXTiles = 0; // panel horizontal quantity of tiles
    int textXTiles = 0;
    int panelVTiles = 0; // panel vertical quantity of tiles
    int textVTiles = 0;

    /**
     * pickup* bound the text columns and rows to draw; pastStart* is the panel tile where text
     * column and row 0 land.
     */
    int pickupStartX = 0;
    int pickupEndX = 0;
    int pickupStartY = 0;
    int pickupEndY = 0;
    int pastStartX = 0;
    int pastStartY = 0;

    int distance = 0;
    int from = 0;
    int moved = 0;
    int moveTo = 0;

    public BaseLedScroller(int direction) {
        this.direction = direction;
    }

    public void setTilesViewBox(int panelXTiles, int panelVTiles, int textXTiles, int textYTiles) {
        this.panelXTiles = panelXTiles;
        this.textXTiles = textXTiles;
        this.panelVTiles = panelVTiles;
        this.textVTiles = textYTiles;
        // A 30-tile-high panel with 10-tile-high text gives pastStartY 10.
        pastStartY = (panelVTiles - textYTiles) / 2;
        pastStartX = (panelXTiles - textXTiles) / 2;
    }

    public void updateFrame() {
        moved += 1;
        if (isOutside()) moved = 0;
    }

    int moveAt() {return moved;}
    protected boolean isOutside() {return moved > distance;}

    public void reset() {
        moved = 0;
    }

    /**
     * Codes 2, 5 and 6 choose left-to-right, bounce and fixed; any other code falls back to
     * R2LLedScroller.
     */
    public static BaseLedScroller createScroller(int direction) {
        switch (direction) {
            case 2: // left to right
                return new L2RLedScroller(direction);
            case 5: // horizontal bounce
                return new BounceHorizontalLedScroller(direction);
            case 6: // fixed
                return new FixLedScroller(direction);
        }
        return new R2LLedScroller(direction);
    }
}
