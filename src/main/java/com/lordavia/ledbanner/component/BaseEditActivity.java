/*
 * Base activity for edit screens. It implements AppFragmentListener by forwarding each callback to
 * the fragment registered under the caller's tag, and it opens new pages in page_container with
 * animation and a back stack entry. A result is dropped if that fragment is gone, no longer added,
 * or not a BaseEditFragment.
 */
package com.lordavia.ledbanner.component;

import android.support.v4.app.Fragment;

import com.lordavia.ledbanner.R;
import com.lordavia.ledbanner.component.fragment.BaseEditFragment;
import com.lordavia.ledbanner.component.fragment.GetMoreFragment;
import com.lordavia.ledbanner.component.led.LedEditorFragment;
import com.lordavia.ledbanner.scroller.led.LedStyle;

public abstract class BaseEditActivity extends BaseFullScreenActivity implements AppFragmentListener {
    public void backStack() {
        backStack(true);
    }

    public void backStack(boolean animated) {
        // Does nothing with an empty back stack. The animated path schedules the pop; the other
        // pops at once, before returning.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) if (animated) {
            getSupportFragmentManager().popBackStack();
        } else {
            getSupportFragmentManager().popBackStackImmediate();
        }
    }


    @Override
    public void onTextEdit(String caller, String newText, boolean created) {
        Fragment fragment = getFragment(caller);
        if (fragment != null && fragment.isAdded() && fragment instanceof BaseEditFragment) {
            ((BaseEditFragment) fragment).onTextEdit(newText, created);
        }
    }

    @Override
    public void onColorSelected(String caller, int actionId, int selectedColor) {
        Fragment fragment = getFragment(caller);
        if (fragment != null && fragment.isAdded() && fragment instanceof BaseEditFragment) {
            ((BaseEditFragment) fragment).onColorSelected(actionId, selectedColor);
        }
    }

    @Override
    public void showFragment(Fragment fragment, String tag) {
        showFragment(R.id.page_container, fragment, tag, true, true);
    }

    @Override
    public void showMore() {
        showFragment(R.id.page_container, GetMoreFragment.newInstance(), "GetMoreFragment", true, true);
    }

    @Override
    public void onLedTextSelected(LedStyle style) {
        // Uses the fixed tag LedEditorFragment and casts without a type check, so whatever
        // fragment holds that tag must be a LedEditorFragment.
        Fragment fragment = getFragment("LedEditorFragment");
        if (fragment != null && fragment.isAdded())
            ((LedEditorFragment) fragment).changeLedStyle(style);
    }
}
