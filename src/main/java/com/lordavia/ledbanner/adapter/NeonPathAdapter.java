/*
 * Lists NeonPath items and hands each one to the NeonPathView in its row. A click listener passes
 * view clicks to the EventListener when one is set.
 */
package com.lordavia.ledbanner.adapter;

import android.view.View;

import com.lordavia.ledbanner.R;
import com.lordavia.ledbanner.scroller.neon.NeonPath;
import com.lordavia.ledbanner.scroller.neon.NeonPathView;

public class NeonPathAdapter extends BaseRecyclerViewAdapter {


    @Override
    public int[] getItemLayouts() {
        return new int[]{R.layout.item_neon_path};
    }

    @Override
    public BaseRecyclerViewHolder onCreateRecycleViewHolder(View view, int viewType) {
        return new NeonPathViewHolder(view);
    }

    @Override
    public void onBindRecycleViewHolder(BaseRecyclerViewHolder viewHolder, int position) {
        NeonPathViewHolder holder = (NeonPathViewHolder) viewHolder;
        // Items must be NeonPath objects; the cast happens on assignment.
        NeonPath neonPath = getItem(position);
        holder.neonPathView.setNeonPath(neonPath);
    }

    @Override
    public int getRecycleViewItemType(int position) {
        return 0;
    }


    private View.OnClickListener mViewClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mEventListener != null) {
                mEventListener.onViewClicked(v);
            }
        }
    };

    private final static class NeonPathViewHolder extends BaseRecyclerViewHolder {
        /**
         * Field initializers run right after super(itemView) returns and before the constructor
         * body, so the lookup happens on the row passed in.
         */
        NeonPathView neonPathView = findView(R.id.view1);


        public NeonPathViewHolder(View itemView) {
            super(itemView);
        }
    }

}
