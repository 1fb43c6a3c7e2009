/*
 * Lists LedStyle items by their text. Each row shows a delete button except the row whose text
 * equals the app name string, which is read at construction.
 */
package com.lordavia.ledbanner.adapter;

import android.content.Context;
import android.view.View;

import com.lordavia.ledbanner.R;
import com.lordavia.ledbanner.scroller.led.LedStyle;

/**
 * LEDStyle列表
 */
public class LedTextAdapter extends BaseTextAdapter {
    private String mAppName;

    public LedTextAdapter(Context context) {
        this.mAppName = context.getString(R.string.app_name);
    }


    @Override
    public int[] getItemLayouts() {
        return new int[]{R.layout.item_text};
    }

    @Override
    public BaseRecyclerViewHolder onCreateRecycleViewHolder(View view, int viewType) {
        return new TextViewHolder(view);
    }

    @Override
    public void onBindRecycleViewHolder(BaseRecyclerViewHolder viewHolder, int position) {
        LedStyle ledStyle = getItem(position);

        TextViewHolder holder = (TextViewHolder) viewHolder;
        // getText() must not return null, because equals is called on it below.
        holder.mText.setText(ledStyle.getLedText().getText());


        // Both branches set visibility because holders are reused. Without the VISIBLE branch, a
        // recycled row could keep a hidden button.
        if (ledStyle.getLedText().getText().equals(mAppName)) {
            holder.mBtnDelete.setVisibility(View.GONE);
        } else {
            holder.mBtnDelete.setVisibility(View.VISIBLE);
            holder.mBtnDelete.setOnClickListener(onButtonClickListener);
        }

    }

    @Override
    public int getRecycleViewItemType(int position) {
        return 0;
    }


}
