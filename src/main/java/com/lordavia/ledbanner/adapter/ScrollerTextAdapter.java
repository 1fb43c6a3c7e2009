/*
 * Lists ScrollerText items behind a first row built from the add layout. The other rows show text
 * and a delete button wired to the EventListener.
 */
package com.lordavia.ledbanner.adapter;

import android.view.View;

import com.lordavia.ledbanner.R;
import com.lordavia.ledbanner.scroller.simpletext.ScrollerText;

/**
 * ScrollerText列表
 */
public class ScrollerTextAdapter extends BaseTextAdapter {

    public ScrollerTextAdapter() {
    }

    @Override
    public int[] getItemLayouts() {
        return new int[]{R.layout.item_add_text, R.layout.item_text};
    }

    @Override
    public BaseRecyclerViewHolder onCreateRecycleViewHolder(View view, int viewType) {
        return viewType == 0 ? new BaseRecyclerViewHolder(view) : new TextViewHolder(view);
    }

    @Override
    public void onBindRecycleViewHolder(BaseRecyclerViewHolder viewHolder, int position) {
        // This runs before the position check, so list index 0 must also hold an element that can
        // be cast to ScrollerText.
        ScrollerText scrollerText = getItem(position);

        if (position == 0) {
            return;
        }
            TextViewHolder holder = (TextViewHolder) viewHolder;
            holder.mText.setText(scrollerText.getText());
            holder.mBtnDelete.setOnClickListener(onButtonClickListener);


    }

    @Override
    public int getRecycleViewItemType(int position) {
        // Type 0 selects item_add_text and type 1 selects item_text from getItemLayouts.
        return position == 0 ? 0 : 1;
    }

    /**
     * 获取选中的ScrollerText
     */
    public ScrollerText getSelectedScrollerText() {
        // Reads BaseTextAdapter's index, which starts at 0, the slot of the add row.
        return (ScrollerText) getList().get(this.selectedIndex);
    }
}
