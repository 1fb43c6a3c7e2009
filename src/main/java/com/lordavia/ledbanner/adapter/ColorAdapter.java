/*
 * Adapter that shows a single-layout list of Integer colors and paints each row's view with its
 * color. updateItem replaces one color in place and redraws only that row.
 */
package com.lordavia.ledbanner.adapter;

import android.view.View;

import com.lordavia.ledbanner.R;

public class ColorAdapter extends BaseRecyclerViewAdapter {

    @Override
    public int[] getItemLayouts() {
        return new int[]{R.layout.item_color};
    }

    @Override
    public BaseRecyclerViewHolder onCreateRecycleViewHolder(View view, int viewType) {
        return new ColorViewHolder(view);
    }

    @Override
    public void onBindRecycleViewHolder(BaseRecyclerViewHolder viewHolder, int position) {
        ColorViewHolder holder = (ColorViewHolder) viewHolder;
        // Skips binding when the position is past the end of the list.
        if (this.mList != null && this.getItemCount() > position) {

            // Items must be Integer color values; any other type fails the cast.
            holder.mColorItem.setBackgroundColor((Integer) getItem(position));
        }
    }

    @Override
    public int getRecycleViewItemType(int position) {
        return 0;
    }

    /**
     * 更新对应的颜色
     */
    public void updateItem(int position, Integer data) {
        // Throws if position is outside the list, and notifies only this row.
        this.getList().set(position, data);
        this.notifyItemChanged(position);
    }


    protected final class ColorViewHolder extends BaseRecyclerViewHolder {
        private View mColorItem;

        public ColorViewHolder(View itemView) {
            super(itemView);
            this.mColorItem = itemView.findViewById(R.id.view1);
        }
    }

}
