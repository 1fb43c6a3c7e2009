/*
 * Row holder that looks up the ad_container LinearLayout once, when it is built, for callers to
 * fill.
 */
package com.lordavia.ledbanner.adapter;

import android.view.View;
import android.widget.LinearLayout;

import com.lordavia.ledbanner.R;

public class NativeAdViewHolder extends BaseRecyclerViewHolder {
    public LinearLayout mAdContainer;

    public NativeAdViewHolder(View itemView) {
        super(itemView);
        mAdContainer = findView(R.id.ad_container);
    }


}
