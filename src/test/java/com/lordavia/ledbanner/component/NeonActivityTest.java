/*
 * Drives NeonActivity through touches and clicks and checks the picture by painting one frame
 * offscreen. Each test starts a fresh activity whose orientation dialog must be answered first;
 * choosing portrait, or cancelling, puts the NeonView into design mode. stroke() feeds a straight
 * touch gesture into the view. frame() calls BaseView's private drawLed on a bitmap the size of
 * the view, so drawnAt can compare a pixel with the style's background colour. The tests cover
 * undo and redo with the quit dialog, preview play and back, and how blinking, stroke width and
 * colours reach paths drawn afterwards.
 */
package com.lordavia.ledbanner.component;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.flask.colorpicker.ColorPickerView;
import com.lordavia.ledbanner.R;
import com.lordavia.ledbanner.TestSupport;
import com.lordavia.ledbanner.scroller.BaseView;
import com.lordavia.ledbanner.scroller.neon.DotView;
import com.lordavia.ledbanner.scroller.neon.NeonColors;
import com.lordavia.ledbanner.scroller.neon.NeonPath;
import com.lordavia.ledbanner.scroller.neon.NeonView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J8 neon drawing: NeonActivity (started by the main screen's neon button). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NeonActivityTest {
    /**
     * Rebuilt before every test; neonView is the activity's drawing surface, found by id.
     */
    private NeonActivity activity;
    private NeonView neonView;

    @Before
    public void start() {
        // resetApp drops the database singletons and makes AsyncTasks run inline before the
        // activity opens.
        TestSupport.resetApp();
        activity = Robolectric.buildActivity(NeonActivity.class).setup().get();
        TestSupport.idle();
        neonView = activity.findViewById(R.id.neonView1);
    }

    @Test
    public void drawUndoRedoAndBackAsksBeforeQuitting() throws Exception {
        // At start the orientation dialog is showing and the view is not designing, so drawing
        // waits for a choice.
        DialogFragment orientation = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("NeonOrientationDialogFragment");
        assertTrue(orientation.getDialog().isShowing());
        assertFalse(neonView.isDesigning());
        orientation.getDialog().findViewById(R.id.btn_portrait).performClick();
        TestSupport.idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("NeonOrientationDialogFragment"));
        assertTrue(neonView.isDesigning());
        View undo = activity.findViewById(R.id.btn_undo), redo = activity.findViewById(R.id.btn_redo);
        // Undo starts disabled because there is nothing to undo yet.
        assertFalse(undo.isEnabled());

        // A horizontal stroke at y 100 from x 40 to 280 enables undo, and its midpoint 160,100 no
        // longer shows the background.
        stroke(40, 100, 280, 100);
        assertTrue(undo.isEnabled());
        assertFalse(redo.isEnabled());
        assertTrue(drawnAt(160, 100));

        // Undo clears the stroke from the frame and swaps which button is enabled; redo swaps them
        // back.
        undo.performClick();
        assertFalse(drawnAt(160, 100));
        assertFalse(undo.isEnabled());
        assertTrue(redo.isEnabled());
        redo.performClick();
        assertTrue(drawnAt(160, 100));
        assertTrue(undo.isEnabled());
        assertFalse(redo.isEnabled());

        // After this undo, drawing at y 300 empties the redo history, so the redo click below
        // changes nothing: the first stroke stays gone and the new one stays drawn.
        undo.performClick();
        stroke(40, 300, 280, 300);                                 // a new stroke drops what could be redone
        assertFalse(redo.isEnabled());
        redo.performClick();
        assertFalse(drawnAt(160, 100));
        assertTrue(drawnAt(160, 300));

        // With something drawn, back is consumed and asks with an AlertDialog, whose title is read
        // through the AppCompat alert title id.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        Dialog quit = ShadowDialog.getLatestDialog();
        assertTrue(quit instanceof AlertDialog && quit.isShowing());
        assertEquals(activity.getString(R.string.sure_to_quit),
                ((TextView) quit.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        assertFalse(activity.isFinishing());
        ((AlertDialog) quit).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // Confirming with the positive button finishes the activity.
        TestSupport.idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void previewPlaysAndBackWithNothingDrawnFinishes() {
        DialogFragment orientation = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("NeonOrientationDialogFragment");
        orientation.getDialog().cancel();                         // closed without a choice: portrait design mode
        TestSupport.idle();
        assertTrue(neonView.isDesigning());

        // Play leaves design mode and starts the animation, and the back button stays visible.
        activity.findViewById(R.id.btn_play).performClick();
        assertFalse(neonView.isDesigning());
        assertTrue(neonView.isRunning());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_back).getVisibility());
        stroke(40, 100, 280, 100);                                 // no drawing while it plays
        // The path list keeps its single entry, so the gesture during playback added nothing.
        assertEquals(1, neonView.getNeonStyle().getNeonPaths().size());

        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(neonView.isDesigning());                        // back leaves the preview only
        assertFalse(activity.isFinishing());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_back).getVisibility());

        Dialog before = ShadowDialog.getLatestDialog();
        // With nothing drawn, the back button finishes at once; the latest dialog is unchanged, so
        // no quit question was asked.
        activity.findViewById(R.id.btn_back).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void blinkingStrokeWidthAndColoursChangeTheStyle() throws Exception {
        activity.findViewById(R.id.btn_background).performClick();   // no tools before the orientation is chosen
        TestSupport.idle();
        // Before an orientation is chosen, the background tool opens no colour picker.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("ColorPickerDialogFragment"));
        DialogFragment orientation = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("NeonOrientationDialogFragment");
        orientation.getDialog().findViewById(R.id.btn_portrait).performClick();
        TestSupport.idle();

        // Blinking starts on for the current path; the switch turns it off and disables the
        // blinking indicator view.
        View blinking = activity.findViewById(R.id.switch_blinking);
        assertTrue(neonView.getNeonPath().isBlinking());
        blinking.performClick();
        assertFalse(neonView.getNeonPath().isBlinking());
        assertFalse(activity.findViewById(R.id.view_blinking).isEnabled());

        // The stroke list slides in; one second of looper time lets it settle before its items are
        // clicked.
        activity.findViewById(R.id.btn_stroke).performClick();
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView strokes = activity.findViewById(R.id.list_strokes);
        assertEquals(View.VISIBLE, strokes.getVisibility());
        // The fourth entry, position 3, sets a stroke width of 25 on both the current path and the
        // stroke indicator dot.
        strokes.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertEquals(25, neonView.getNeonPath().getStrokeWidth());
        assertEquals(25, ((DotView) activity.findViewById(R.id.view_stroke)).getStrokeWidth());
        stroke(40, 100, 280, 100);                                 // the open panel closes first, nothing drawn
        assertEquals(1, neonView.getNeonStyle().getNeonPaths().size());
        // Another second lets the panel finish closing; it ends INVISIBLE rather than GONE.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.INVISIBLE, strokes.getVisibility());

        activity.findViewById(R.id.btn_background).performClick();
        TestSupport.idle();
        Fragment picker = activity.getSupportFragmentManager().findFragmentByTag("ColorPickerDialogFragment");
        ((ColorPickerView) picker.getView().findViewById(R.id.color_picker_view)).setInitialColor(Color.BLUE, true);
        picker.getView().findViewById(R.id.btn_ok).performClick();
        assertEquals(Color.BLUE, neonView.getNeonStyle().getBackgroundColor());
        assertEquals(Color.BLUE, ((ColorDrawable) activity.findViewById(R.id.view_background).getBackground()).getColor());

        activity.findViewById(R.id.btn_textColor).performClick();
        TestSupport.idle();
        Fragment neonPicker = activity.getSupportFragmentManager().findFragmentByTag("NeonColorPickerDialogFragment");
        RecyclerView colours = neonPicker.getView().findViewById(R.id.list);
        // Position 12 in the neon colour list; the path stores the position itself, 12, as its
        // text colour, not an ARGB value.
        colours.findViewHolderForAdapterPosition(12).itemView.performClick();
        neonPicker.getView().findViewById(R.id.btn_ok).performClick();
        assertEquals(12, neonView.getNeonPath().getTextColor());

        // Drawn after all the changes, the new path carries width 25 and no blinking, so the
        // settings apply to paths drawn later.
        stroke(40, 200, 280, 200);
        NeonPath drawn = neonView.getNeonStyle().getNeonPaths().get(0);
        assertEquals(25, drawn.getStrokeWidth());
        assertFalse(drawn.isBlinking());
        Bitmap frame = frame();
        // The stroke's centre pixel matches entry 4 of row 12 in the NeonColors table, row 12
        // being the colour chosen above.
        assertEquals(NeonColors.getColors()[12][4], frame.getPixel(160, 200));
        assertEquals(NeonColors.getColors()[12][4], frame.getPixel(160, 210));    // 25 px wide
        // The corner, away from the stroke, shows the blue background.
        assertEquals(Color.BLUE, frame.getPixel(5, 5));
    }

    /**
     * Sends one straight gesture 10 ms apart: ACTION_DOWN at the start, four ACTION_MOVE events at
     * quarter steps, then ACTION_UP at the end. For x from 40 to 280 the moves land at 100, 160,
     * 220 and 280. dispatchTouchEvent routes the events through the view's own touch handling,
     * which decides whether anything is drawn.
     */
    private void stroke(float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        neonView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 4; i++) {
            neonView.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 4, y0 + (y1 - y0) * i / 4, 0));
        }
        neonView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    /** One frame as the NeonView's drawing thread paints it. */
    private Bitmap frame() throws Exception {
        // drawLed is private to BaseView, so it is reached by reflection with setAccessible.
        Method drawLed = BaseView.class.getDeclaredMethod("drawLed", Canvas.class);
        drawLed.setAccessible(true);
        // The bitmap takes the view's laid-out size; a zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(neonView.getWidth(), neonView.getHeight(), Bitmap.Config.ARGB_8888);
        drawLed.invoke(neonView, new Canvas(bitmap));
        return bitmap;
    }

    private boolean drawnAt(int x, int y) throws Exception {
        // Any pixel other than the current background colour counts as drawn, so changing the
        // background also changes what counts as drawn.
        return frame().getPixel(x, y) != neonView.getNeonStyle().getBackgroundColor();
    }
}
