/*
 * Base activity that inflates the layout each subclass supplies and adds or reveals fragments by
 * tag in a given container. showFragment reuses a fragment already registered under the tag rather
 * than adding another one.
 */
package com.lordavia.ledbanner.component;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.lordavia.core.component.AdBaseActivity;
import com.lordavia.ledbanner.R;

public abstract class BaseAppCompatActivity extends AdBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after the superclass setup, so subclasses that call findView after super.onCreate
        // see the inflated views.
        setContentView(getLayoutId());
    }

    @LayoutRes
    abstract protected int getLayoutId();

    protected <V extends View> V findView(@IdRes int viewId) {
        return findViewById(viewId);
    }

    protected void showFragment(int containerId, Fragment fragment, String tag, boolean addToBackStack, boolean animate) {
        Fragment frg = getSupportFragmentManager().findFragmentByTag(tag);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (animate) {
            transaction.setCustomAnimations(
                    R.anim.slide_in_from_right, R.anim.slide_out_to_left, R.anim.slide_in_from_left, R.anim.slide_out_to_right);
        }
        // An existing tagged fragment is only shown: the passed fragment is ignored and no back
        // stack entry is added, even when addToBackStack is true. A null fragment with no match
        // does nothing.
        if (frg != null) {
            transaction.show(frg).commit();
        } else if (fragment != null) {
            transaction.add(containerId, fragment, tag);
            // Naming the entry by tag lets a later back press remove exactly this added fragment.
            if (addToBackStack) transaction.addToBackStack(tag);
            transaction.commit();
        }
    }

    Fragment getFragment(String tag) {
        return getSupportFragmentManager().findFragmentByTag(tag);
    }


}
