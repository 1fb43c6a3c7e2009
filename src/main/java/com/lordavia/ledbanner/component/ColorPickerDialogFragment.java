/*
 * Dialog that shows a color wheel with a lightness slider, preset to a given color, and on OK
 * reports the chosen color through appFragmentListener. The caller tag and actionId pass through
 * the arguments bundle unchanged. The activity uses them to route the result to the fragment that
 * opened the picker, and that fragment uses them to tell which of its colors is being set.
 */
package com.lordavia.ledbanner.component;

import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.slider.LightnessSlider;
import com.lordavia.ledbanner.R;
import com.lordavia.ad.utils.ScreenUtils;

public class ColorPickerDialogFragment extends BaseDialogFragment {

    private ColorPickerView colorPickerView;
    private LightnessSlider lightnessSlider;

    public ColorPickerDialogFragment() {
    }

    /**
     * Values go into the arguments Bundle rather than fields, because fragment arguments are kept
     * when the fragment is recreated.
     */
    public static DialogFragment newInstance(String caller, int actionId, int inputColor) {
        DialogFragment fragment = new ColorPickerDialogFragment();
        Bundle args = new Bundle();
        args.putString("caller", caller);
        args.putInt("actionId", actionId);
        args.putInt("inputColor", inputColor);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_color_picker;
    }

    @Override
    protected void initView(View view) {
        colorPickerView = view.findViewById(R.id.color_picker_view);
        lightnessSlider = view.findViewById(R.id.v_lightness_slider);
        colorPickerView.setLightnessSlider(lightnessSlider);
        // Relies on the arguments set by newInstance; a fragment built with the empty constructor
        // alone has none.
        colorPickerView.setInitialColor(getArguments().getInt("inputColor"), true);
        view.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener attached the choice is discarded, but the dialog still closes.
                if (appFragmentListener != null) {
                    appFragmentListener.onColorSelected(
                            getArguments().getString("caller"),
                            getArguments().getInt("actionId"),
                            colorPickerView.getSelectedColor()
                    );
                }
                dismiss();
            }
        });
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    @Override
    protected boolean haveBackground() {
        return true;
    }

    @Override
    protected void updateDialogWindow(Dialog dialog) {
        // In landscape the width is fixed at 320 dp and the height wraps its content; portrait
        // uses the base class sizing. haveBackground returns true here, so the background is kept.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
            if (dialog != null) {
                Window dialogWindow = dialog.getWindow();
                if (dialogWindow != null) {
                    dialogWindow.setLayout(ScreenUtils.dp2px(getActivity(), 320), WindowManager.LayoutParams.WRAP_CONTENT);
                    if (!haveBackground()) {
                        dialogWindow.setBackgroundDrawable(null);
                    }
                }
            }
        } else
            super.updateDialogWindow(dialog);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title bar is removed before the dialog's content is set, which is when
        // requestWindowFeature must be called.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

}
