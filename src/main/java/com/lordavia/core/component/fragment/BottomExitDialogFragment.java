/*
 * Shows a full-width exit sheet pinned to the bottom of the screen, whose buttons depend on
 * whether AppCommentUtils reports the app as already rated. If it is not rated, the confirm button
 * opens the app's details page and only the cancel button closes the host activity. If it is
 * rated, the buttons become exit and cancel, the rating prompt is hidden and, when newInstance was
 * given a non-empty ad unit id, a native ad is loaded into the ad container. The ad object is kept
 * in a field so onDestroy can release it, and onStart sizes the window each time the dialog is
 * shown.
 */
package com.lordavia.core.component.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.lordavia.ad.LordaViaAds;
import com.lordavia.ad.adapter.BaseNativeAd;
import com.lordavia.core.R;
import com.lordavia.core.helper.MarketHelper;
import com.lordavia.core.utils.AppCommentUtils;

public class BottomExitDialogFragment extends DialogFragment {
    protected ViewGroup mAdContainer;
    private BaseNativeAd mBaseNativeAd;

    /**
     * Stores the ad unit id under the "adUnitId" argument key, which onViewCreated reads back; a
     * null or empty id means no ad is requested.
     */
    public static DialogFragment newInstance(String adUnitId) {
        DialogFragment bottomExitDialogFragment = new BottomExitDialogFragment();
        Bundle args = new Bundle();
        args.putString("adUnitId", adUnitId);
        bottomExitDialogFragment.setArguments(args);
        return bottomExitDialogFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_bottom_exit, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.ActionSheetDialogStyle);
        Button sureBtn = view.findViewById(R.id.btn_sure);
        Button cancelBtn = view.findViewById(R.id.btn_cancel);
        mAdContainer = view.findViewById(R.id.ad_container);
        // Not yet rated: confirm leads to the details page and only dismisses, while cancel is the
        // path that finishes the activity.
        if (!AppCommentUtils.isCommented(getActivity())) {
            sureBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppCommentUtils.gotoAppDetails(getActivity());
                    dismiss();
                }
            });
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    getActivity().finish();
                }
            });
        } else {
            // Already rated: the labels are replaced so confirm finishes the activity and cancel
            // only dismisses, the reverse of the other branch.
            sureBtn.setText(R.string.sure_exit_app);
            cancelBtn.setText(android.R.string.cancel);
            sureBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    getActivity().finish();
                }
            });
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            view.findViewById(R.id.rate_prompt_layout).setVisibility(View.GONE);

            String nativeId = getArguments().getString("adUnitId");
            if (!TextUtils.isEmpty(nativeId)) {
                // The ad provider name starts as the main ad type and is overridden by the first
                // matching flag in this order: Facebook ads, Xiaomi build, then GDT ads; for
                // example, adNames containing "facebook" picks "facebook" even on a Xiaomi build.
                String adName = LordaViaAds.getInstance().getMainAdTypeName();
                if (MarketHelper.getInstance().isUseFacebookAd()) {
                    adName = "facebook";
                } else if (MarketHelper.getInstance().isXiaoMiVersion()) {
                    adName = "xiaomi";
                } else if (MarketHelper.getInstance().isUseQQGTDAd()) {
                    adName = "qq";
                }
                // Any exception while creating or loading the ad is printed and swallowed so the
                // dialog still shows; if getNativeAd returns null, the NPE from setAdPosition
                // lands here too.
                try {
                    mBaseNativeAd = LordaViaAds.getInstance().getNativeAd(adName, getActivity(), nativeId);
                    mBaseNativeAd.setAdPosition("exit_menu");
                    mBaseNativeAd.loadNativeAd(mAdContainer);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Still null when the rated branch was not taken, the id was empty, or ad creation failed.
        if (mBaseNativeAd != null){
            mBaseNativeAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                // Done in onStart, once the dialog window exists, to pin the sheet to the bottom
                // edge at full screen width and content height.
                dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            }
        }
    }


    @Override
    public int getTheme() {
        // DialogFragment builds its dialog with the theme returned here.
        return R.style.ActionSheetDialogStyle;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The title feature is removed while the window is fresh, before any content view is
        // attached.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        return dialog;
    }
}
