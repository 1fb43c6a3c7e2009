/*
 * Full-screen host for the glow-stick preview. It keeps the screen on while shown and adds the
 * preview fragment into the root container on first creation.
 */
package com.lordavia.ledbanner.component;

import android.os.Bundle;
import android.view.WindowManager;

import com.lordavia.ledbanner.R;
import com.lordavia.ledbanner.component.neon.StickPreViewFragment;

/**
 * 荧光棒全屏：StickPreViewFragment 从 intent 的 "neon_stick" 读取 NeonStyle
 */
public class StickActivity extends BaseFullScreenActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_full;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // On recreation the fragment manager restores the existing fragment, so adding it again
        // here would stack a second copy.
        if (savedInstanceState == null) {
            showFragment(R.id.root_container, StickPreViewFragment.newInstance(), "StickPreViewFragment", false, false);
        }
    }
}
