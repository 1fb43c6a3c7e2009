/*
 * Checks ScrollerView under Robolectric's native graphics by drawing real frames and locating the
 * text from pixel data rather than inspecting the view's state. panel() builds a fresh view
 * holding a single "HI" ScrollerText with the chosen direction and position and a step of 20, then
 * gives it an exact 400x200 layout. frames() advances the view by drawing and scans the shared
 * bitmap for the box of bright pixels. One test compares boxes taken three frames apart and
 * follows a line out of the panel and back; the other checks which horizontal band each position
 * lands in.
 */
package com.lordavia.ledbanner.scroller.simpletext;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;

import com.lordavia.ledbanner.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The scroller panel drawn into a 400x200 bitmap, one frame per draw: a white "HI" on black,
 * 20 pixels a frame, found by the bounding box of its lit pixels.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScrollerViewTest {
    private static final int W = 400;
    private static final int H = 200;
    /**
     * Every panel and frame reuses this one bitmap, and frames() draws over it without clearing it
     * first.
     */
    private final Bitmap bitmap = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
    private ScrollerView view;

    @Before
    public void setUp() {
        TestSupport.resetApp();
    }

    @Test
    public void eachDirectionMovesTheTextThatWay() {
        // Each row is the expected shift of the box over the three extra frames: 3 frames at 20 px
        // is 60 px along one axis, signed by the direction.
        int[][] moves = {{-60, 0}, {0, -60}, {60, 0}, {0, 60}}; // 0 left, 1 top, 2 right, 3 bottom
        for (int direction = 0; direction < 4; direction++) {
            panel(direction, 0);
            // Six frames first, then three more on the same view, so the two boxes are exactly
            // three steps apart.
            Rect before = frames(6);
            Rect after = frames(3);
            String what = "direction " + direction + ": " + before + " -> " + after;
            assertNotNull(what, before);
            assertNotNull(what, after);
            // The delta of 1 lets the box edges differ from the expected shift by one pixel.
            assertEquals(what, moves[direction][0], after.left - before.left, 1);
            assertEquals(what, moves[direction][1], after.top - before.top, 1);
            // An unchanged width shows the text moved as a whole rather than being clipped at an
            // edge.
            assertEquals(what, before.width(), after.width(), 1);
        }
        // a line that has scrolled out starts again from the edge it came in by
        panel(0, 0);
        // A single counter runs across both loops. The text must vanish within 30 frames (600 px,
        // more than the 400 px width plus the text), then reappear before the count reaches 33.
        int n = 0;
        while (frames(1) != null) assertTrue("never leaves", ++n < 30);
        Rect again;
        while ((again = frames(1)) == null) assertTrue("never comes back", ++n < 33);
        // On re-entry the box touches the last column (399) and its left edge is at most one step
        // (20 px) inside, so 380 or more.
        assertTrue(String.valueOf(again), again.left >= W - 20 && again.right == W - 1);
    }

    @Test
    public void eachPositionPlacesTheTextInItsBand() {
        // With H = 200 the integer divisions give the bands 0–66, 66–133 and 133–200.
        int[][] bands = {{0, H / 3}, {H / 3, 2 * H / 3}, {2 * H / 3, H}}; // 2 top, 0 centre, 4 bottom
        int[] positions = {2, 0, 4};
        for (int i = 0; i < positions.length; i++) {
            panel(0, positions[i]);
            // Ten leftward steps of 20 px is 200 px of travel; the test then only needs the left
            // edge strictly between 150 and 250.
            Rect box = frames(10);
            String what = "position " + positions[i] + ": " + box;
            assertNotNull(what, box);
            assertTrue(what, box.top >= bands[i][0] && box.bottom <= bands[i][1]);
            assertTrue(what, box.left > 150 && box.left < 250);
        }
    }

    private void panel(int direction, int position) {
        // Building a new view for each call keeps scroll state from one case out of the next.
        view = new ScrollerView(RuntimeEnvironment.getApplication(), null);
        ScrollerText text = new ScrollerText();
        text.setText("HI");
        text.setDirection(direction);
        text.setPosition(position);
        text.setStep(20);
        view.addText(text);
        // The exact measure followed by layout gives the view its 400x200 size; before layout,
        // getWidth() and getHeight() are 0.
        view.measure(View.MeasureSpec.makeMeasureSpec(W, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(H, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, W, H);
    }

    /** Draws n frames and returns the lit pixels' box in the last one (null when none is lit). */
    private Rect frames(int n) {
        for (int i = 0; i < n; i++) view.draw(new Canvas(bitmap));
        Rect box = null;
        for (int y = 0; y < H; y++) {
            for (int x = 0; x < W; x++) {
                // A red channel above 128 counts as lit: white text has red 255, the black
                // background 0.
                if (Color.red(bitmap.getPixel(x, y)) > 128) {
                    // Rect(x, y, x, y) plus union(x, y) keeps right and bottom as the coordinates
                    // of the last lit pixel, inclusive. Text touching the right edge therefore
                    // gives right = 399, not 400, which is why the re-entry check uses W - 1.
                    if (box == null) box = new Rect(x, y, x, y);
                    else box.union(x, y);
                }
            }
        }
        return box;
    }
}
