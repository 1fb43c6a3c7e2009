/*
 * Shows five fixed dot rows, independent of the item list, each with a larger stroke width.
 */
package com.lordavia.ledbanner.adapter;

import android.view.View;

import com.lordavia.ledbanner.R;
import com.lordavia.ledbanner.scroller.neon.DotView;

public class StrokeWidthAdapter extends BaseRecyclerViewAdapter {

    @Override
    public int getItemCount() {
        return 5;
    }

    @Override
    public int[] getItemLayouts() {
        return new int[]{R.layout.item_dot};
    }

    @Override
    public BaseRecyclerViewHolder onCreateRecycleViewHolder(View view, int viewType) {
        return new BaseRecyclerViewHolder(view);
    }

    @Override
    public void onBindRecycleViewHolder(BaseRecyclerViewHolder viewHolder, int position) {
        if (viewHolder.itemView instanceof DotView) {
            DotView dotView = (DotView) viewHolder.itemView;
            // With no selection set, getSelectedIndex returns 0, so the first dot starts selected.
            dotView.setSelected(position == getSelectedIndex());
            // Widths step by 5 from 10, so positions 0 to 4 give 10, 15, 20, 25 and 30.
            dotView.setStrokeWidth((position + 2) * 5);
        }
    }

    @Override
    public int getRecycleViewItemType(int position) {
        return 0;
    }


}
