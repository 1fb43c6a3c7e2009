/*
 * Tests the LED editor fragment opened by the main screen's LED button. The tests cover editing
 * text, tile shape and colours, saving styles through LedDao, listing and deleting saved texts,
 * and handing a style to the full-screen LedActivity. openEditor builds a fresh MainActivity each
 * time, click performs a click and drains the looper so dialog fragments settle, dialog finds one
 * by tag, and saved reads the stored styles back. The database belongs to the test's application,
 * so a second openEditor within one test sees what the first one saved.
 */
package com.lordavia.ledbanner.component.led;

import android.content.Intent;
import android.graphics.Color;
import android.os.Parcel;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.flask.colorpicker.ColorPickerView;
import com.lordavia.ledbanner.R;
import com.lordavia.ledbanner.TestSupport;
import com.lordavia.ledbanner.component.LedActivity;
import com.lordavia.ledbanner.component.MainActivity;
import com.lordavia.ledbanner.dblib.LedDao;
import com.lordavia.ledbanner.scroller.led.LedStyle;
import com.lordavia.ledbanner.scroller.led.LedText;
import com.lordavia.ledbanner.scroller.led.LedView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LedEditorTest {
    /**
     * Replaced by each openEditor call; editor is the LedEditorFragment's root view, where panel
     * and most clicks look up their views.
     */
    private MainActivity activity;
    private View editor;

    @Before
    public void setUp() {
        TestSupport.resetApp();
    }

    /** Starts the app and opens the LED editor from the main screen. */
    private void openEditor() {
        // A new MainActivity on every call, so the editor starts again from whatever has been
        // saved.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.idle();
        activity.findViewById(R.id.btn_led).performClick();
        TestSupport.idle();
        // The LED button adds the editor fragment under this tag, and the idle() above lets that
        // commit run.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("LedEditorFragment");
        assertTrue(fragment instanceof LedEditorFragment);
        editor = fragment.getView();
    }

    private LedView panel() {
        return editor.findViewById(R.id.ledView1);
    }

    /**
     * Returns null once the dialog with that tag has been dismissed and its removal has run.
     */
    private DialogFragment dialog(String tag) {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private void click(View root, int id) {
        root.findViewById(id).performClick();
        // Idling after every click lets a dialog fragment commit or dismissal settle before the
        // next lookup.
        TestSupport.idle();
    }

    /** Types a text in the text dialog (opened from the message) and presses OK. */
    private void enterText(String text) {
        // Tapping the message text opens the edit dialog; OK applies the text and closes the
        // dialog, or leaves it open when the text is empty.
        click(editor, R.id.tv_message);
        View view = dialog("TextEditDialogFragment").getView();
        ((EditText) view.findViewById(R.id.edit_text)).setText(text);
        click(view, R.id.btn_ok);
    }

    private List<LedStyle> saved() {
        // Reads the stored styles straight from the database through the LedDao singleton that
        // resetApp cleared.
        return LedDao.getInstance(activity).getLedStyles();
    }

    @Test
    public void editTextShapeAndColour_saveStoresIt_editorReopensOnLastSaved() {
        openEditor();
        String appName = activity.getString(R.string.app_name);
        assertEquals("a fresh editor shows the app name", appName, panel().getLedText().getText());

        // Empty input leaves the panel on the app name and keeps the dialog open, so the next
        // lines type into that same dialog.
        enterText("");
        assertEquals("an empty text is refused", appName, panel().getLedText().getText());
        assertNotNull("the dialog stays open", dialog("TextEditDialogFragment"));
        ((EditText) dialog("TextEditDialogFragment").getView().findViewById(R.id.edit_text)).setText("Hello");
        click(dialog("TextEditDialogFragment").getView(), R.id.btn_ok);
        assertNull(dialog("TextEditDialogFragment"));
        assertEquals("Hello", panel().getLedText().getText());
        assertEquals("Hello", ((TextView) editor.findViewById(R.id.tv_message)).getText().toString());

        // The star shape radio button maps to tile style 3.
        click(editor, R.id.radio_shape_star);
        assertEquals(3, panel().getLedText().getTileStyle());

        click(editor, R.id.btn_textColor);
        View picker = dialog("ColorPickerDialogFragment").getView();
        ((ColorPickerView) picker.findViewById(R.id.color_picker_view)).setInitialColor(Color.GREEN, true);
        click(picker, R.id.btn_ok);
        assertNull(dialog("ColorPickerDialogFragment"));
        assertEquals(Color.GREEN, panel().getLedText().getTextColor());

        // Save shows the success toast and writes one row holding the text, colour and tile style.
        click(editor, R.id.btn_save);
        assertEquals(activity.getString(R.string.msg_save_to_success), ShadowToast.getTextOfLatestToast());
        List<LedStyle> styles = saved();
        assertEquals(1, styles.size());
        LedText stored = styles.get(0).getLedText();
        assertEquals("Hello", stored.getText());
        assertEquals(Color.GREEN, stored.getTextColor());
        assertEquals(3, stored.getTileStyle());

        // A new activity in the same application opens the editor on the saved style, including
        // the checked shape button.
        openEditor();
        assertEquals("the editor opens on the last saved style", "Hello", panel().getLedText().getText());
        assertEquals(Color.GREEN, panel().getLedText().getTextColor());
        assertEquals("Hello", ((TextView) editor.findViewById(R.id.tv_message)).getText().toString());
        assertTrue(((RadioButton) editor.findViewById(R.id.radio_shape_star)).isChecked());
    }

    @Test
    public void savedTexts_listWithoutDeleteForAppName_deleteRemovesRow_tapAppliesStyle() {
        openEditor();
        String appName = activity.getString(R.string.app_name);
        // Second is saved, then saved again with the star shape; the row count stays 1 and the row
        // takes tile style 3.
        enterText("Second");
        click(editor, R.id.btn_save);
        click(editor, R.id.radio_shape_star);
        click(editor, R.id.btn_save);
        assertEquals("saving the same text again updates its row", 1, saved().size());
        assertEquals(3, saved().get(0).getLedText().getTileStyle());
        // The app name is saved with the square shape, tile style 1, and Unsaved is typed but
        // never saved, so two rows exist.
        enterText(appName);
        click(editor, R.id.radio_shape_square);
        click(editor, R.id.btn_save);
        enterText("Unsaved");
        assertEquals(2, saved().size());

        click(editor, R.id.btn_texts);
        DialogFragment texts = dialog("LedTextDialogFragment");
        View decor = texts.getDialog().getWindow().getDecorView();
        // The dialog window is measured at 800 wide and at most 1200 high and laid out by hand, so
        // the RecyclerView has bounds and creates rows for getChildAt.
        decor.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.AT_MOST));
        decor.layout(0, 0, decor.getMeasuredWidth(), decor.getMeasuredHeight());
        TestSupport.idle();
        RecyclerView list = texts.getView().findViewById(R.id.list);
        assertEquals(2, list.getChildCount());
        // Rows list Second first and the app name second, and only Second shows a delete button.
        View second = list.getChildAt(0), appRow = list.getChildAt(1);
        assertEquals("Second", ((TextView) second.findViewById(R.id.text1)).getText().toString());
        assertEquals(appName, ((TextView) appRow.findViewById(R.id.text1)).getText().toString());
        assertEquals(View.VISIBLE, second.findViewById(R.id.btn_delete).getVisibility());
        assertEquals("the app-name entry cannot be deleted", View.GONE, appRow.findViewById(R.id.btn_delete).getVisibility());

        click(second, R.id.btn_delete);
        // The repeated tap must not remove anything more: one adapter item and one stored row, the
        // app name, remain.
        click(second, R.id.btn_delete);   // tapped again while the row is being removed
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(1, saved().size());
        assertEquals(appName, saved().get(0).getLedText().getText());

        appRow.performClick(); // the row below the deleted one
        TestSupport.idle();
        assertNull("a tap closes the list", dialog("LedTextDialogFragment"));
        // The tap applies that row's stored style: the app name with tile style 1 from the square
        // shape, also shown in the message view.
        assertEquals(appName, panel().getLedText().getText());
        assertEquals(1, panel().getLedText().getTileStyle());
        assertEquals(appName, ((TextView) editor.findViewById(R.id.tv_message)).getText().toString());

        // the blink colours shown are the applied style's: changing one changes the panel
        RecyclerView swatches = editor.findViewById(R.id.list_colors);
        // The second swatch, position 1, opens the colour picker, and choosing red sets blink
        // colour 1 on the panel's text.
        swatches.findViewHolderForAdapterPosition(1).itemView.performClick();
        TestSupport.idle();
        View picker = dialog("ColorPickerDialogFragment").getView();
        ((ColorPickerView) picker.findViewById(R.id.color_picker_view)).setInitialColor(Color.RED, true);
        click(picker, R.id.btn_ok);
        assertEquals(Color.RED, (int) panel().getLedText().getBlinkColors().get(1));
    }

    @Test
    public void fullScreenPlaysTheEditorsStyle() {
        openEditor();
        enterText("Go");
        click(editor, R.id.btn_textColor);
        View picker = dialog("ColorPickerDialogFragment").getView();
        ((ColorPickerView) picker.findViewById(R.id.color_picker_view)).setInitialColor(Color.YELLOW, true);
        click(picker, R.id.btn_ok);

        // Full screen starts LedActivity with the editor's style as the led_style Parcelable
        // extra.
        click(editor, R.id.btn_fullscreen);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(LedActivity.class.getName(), intent.getComponent().getClassName());
        LedStyle style = intent.getParcelableExtra("led_style");
        assertEquals("Go", style.getLedText().getText());

        Parcel parcel = Parcel.obtain(); // across the process boundary, as Android hands it over
        // Writing the intent to a Parcel and reading it back sends the extra through LedStyle's
        // parcel code instead of handing over the same object.
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent delivered = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // The activity built from the delivered intent shows a LedPreViewFragment in
        // root_container, whose panel has the text and yellow colour set in the editor.
        LedActivity full = Robolectric.buildActivity(LedActivity.class, delivered).setup().get();
        TestSupport.idle();
        Fragment preview = full.getSupportFragmentManager().findFragmentById(R.id.root_container);
        assertTrue(preview instanceof LedPreViewFragment);
        LedView panel = preview.getView().findViewById(R.id.ledView1);
        assertEquals("Go", panel.getLedText().getText());
        assertEquals(Color.YELLOW, panel.getLedText().getTextColor());
    }
}
