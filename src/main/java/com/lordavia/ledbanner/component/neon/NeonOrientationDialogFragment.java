/*
 * Asks the user to choose portrait or landscape and reports the choice to the host activity
 * through NeonEditorListener. The listener is captured in onAttach. Tapping outside the dialog
 * does not close it. If the dialog is dismissed any other way without a choice, onDismiss still
 * reports portrait, so the host always receives exactly one orientation.
 */
package com.lordavia.ledbanner.component.neon;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.lordavia.ledbanner.R;
import com.lordavia.ledbanner.component.BaseDialogFragment;

/**
 * <p>
 * 说明：选择屏幕方向
 */
public class NeonOrientationDialogFragment extends BaseDialogFragment {
    /**
     * Set only when the attaching context implements NeonEditorListener. The button handlers and
     * onDismiss call it without a null check, so the host activity must implement it.
     */
    NeonEditorListener mNeonEditorListener;
    /**
     * Stays true until a button is pressed; onDismiss reads it to decide whether to send the
     * portrait default.
     */
    private boolean neverChoose = true;

    public static DialogFragment newInstance(){
        return new NeonOrientationDialogFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof NeonEditorListener) {
            mNeonEditorListener = (NeonEditorListener) context;
        }
    }

    @Override
    protected void updateDialogWindow(Dialog dialog) {
        if(dialog != null) {
            // Blocks dismissal by outside taps only; other dismissals still reach onDismiss and
            // fall back to portrait.
            dialog.setCanceledOnTouchOutside(false);
        }
        super.updateDialogWindow(dialog);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_neon_orientation;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs on every dismissal, including the ones triggered by the buttons below, so the flag
        // is what keeps a button choice from being followed by a second portrait call.
        if(neverChoose) {
            mNeonEditorListener.changeOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onDismiss(dialog);
    }

    @Override
    protected void initView(View view) {

        findView(R.id.btn_portrait).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared before dismiss() so that onDismiss does not report portrait on top of
                // this choice.
                neverChoose = false;
                mNeonEditorListener.changeOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                dismiss();
            }
        });

        findView(R.id.btn_landscape).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                neverChoose = false;
                // Landscape can only be chosen here; every path without a choice reports portrait.
                mNeonEditorListener.changeOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                dismiss();
            }
        });
    }
}
