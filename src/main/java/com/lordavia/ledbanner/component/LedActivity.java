/*
 * Fullscreen display activity that keeps the screen on and hosts either the scrolling-text preview
 * or the LED preview, chosen by whether the launching intent carries args_scroller.
 */
package com.lordavia.ledbanner.component;

import android.os.Bundle;
import android.view.WindowManager;

import com.lordavia.ledbanner.R;
import com.lordavia.ledbanner.component.led.LedPreViewFragment;
import com.lordavia.ledbanner.component.simpletext.ScrollerPreviewFragment;

public class LedActivity extends BaseFullScreenActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_full;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        boolean scroller = getIntent().hasExtra("args_scroller");
        // Runs only on first creation; after recreation the fragment manager restores the
        // fragment. Both choices use the tag LedEditorFragment, with no animation and no back
        // stack entry.
        if (savedInstanceState == null) {
            showFragment(R.id.root_container, scroller ? new ScrollerPreviewFragment() : LedPreViewFragment.newInstance(), "LedEditorFragment", false, false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
