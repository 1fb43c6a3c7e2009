/*
 * ViewHolder base that adds typed view lookup and wires item click and long-click listeners. Each
 * listener receives the row's live adapter position rather than the position captured at bind
 * time.
 */
package com.lordavia.ledbanner.adapter;

import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseRecyclerViewHolder extends RecyclerView.ViewHolder {

    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The result type is inferred from the assignment, so asking for the wrong view type fails
     * only at runtime, with a ClassCastException.
     */
    protected <V extends View> V findView(@IdRes int viewId) {
        return itemView.findViewById(viewId);
    }

    public void setOnItemClickListener(final OnItemClickListener listener, final int position) {
        // With a null listener the call returns early, so any click listener set earlier on the
        // reused itemView stays in place.
        if (listener == null) return;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, currentPosition(position));
            }
        });
    }

    public void setOnItemLongClickListener(final OnItemLongClickListener listener, final int position) {
        if (listener == null) return;
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The listener's return value is passed straight back, so returning true consumes
                // the long press.
                return listener.onItemLongClick(v, currentPosition(position));
            }
        });
    }

    /**
     * 行被删除或插入后，其下各行的绑定位置已过时，取当前位置
     */
    private int currentPosition(int boundPosition) {
        int position = getAdapterPosition();
        // getAdapterPosition is NO_POSITION while the row is removed or a layout is pending, and
        // only then is the position from bind time used.
        return position == RecyclerView.NO_POSITION ? boundPosition : position;
    }

    public interface OnItemClickListener {
        void onItemClick(View convertView, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(View convertView, int position);
    }
}
