/*
 * Base for text list adapters whose rows have a delete button. Button clicks are passed to the
 * EventListener, and the selection uses its own index, which starts at 0.
 */
package com.lordavia.ledbanner.adapter;

import android.view.View;
import android.widget.TextView;

import com.lordavia.ledbanner.R;

public abstract class BaseTextAdapter extends BaseRecyclerViewAdapter {
    /**
     * Hides the base class's selectedIndex. The overrides below use this field and trigger no
     * redraw.
     */
    protected int selectedIndex = 0;

    protected View.OnClickListener onButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mEventListener != null) {
                mEventListener.onViewClicked(v);
            }
        }
    };

    @Override
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    public int getSelectedIndex() {
        return selectedIndex;
    }

    protected final class TextViewHolder extends BaseRecyclerViewHolder {
        TextView mText = findView(R.id.text1);
        View mBtnDelete = findView(R.id.btn_delete);

        TextViewHolder(View itemView) {
            super(itemView);
        }
    }
}
