/*
 * Plays a full-screen banner from the ScrollerStyle parcelled under the "args_scroller" intent
 * extra, the key the editor's fullscreen button writes, and pauses and resumes it with the
 * fragment.
 */
package com.lordavia.ledbanner.component.simpletext;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.lordavia.ledbanner.R;
import com.lordavia.ledbanner.component.fragment.BaseFragment;
import com.lordavia.ledbanner.scroller.simpletext.ScrollerStyle;
import com.lordavia.ledbanner.scroller.simpletext.ScrollerView;

public class ScrollerPreviewFragment extends BaseFragment {
    private ScrollerView mScrollerView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_scroller_fullscreen;
    }

    @Override
    @Nullable
    protected void initViews(Bundle savedInstanceState) {
        mScrollerView = findView(R.id.scrollerView1);
        ScrollerStyle scrollerStyle = getActivity().getIntent().getParcelableExtra("args_scroller");
        // Without the extra, the view is never started with a style.
        if (scrollerStyle != null) {
            mScrollerView.start(scrollerStyle);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mScrollerView.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mScrollerView.pause();
    }
}
