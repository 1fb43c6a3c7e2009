/*
 * Draws one row per NeonColors pattern and ignores the item list. A row is selected by index, or
 * by matching its last color while no index is set.
 */
package com.lordavia.ledbanner.adapter;

import android.view.View;

import com.lordavia.ledbanner.R;
import com.lordavia.ledbanner.scroller.neon.DotColorView;
import com.lordavia.ledbanner.scroller.neon.NeonColors;

public class NeonColorAdapter extends BaseRecyclerViewAdapter {
    /**
     * Starts at 0 and is only used while selectedIndex is -1.
     */
    private int colorValueSelected=0;

    @Override
    public int[] getItemLayouts() {
        return new int[]{R.layout.item_color_neon};
    }

    @Override
    public BaseRecyclerViewHolder onCreateRecycleViewHolder(View view, int viewType) {
        return new BaseRecyclerViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return NeonColors.getColors().length;
    }

    /**
     * 设置颜色值，用于自动选择颜色
     */
    public void setColorValueSelected(int colorValue) {
        this.colorValueSelected = colorValue;
    }

    @Override
    public void onBindRecycleViewHolder(BaseRecyclerViewHolder viewHolder, int position) {
        int[] colors = NeonColors.getColors()[position];
        // Reads the raw field rather than getSelectedIndex, so -1 selects no row here.
        viewHolder.itemView.setSelected(position == selectedIndex);
        if (viewHolder.itemView instanceof DotColorView) {
            DotColorView colorView = (DotColorView) viewHolder.itemView;
            if(selectedIndex==-1){
                // Example: with no selection, the row whose pattern ends in colorValueSelected
                // shows as selected, overriding the line above.
                colorView.setSelected(colors[colors.length-1]==colorValueSelected);
            }
            colorView.setPatternColors(colors);
        }
    }

    @Override
    public int getRecycleViewItemType(int position) {
        return 0;
    }


}
