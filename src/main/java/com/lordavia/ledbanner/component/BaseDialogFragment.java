/*
 * Base for the app's dialogs. Subclasses supply a layout and an initView hook, and the root view
 * is inflated on each onCreateView. On start, the dialog window is stretched to full width and its
 * default background is removed unless a subclass keeps it. The host activity becomes the listener
 * if it implements AppFragmentListener.
 */
package com.lordavia.ledbanner.component;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 所有对话框的基类
 */
public abstract class BaseDialogFragment extends DialogFragment {
    protected AppFragmentListener appFragmentListener;
    private View mRootView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // When the host does not implement the interface, the field stays null, so subclasses must
        // check it before use.
        if (context instanceof AppFragmentListener) {
            appFragmentListener = (AppFragmentListener) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayoutId(), container, false);
        // initView runs after mRootView is set, which is what lets findView work inside it;
        // calling findView before onCreateView would dereference a null root.
        initView(mRootView);
        return mRootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        updateDialogWindow(getDialog());
    }

    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    protected <V extends View> V findView(@IdRes int viewId) {
        return mRootView.findViewById(viewId);
    }

    /**
     * 是否保留对话框窗口的背景
     */
    protected boolean haveBackground() {
        return false;
    }

    /**
     * Called from onStart, when the dialog exists. The width matches the parent and the height
     * wraps the content.
     */
    protected void updateDialogWindow(Dialog dialog) {
        if (dialog != null) {
            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                if (!haveBackground()) {
                    // A null drawable clears the window's default frame, so only the inflated
                    // layout is visible.
                    dialogWindow.setBackgroundDrawable(null);
                }
            }
        }
    }
}
