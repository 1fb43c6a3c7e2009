/*
 * Keeps rating state in a private preferences file named "rate" and drives a rating dialog from
 * it. checkShowMiddleRateDlg shows the dialog only when the context is still alive, no dialog from
 * this class is open and isCommented is false. Choosing the positive button goes through
 * gotoAppDetails, which stores is_commented as true, opens the market page for the app's own
 * package and notifies the context if it implements OnRateListener. The static isMiddleDlgShowed
 * flag is set when the dialog is shown and cleared on dismiss, and a capped launch counter is kept
 * in the same file.
 */
package com.lordavia.core.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;

import com.lordavia.core.R;
import com.lordavia.core.component.fragment.BottomExitDialogFragment;
import com.lordavia.core.helper.MarketHelper;

import java.lang.ref.WeakReference;

public class AppCommentUtils {


    public static void showBottomExitDialog(AppCompatActivity activity, String adUnitId) {
        BottomExitDialogFragment.newInstance(adUnitId).show(activity.getSupportFragmentManager(), "BottomExitDialogFragment");
    }

    /**
     * 跳转到app市场详情
     *
     * @param context
     */
    public static void gotoAppDetails(Context context) {
        // Saved before the market opens, so a later isCommented check returns true and the dialog
        // is not offered again.
        setIsCommented(context, true);
        MarketHelper.getInstance().openMarket(context, context.getPackageName());
        if (context instanceof OnRateListener) {
            ((OnRateListener) context).onRated();
        }
    }

    public interface OnRateListener {
        void onRated();
    }

    private static SharedPreferences getSharePreference(Context context) {
        return context.getSharedPreferences("rate", Context.MODE_PRIVATE);
    }

    public static boolean isCommented(Context context) {
        // Builds that are neither Google nor Samsung count as rated, so isAllowShowRateDlg is
        // false and the dialog never appears for them.
        if (!MarketHelper.getInstance().isGoogleVersion() && !MarketHelper.getInstance().isSamsungVersion()) {
            return true;
        }

        return getSharePreference(context)
                .getBoolean("is_commented", false);
    }

    private static void setIsCommented(Context context, boolean value) {
        getSharePreference(context).edit().putBoolean("is_commented", value).apply();
    }

    public static int getStartUpTimes(Context context) {
        return getSharePreference(context).getInt("start_up_times", 0);
    }

    private static void setStartUpTimes(Context context, int value) {
        getSharePreference(context).edit().putInt("start_up_times", value).apply();
    }

    public static void updateStartUpTimes(Context context) {
        int count = getStartUpTimes(context);
        // The count stops at 3: a stored 2 becomes 3, and a stored 3 is left as is.
        if (count < 3) {
            setStartUpTimes(context, count + 1);
        }
    }

    private static boolean isAllowShowRateDlg(Context context) {
        return !isCommented(context);
    }


    private static boolean isMiddleDlgShowed = false;

    public static void checkShowMiddleRateDlg(WeakReference<Context> contextWeakReference) {
        Context context = contextWeakReference.get();
        // Once the context has been collected, get() returns null and nothing is shown.
        if (context != null && !isMiddleDlgShowed && isAllowShowRateDlg(context)) {
            showMiddleReviewDialog(context);
        }
    }


    private static void showMiddleReviewDialog(final Context context) {

        View view = LayoutInflater.from(context).inflate(R.layout.layout_comment_dialog, null);
        new AlertDialog.Builder(context)
                .setView(view)
                .setPositiveButton(R.string.goto_now, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppCommentUtils.gotoAppDetails(context);
                    }
                })
                .setNegativeButton(R.string.no_thanks, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Cleared on any dismissal, by button or by cancel, so a later check can
                        // show the dialog again.
                        isMiddleDlgShowed = false;
                    }
                }).show();

        isMiddleDlgShowed = true;
    }
}
