/*
 * Robolectric tests that check LedView's drawing by calling drawLed into one bitmap and sampling
 * the centre of every tile. text() sets up the view's own LedText in red and resets the view; each
 * test then draws frames in order, because every drawLed call advances the animation. lit() marks
 * tiles whose colour differs from tile (0,0), and minLitCol and maxLitCol give the lit text's
 * horizontal extent. The tests cover centred fixed text (direction 6), rainbow colouring, blink
 * colour cycling, movement in direction 0 and direction 2, and mirroring in X.
 */
package com.lordavia.ledbanner.scroller.led;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.lordavia.ledbanner.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * The LED panel's drawing rules, read from frames drawn into a bitmap: 1000x250 px, 25 tiles high, so
 * 10 px tiles on a 100 x 25 grid; a tile counts as lit when its centre differs from an unlit tile.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LedViewTest {
    private static final int COLS = 100, ROWS = 25, TILE = 10;
    private LedView view;
    /**
     * One bitmap is reused for every frame, so only the returned tile arrays keep past frames.
     */
    private final Bitmap bitmap = Bitmap.createBitmap(COLS * TILE, ROWS * TILE, Bitmap.Config.ARGB_8888);

    @Before
    public void setUp() {
        TestSupport.resetApp();
        // Created with no attributes and laid out at exactly 1000x250, so the 10 px tile size
        // follows from the 25 rows.
        view = new LedView(RuntimeEnvironment.getApplication(), null);
        view.measure(View.MeasureSpec.makeMeasureSpec(COLS * TILE, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(ROWS * TILE, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, COLS * TILE, ROWS * TILE);
    }

    private LedText text(String s, int direction) {
        LedText t = view.getLedText();
        t.setText(s);
        t.setDirection(direction);
        t.setRainbowTextColor(false);
        t.setTextColor(Color.RED);
        // reset comes after the settings so they apply from the next frame. Callers that change
        // more on the returned text do so after this reset.
        view.reset();
        return t;
    }

    /** Draws the next frame; returns each tile's centre colour, [col][row]. */
    private int[][] frame() {
        view.drawLed(new Canvas(bitmap));
        int[][] tiles = new int[COLS][ROWS];
        for (int c = 0; c < COLS; c++)
            for (int r = 0; r < ROWS; r++) tiles[c][r] = bitmap.getPixel(c * TILE + TILE / 2, r * TILE + TILE / 2);
        return tiles;
    }

    /** Lit tiles: centre differs from tile (0,0), which the text never reaches (top row). */
    private boolean[][] lit(int[][] tiles) {
        boolean[][] lit = new boolean[COLS][ROWS];
        for (int c = 0; c < COLS; c++)
            for (int r = 0; r < ROWS; r++) lit[c][r] = tiles[c][r] != tiles[0][0];
        return lit;
    }

    private int minLitCol(boolean[][] lit) {
        // Scans columns left to right and returns the first that has any lit row, or -1 when
        // nothing is lit.
        for (int c = 0; c < COLS; c++) for (int r = 0; r < ROWS; r++) if (lit[c][r]) return c;
        return -1;
    }

    private int maxLitCol(boolean[][] lit) {
        for (int c = COLS - 1; c >= 0; c--) for (int r = 0; r < ROWS; r++) if (lit[c][r]) return c;
        return -1;
    }

    @Test
    public void fixedTextLightsTilesInTextColourCentredOnDimGrid_rainbowGivesManyColours() {
        text("HI", 6);
        int[][] tiles = frame();
        int unlit = tiles[0][0];
        // Unlit tiles still get a visible dim colour distinct from black.
        assertNotEquals("unlit tiles are drawn dim, not plain background", Color.BLACK, unlit);
        int litCount = 0;
        for (int c = 0; c < COLS; c++)
            for (int r = 0; r < ROWS; r++) {
                assertTrue("tile " + c + "," + r + " is either lit in the text colour or dim",
                        tiles[c][r] == Color.RED || tiles[c][r] == unlit);
                if (tiles[c][r] == Color.RED) litCount++;
            }
        assertTrue("the text lights tiles: " + litCount, litCount > 20);
        boolean[][] lit = lit(tiles);
        int left = minLitCol(lit), right = maxLitCol(lit);
        assertTrue("fixed text sits in the middle: " + left + ".." + right,
                left > 20 && right < 80 && Math.abs(left + right - (COLS - 1)) <= 3);
        // Two consecutive frames must be identical tile for tile.
        assertEquals("a fixed text does not move", Arrays.deepToString(tiles), Arrays.deepToString(frame()));

        // Rainbow is switched on after text() reset the view, and the next frame must already show
        // it.
        text("HELLO WORLD", 6).setRainbowTextColor(true);
        tiles = frame();
        Set<Integer> colours = new HashSet<>();
        for (int c = 0; c < COLS; c++)
            for (int r = 0; r < ROWS; r++) if (tiles[c][r] != tiles[0][0]) colours.add(tiles[c][r]);
        assertTrue("rainbow text has many colours: " + colours.size(), colours.size() > 10);
    }

    @Test
    public void blinkingCyclesBlinkColoursEveryIntervalFrames() {
        LedText t = text("HI", 6);
        t.setBlinking(true);
        t.setBlinkColors(Arrays.asList(Color.RED, Color.GREEN, Color.BLUE));
        t.setIntervalFrame(2);
        // Each of the three colours holds for two frames, and the seventh frame wraps back to red.
        int[] expected = {Color.RED, Color.RED, Color.GREEN, Color.GREEN, Color.BLUE, Color.BLUE, Color.RED};
        for (int i = 0; i < expected.length; i++) {
            int[][] tiles = frame();
            Set<Integer> colours = new HashSet<>();
            for (int c = 0; c < COLS; c++)
                for (int r = 0; r < ROWS; r++) if (tiles[c][r] != tiles[0][0]) colours.add(tiles[c][r]);
            // Exactly one lit colour per frame, so the whole text changes colour at once.
            assertEquals("frame " + i, new HashSet<>(Arrays.asList(expected[i])), colours);
        }
    }

    @Test
    public void directionZeroMovesLeftTwoMovesRight() {
        text("HI", 0);
        // Thirty frames let the text enter the panel before it is measured.
        for (int i = 0; i < 30; i++) frame();
        boolean[][] before = lit(frame());
        for (int i = 0; i < 9; i++) frame();
        boolean[][] after = lit(frame());
        assertTrue("text has entered from the right", minLitCol(before) > 50);
        // The nine extra frames plus one make ten frames between the two readings, so the text
        // moves one tile per frame.
        assertEquals("10 frames move it 10 tiles left", minLitCol(before) - 10, minLitCol(after));

        text("HI", 2);
        for (int i = 0; i < 30; i++) frame();
        before = lit(frame());
        for (int i = 0; i < 9; i++) frame();
        after = lit(frame());
        assertTrue("text has entered from the left", maxLitCol(before) < 50 && maxLitCol(before) > 0);
        assertEquals("10 frames move it 10 tiles right", maxLitCol(before) + 10, maxLitCol(after));
    }

    @Test
    public void mirrorXFlipsTheLitPatternLeftRight() {
        text("FL", 6);
        boolean[][] plain = lit(frame());
        view.setMirror(true, false);
        view.reset();
        boolean[][] mirrored = lit(frame());
        assertFalse("the text is not symmetric", Arrays.deepEquals(plain, mirrored));
        // The leftmost plain column maps to the rightmost mirrored one. For example, 40 and 59
        // give axis 99, so column 40 pairs with column 59.
        int axis = minLitCol(plain) + maxLitCol(mirrored); // column c mirrors column axis - c
        for (int c = 0; c < COLS; c++)
            for (int r = 0; r < ROWS; r++) {
                // The bounds check keeps columns whose mirror falls off the panel from being read
                // out of range; they count as unlit.
                boolean flipped = axis - c >= 0 && axis - c < COLS && plain[axis - c][r];
                assertEquals("tile " + c + "," + r, flipped, mirrored[c][r]);
            }
    }
}
