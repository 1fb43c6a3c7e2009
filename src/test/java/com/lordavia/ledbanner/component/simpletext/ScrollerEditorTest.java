/*
 * Robolectric tests of the scrolling text editor shown inside MainActivity, on a tall screen so
 * every row of its list is laid out. Row 0 of the list adds a text through a
 * TextEditDialogFragment, and row n shows text n - 1 of the ScrollerStyle held by the editor's
 * ScrollerView. The direction and position radios, the mirror and blinking switches and the speed
 * bar edit whichever text is selected; selecting another text reloads them. Deletion reorders the
 * rows and keeps a valid selection, and the last text cannot be removed. The full-screen test
 * passes the started intent through a Parcel into LedActivity and checks the texts that the
 * preview fragment receives.
 */
package com.lordavia.ledbanner.component.simpletext;

import android.content.Intent;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;
import com.lordavia.ledbanner.R;
import com.lordavia.ledbanner.TestSupport;
import com.lordavia.ledbanner.component.LedActivity;
import com.lordavia.ledbanner.component.MainActivity;
import com.lordavia.ledbanner.component.TextEditDialogFragment;
import com.lordavia.ledbanner.scroller.simpletext.ScrollerStyle;
import com.lordavia.ledbanner.scroller.simpletext.ScrollerText;
import com.lordavia.ledbanner.scroller.simpletext.ScrollerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h1000dp") // tall enough for the list to show all its rows
public class ScrollerEditorTest {
    private MainActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() {
        TestSupport.resetApp();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The fragment is added directly instead of through a main-screen button, and idle commits
        // it before the list is looked up.
        activity.showFragment(new ScrollerEditorFragment(), "ScrollerEditorFragment");
        TestSupport.idle();
        list = activity.findViewById(R.id.list_scroller_text);
    }

    @Test
    public void editorAddsEditsAndDeletesTexts() {
        // This is the style's own list, so later size and content checks see the editor's
        // additions and deletions without fetching it again.
        List<ScrollerText> texts = style().getScrollerTexts();
        assertEquals(1, texts.size());
        // The editor opens with one text: the app name.
        assertEquals(activity.getString(R.string.app_name), texts.get(0).getText());

        addText("Hello");
        addText("World");
        assertEquals(3, texts.size());
        activity.findViewById(R.id.switch_blinking).performClick();
        // Adding a text selects it, so this click sets blinking on texts[2] only.
        assertTrue("after adding, the controls edit the new text", texts.get(2).isBlinking());
        assertFalse(texts.get(0).isBlinking());
        assertEquals("Hello", texts.get(1).getText());
        // Row 3 shows texts[2] because row 0 is the add row.
        assertEquals("World", ((TextView) row(3).findViewById(R.id.text1)).getText().toString());

        // select "Hello" and change it through every control
        row(2).performClick();
        assertEquals("Hello", message());
        activity.findViewById(R.id.radio_d_top).performClick();
        activity.findViewById(R.id.radio_p_b).performClick();
        activity.findViewById(R.id.switch_mirror_x).performClick();
        activity.findViewById(R.id.switch_blinking).performClick();
        // Progress 7 gives step 12 below, while the untouched first text at progress 0 keeps step
        // 5.
        drag(R.id.seek_bar_speed, 7);
        ScrollerText hello = texts.get(1);
        // radio_d_top maps to direction 1 and radio_p_b to position 4.
        assertEquals(1, hello.getDirection());
        assertEquals(4, hello.getPosition());
        assertTrue(hello.isMirrorX());
        assertFalse(hello.isMirrorY());
        assertTrue(hello.isBlinking());
        assertEquals(12, hello.getStep());
        ScrollerText first = texts.get(0);
        assertEquals(0, first.getDirection());
        assertEquals(0, first.getPosition());
        // None of the edits leaked onto the first text.
        assertFalse(first.isMirrorX() || first.isBlinking());
        assertEquals(5, first.getStep());

        // the controls follow the selection, and come back with it
        row(1).performClick();
        // Selecting the first text loads its values into the controls: left direction and speed 0.
        assertEquals(R.id.radio_d_left, ((RadioGroup) activity.findViewById(R.id.radio_d)).getCheckedRadioButtonId());
        assertEquals(0, ((SeekBar) activity.findViewById(R.id.seek_bar_speed)).getProgress());
        activity.findViewById(R.id.switch_mirror_y).performClick();   // flip Y on the first text only
        row(2).performClick();
        // Mirror Y was flipped while the first text was selected; selecting Hello must not carry
        // that value over.
        assertFalse("selecting a text keeps its own mirror Y", hello.isMirrorY());
        assertEquals(R.id.radio_d_top, ((RadioGroup) activity.findViewById(R.id.radio_d)).getCheckedRadioButtonId());
        assertEquals(R.id.radio_p_b, ((RadioGroup) activity.findViewById(R.id.radio_p)).getCheckedRadioButtonId());
        assertTrue(((SwitchButton) activity.findViewById(R.id.switch_mirror_x)).isChecked());
        assertTrue(((SwitchButton) activity.findViewById(R.id.switch_blinking)).isChecked());
        assertEquals(7, ((SeekBar) activity.findViewById(R.id.seek_bar_speed)).getProgress());
        assertEquals(12, hello.getStep());
        assertEquals(1, hello.getDirection());
        assertTrue(hello.isMirrorX() && hello.isBlinking());

        // delete a middle row: the rows below it move up and a tap still selects what it shows
        row(1).findViewById(R.id.btn_delete).performClick();
        TestSupport.idle();
        assertEquals(2, texts.size());
        assertSame(hello, texts.get(0));
        row(2).performClick();
        assertEquals("World", message());

        // deleting the selected LAST row leaves a valid selection that the controls edit
        row(2).findViewById(R.id.btn_delete).performClick();
        TestSupport.idle();
        assertEquals(1, texts.size());
        assertEquals("Hello", message());
        activity.findViewById(R.id.radio_d_right).performClick();
        assertEquals(2, hello.getDirection());

        // the last text cannot be deleted
        row(1).findViewById(R.id.btn_delete).performClick();
        // The list size is unchanged and a toast explains that one text must remain.
        assertEquals(1, texts.size());
        assertEquals(activity.getString(R.string.at_least_keep_one), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fullScreenPlaysTheTextsInLedActivity() {
        addText("Hello");
        row(2).performClick();
        // radio_d_bottom gives direction 3, which must still hold after the text crosses to
        // LedActivity.
        activity.findViewById(R.id.radio_d_bottom).performClick();
        activity.findViewById(R.id.btn_fullscreen).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LedActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.hasExtra("args_scroller"));
        // the intent crosses to the activity as a parcel
        Parcel parcel = Parcel.obtain();
        started.writeToParcel(parcel, 0);
        // Rewinds so createFromParcel reads from the start of the written data.
        parcel.setDataPosition(0);
        Intent received = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        LedActivity led = Robolectric.buildActivity(LedActivity.class, received).setup().get();
        TestSupport.idle();
        // Looked up by container id rather than by tag.
        Fragment shown = led.getSupportFragmentManager().findFragmentById(R.id.root_container);
        assertTrue(String.valueOf(shown), shown instanceof ScrollerPreviewFragment);
        ScrollerView view = shown.getView().findViewById(R.id.scrollerView1);
        List<ScrollerText> texts = view.getScrollerStyle().getScrollerTexts();
        // Both texts arrive in their editor order.
        assertEquals(2, texts.size());
        assertEquals(activity.getString(R.string.app_name), texts.get(0).getText());
        assertEquals("Hello", texts.get(1).getText());
        assertEquals(3, texts.get(1).getDirection());
    }

    private ScrollerStyle style() {
        return ((ScrollerView) activity.findViewById(R.id.scrollerView1)).getScrollerStyle();
    }

    private String message() {
        return ((TextView) activity.findViewById(R.id.tv_message)).getText().toString();
    }

    private View row(int position) {
        // Idles first so pending adapter changes are laid out; the assert then fails with the row
        // number instead of a null dereference.
        TestSupport.idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    private void addText(String text) {
        // Row 0 opens the dialog, which is found by its class's simple name as the tag.
        row(0).performClick();
        TestSupport.idle();
        TextEditDialogFragment dialog = (TextEditDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(TextEditDialogFragment.class.getSimpleName());
        ((EditText) dialog.getDialog().findViewById(R.id.edit_text)).setText(text);
        // The text is added only on OK; setText alone changes nothing in the style.
        dialog.getDialog().findViewById(R.id.btn_ok).performClick();
        TestSupport.idle();
    }

    private void drag(int seekBarId, int progress) {
        SeekBar bar = activity.findViewById(seekBarId);
        // Both calls are needed: setProgress changes the bar, and the listener's
        // onStopTrackingTouch then runs as a finished drag would.
        bar.setProgress(progress);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
    }
}
