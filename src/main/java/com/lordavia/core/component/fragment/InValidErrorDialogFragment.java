/*
 * Shows a dialog that cannot be cancelled and whose two buttons both end the process. Exit calls
 * System.exit directly. The genuine button first asks the host activity, when it is an
 * EncryptedActivity, for a comma-separated package list and opens the market page of the first
 * entry through MarketHelper, then exits.
 */
package com.lordavia.core.component.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lordavia.core.R;
import com.lordavia.core.component.EncryptedActivity;
import com.lordavia.core.helper.MarketHelper;

public class InValidErrorDialogFragment extends DialogFragment implements View.OnClickListener {

    public static DialogFragment newInstance() {
        DialogFragment fragment = new InValidErrorDialogFragment();
        // Cancelable is turned off here and again on the dialog in onStart, where outside touches
        // are also disabled, so neither the back key nor a tap outside closes it.
        fragment.setCancelable(false);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_invalid_error, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.btn_genuine).setOnClickListener(this);
        view.findViewById(R.id.btn_exit).setOnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }
    }

    @Override
    public int getTheme() {
        return R.style.AppCompatAlertDialogStyle;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_exit) {
            System.exit(0);
        } else if (v.getId() == R.id.btn_genuine) {
            // Any other host activity, or an empty name list, skips the market step and only
            // exits.
            if(getActivity() instanceof EncryptedActivity) {
                String names = ((EncryptedActivity) getActivity()).getDecryptedPackageNames();
                if (!TextUtils.isEmpty(names)) {
                    // Only the first comma-separated name is used; "a,b" opens the page for "a".
                    String[] array = names.split(",");
                    MarketHelper.getInstance().openMarket(getContext(), array[0]);
                }
            }
            // Exit runs right after the market intent is started, without waiting for the market
            // app to come up.
            System.exit(0);
        }
    }
}
