/*
 * Robolectric tests drive the glow stick editor that the main screen's sticker button opens, with
 * native graphics so frames are drawn into real bitmaps. Each test starts from a freshly built
 * MainActivity and the editor fragment found by tag. Helpers tap RecyclerView rows, pick and
 * confirm a colour in the neon colour picker dialog, and read back the editor's StickView. The
 * drawing tests call the view's non-public prepare and drawLed by reflection and inspect pixels:
 * either the box of non-background pixels or the centre pixel of each frame. The full-screen test
 * sends the started intent through a Parcel before building StickActivity with it.
 */
package com.lordavia.ledbanner.component.neon;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lordavia.ledbanner.R;
import com.lordavia.ledbanner.TestSupport;
import com.lordavia.ledbanner.adapter.ColorAdapter;
import com.lordavia.ledbanner.adapter.NeonPathAdapter;
import com.lordavia.ledbanner.component.MainActivity;
import com.lordavia.ledbanner.component.StickActivity;
import com.lordavia.ledbanner.scroller.BaseView;
import com.lordavia.ledbanner.scroller.neon.NeonColors;
import com.lordavia.ledbanner.scroller.neon.NeonPath;
import com.lordavia.ledbanner.scroller.neon.StickView;
import com.lordavia.ledbanner.scroller.neon.shape.CrownStickShape;
import com.lordavia.ledbanner.scroller.neon.shape.LoveStickShape;
import com.lordavia.ledbanner.scroller.neon.shape.StarStickShape;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J6 glow stick editor (main screen → sticker button) and J7 its full screen (StickActivity). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickEditorTest {
    /**
     * Kept as a field so a test can call recreate; activity, editor and stickView are then stale
     * and findEditor must fetch them again.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private Fragment editor;
    private StickView stickView;

    @Before
    public void openEditor() {
        TestSupport.resetApp();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The click only queues the fragment; findEditor idles before looking it up by tag.
        controller.get().findViewById(R.id.btn_sticker).performClick();
        findEditor();
    }

    private void findEditor() {
        // Re-read from the controller each time, because recreate replaces the MainActivity
        // instance.
        activity = controller.get();
        // Lets pending fragment transactions run, otherwise findFragmentByTag can still return
        // null.
        TestSupport.idle();
        editor = activity.getSupportFragmentManager().findFragmentByTag("StickEditorFragment");
        assertNotNull(editor);
        stickView = find(R.id.stickView1);
    }

    @Test
    public void editorChangesShapeNeonColourAndBlinking() {
        NeonPathAdapter shapes = (NeonPathAdapter) ((RecyclerView) find(R.id.list_paths)).getAdapter();
        List<Integer> styles = new ArrayList<>();
        for (int i = 0; i < shapes.getItemCount(); i++) styles.add(shapes.<NeonPath>getItem(i).getShapeStyle());
        // Fixes the list order the other tests depend on: position 1 is style 2 (the star stick)
        // and position 3 is style 7 (the crown).
        assertEquals(Arrays.asList(8, 2, 5, 7, 3, 4, 6), styles);
        assertTrue(stickView.getNeonPath().getInnerShape() instanceof LoveStickShape);   // first shape on open

        tapShape(3);
        assertTrue(stickView.getNeonPath().getInnerShape() instanceof CrownStickShape);

        find(R.id.btn_textColor).performClick();
        pickNeonColour(5);
        assertEquals(5, stickView.getNeonPath().getTextColor());
        // The button shows column 4 of the chosen colour row, the same column the blink test
        // compares pixels against.
        assertEquals(NeonColors.getColors()[5][4], ((ColorDrawable) find(R.id.btn_textColor).getBackground()).getColor());

        // Tapping the second row of the colour list opens the picker for blink colour 1;
        // pickNeonColour then finds that dialog.
        tapItem((RecyclerView) find(R.id.list_colors), 1);                   // second blinking colour
        pickNeonColour(20);
        assertEquals(20, (int) stickView.getNeonPath().getBlinkColors().get(1));

        View blinking = find(R.id.switch_blinking);
        // The first click turns blinking off, so blinking is on when the editor opens.
        blinking.performClick();
        assertFalse(stickView.getNeonPath().isBlinking());
        blinking.performClick();
        assertTrue(stickView.getNeonPath().isBlinking());

        controller.recreate();                                               // e.g. a rotation: the stick and its colours stay
        // After recreate the old fragment and view no longer belong to the activity, so they are
        // looked up again before checking that style 7 and blink colour 20 survived.
        findEditor();
        assertEquals(7, stickView.getNeonPath().getShapeStyle());
        assertEquals(20, (int) stickView.getNeonPath().getBlinkColors().get(1));
        RecyclerView colours = find(R.id.list_colors);
        // The colour list adapter holds the colour value (column 4 of row 20), not the index the
        // path stores.
        assertEquals(NeonColors.getColors()[20][4], (int) ((ColorAdapter) colours.getAdapter()).<Integer>getItem(1));
    }

    @Test
    public void fullScreenPlaysTheChosenStick() {
        tapShape(1);                                                          // star stick, style 2
        stickView.requestLayout();                                            // a later layout pass keeps the shape
        TestSupport.idle();
        assertEquals(2, stickView.getNeonPath().getShapeStyle());
        find(R.id.btn_fullscreen).performClick();
        // The shadow only records the intent; no activity is started, so StickActivity is built by
        // hand below.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(StickActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.hasExtra("neon_stick"));

        Parcel parcel = Parcel.obtain();                                      // across processes, as Android hands it on
        started.writeToParcel(parcel, 0);
        // Rewinds to the start so createFromParcel reads what writeToParcel wrote rather than from
        // its end.
        parcel.setDataPosition(0);
        Intent received = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        StickActivity full = Robolectric.buildActivity(StickActivity.class, received).setup().get();
        TestSupport.idle();
        Fragment preview = full.getSupportFragmentManager().findFragmentByTag("StickPreViewFragment");
        assertTrue(preview instanceof StickPreViewFragment);
        StickView shown = preview.getView().findViewById(R.id.stickView1);
        assertEquals(2, shown.getNeonPath().getShapeStyle());
        assertTrue(shown.getNeonPath().getInnerShape() instanceof StarStickShape);
        // The full-screen activity must request portrait orientation.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, full.getRequestedOrientation());
    }

    @Test
    public void eachShapeIsScaledInsideTheViewBox() throws Exception {
        // Size comes from the layout pass that setup already ran; every frame is drawn at this
        // size.
        int w = stickView.getWidth(), h = stickView.getHeight();
        // Seven iterations, one per shape in the list.
        for (int i = 0; i < 7; i++) {
            tapShape(i);
            // Anything not equal to the style's background colour counts as drawn, glow included.
            int[] box = litBounds(drawFrames(1, w, h).get(0), stickView.getNeonStyle().getBackgroundColor());
            String shape = stickView.getNeonPath().getInnerShape().getClass().getSimpleName();
            // The box may not touch any edge, so no part of the shape is clipped.
            assertTrue(shape + " drawn at " + Arrays.toString(box), box[0] > 0 && box[1] > 0 && box[2] < w - 1 && box[3] < h - 1);
            // At least one side must span over a third of the view. An empty frame leaves the box
            // at {MAX_VALUE, MAX_VALUE, -1, -1}, so -1 - MAX_VALUE is MIN_VALUE and the check
            // fails.
            assertTrue(shape + " too small: " + Arrays.toString(box), box[2] - box[0] > w / 3 || box[3] - box[1] > h / 3);
            // Left margin against right margin within 3 px. For example, w = 300 with box 40..258
            // gives margins 40 and 41.
            assertTrue(shape + " not centred: " + Arrays.toString(box), Math.abs(box[0] - (w - 1 - box[2])) <= 3);
        }
    }

    @Test
    public void blinkingCyclesTheChosenColoursFrameByFrame() throws Exception {
        tapShape(1);                                              // star stick: the view's centre is on its filled handle
        tapItem((RecyclerView) find(R.id.list_colors), 1);
        pickNeonColour(20);
        // Thirteen frames are drawn so that twelve remain after the first is dropped.
        List<Integer> seen = centreColours(drawFrames(13, stickView.getWidth(), stickView.getHeight()));
        List<Integer> expected = new ArrayList<>();
        // The expected list holds each colour for two frames and wraps back to index 0 after five
        // colours, with the chosen colour 20 in second place.
        for (int index : new int[]{0, 0, 20, 20, 8, 8, 12, 12, 16, 16, 0, 0}) expected.add(NeonColors.getColors()[index][4]);
        assertEquals(expected, seen.subList(1, 13));               // from the 2nd frame: each colour held intervalFrame (2) frames

        find(R.id.btn_textColor).performClick();
        pickNeonColour(12);
        find(R.id.switch_blinking).performClick();                 // blinking off: the neon colour every frame
        // drawFrames calls prepare again, so the new neon colour and the blinking switch take
        // effect from the first of these four frames.
        for (int colour : centreColours(drawFrames(4, stickView.getWidth(), stickView.getHeight()))) {
            assertEquals(NeonColors.getColors()[12][4], colour);
        }
    }

    private void tapShape(int position) {
        tapItem((RecyclerView) find(R.id.list_paths), position);
        // Each tap is checked to have reached the view: its shape style must equal that of the
        // adapter item at the tapped position.
        assertEquals(((NeonPathAdapter) ((RecyclerView) find(R.id.list_paths)).getAdapter()).<NeonPath>getItem(position).getShapeStyle(),
                stickView.getNeonPath().getShapeStyle());
    }

    private static void tapItem(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for rows not laid out, so the list scrolls
        // first and idles to lay out the row.
        list.scrollToPosition(position);
        TestSupport.idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        TestSupport.idle();
    }

    private void pickNeonColour(int index) {
        // Precondition: a click that opens the picker has just happened; this idle lets the dialog
        // fragment appear before the tag lookup.
        TestSupport.idle();
        Fragment picker = activity.getSupportFragmentManager().findFragmentByTag("NeonColorPickerDialogFragment");
        tapItem((RecyclerView) picker.getView().findViewById(R.id.list), index);
        // The chosen colour applies only when OK is pressed; tapping the row just selects it.
        picker.getView().findViewById(R.id.btn_ok).performClick();
        TestSupport.idle();
    }

    /** Draws frames as the StickView's drawing thread does: prepare once, then drawLed per frame. */
    private List<Bitmap> drawFrames(int count, int width, int height) throws Exception {
        // getDeclaredMethod only sees methods declared on that exact class, so each method is
        // looked up on the class that declares it.
        Method prepare = StickView.class.getDeclaredMethod("prepare");
        Method drawLed = BaseView.class.getDeclaredMethod("drawLed", Canvas.class);
        // setAccessible lets invoke call the methods whatever their access modifiers.
        prepare.setAccessible(true);
        drawLed.setAccessible(true);
        // prepare runs once; the successive drawLed calls then produce successive animation
        // frames, as the blink test relies on.
        prepare.invoke(stickView);
        List<Bitmap> frames = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // A fresh bitmap per frame keeps earlier frames intact in the returned list.
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            drawLed.invoke(stickView, new Canvas(bitmap));
            frames.add(bitmap);
        }
        return frames;
    }

    private static List<Integer> centreColours(List<Bitmap> frames) {
        List<Integer> colours = new ArrayList<>();
        // Samples (width / 2, height / 2); for a 300x600 view that is pixel (150, 300).
        for (Bitmap frame : frames) colours.add(frame.getPixel(frame.getWidth() / 2, frame.getHeight() / 2));
        return colours;
    }

    /** left, top, right, bottom of the pixels that differ from the background. */
    private static int[] litBounds(Bitmap bitmap, int background) {
        // Starts inverted so the first differing pixel sets all four sides; with no such pixel the
        // box stays as is.
        int[] box = {Integer.MAX_VALUE, Integer.MAX_VALUE, -1, -1};
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                if (bitmap.getPixel(x, y) != background) {
                    box[0] = Math.min(box[0], x);
                    box[1] = Math.min(box[1], y);
                    box[2] = Math.max(box[2], x);
                    box[3] = Math.max(box[3], y);
                }
            }
        }
        return box;
    }

    private <V extends View> V find(int id) {
        // Ids resolve inside the editor's own view, which is why editor must be refreshed after
        // recreate.
        return editor.getView().findViewById(id);
    }
}
