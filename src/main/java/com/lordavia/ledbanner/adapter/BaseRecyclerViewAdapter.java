/*
 * Base RecyclerView adapter whose items live in one raw list, and the size of that list is the
 * item count. Subclasses map positions to view types and layouts; this class inflates the layout,
 * and then the subclass builds and binds the holder. After each bind, the click and long-click
 * listeners are attached with that row's position. The selection index starts unset at -1.
 */
package com.lordavia.ledbanner.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerViewAdapter extends RecyclerView.Adapter<BaseRecyclerViewHolder> {
    /**
     * Every list method here shares this list. The methods that change it do not notify the
     * RecyclerView, so callers must do that themselves.
     */
    protected ArrayList mList;
    protected BaseRecyclerViewHolder.OnItemClickListener onItemClickListener;
    protected BaseRecyclerViewHolder.OnItemLongClickListener onItemLongClickListener;
    protected int selectedIndex = -1;
    protected EventListener mEventListener;

    public BaseRecyclerViewAdapter() {
        this.mList = new ArrayList();
    }

    /**
     * The cast is unchecked, so an element of the wrong type fails with ClassCastException where
     * the caller assigns the result.
     */
    public <T> T getItem(int position) {
        return (T) this.mList.get(position);
    }

    public void setList(List list) {
        this.mList.clear();
        if (list != null) {
            this.mList.addAll(list);
        }
    }

    public void remove(int index) {
        this.mList.remove(index);
    }

    public abstract int getRecycleViewItemType(int position);

    public List getList() {
        return this.mList;
    }

    public void add(Object object) {
        this.mList.add(object);
    }

    public void add(int position, Object object) {
        this.mList.add(position, object);
    }

    public abstract int[] getItemLayouts();

    @Override
    public int getItemViewType(int position) {
        return this.getRecycleViewItemType(position);
    }

    public abstract BaseRecyclerViewHolder onCreateRecycleViewHolder(View view, int viewType);

    public abstract void onBindRecycleViewHolder(final BaseRecyclerViewHolder viewHolder, int position);

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseRecyclerViewHolder holder = null;
        // A negative view type, or no layouts at all, gives a null holder.
        if (viewType >= 0 && getItemLayouts() != null) {
            int[] layoutIds = getItemLayouts();
            if (layoutIds.length >= 1) {
                int layoutId;
                // A single layout serves every view type; otherwise viewType indexes the array, so
                // ScrollerTextAdapter's type 1 gets item_text.
                if (layoutIds.length == 1) {
                    layoutId = layoutIds[0];
                } else {
                    layoutId = layoutIds[viewType];
                }
                View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
                holder = onCreateRecycleViewHolder(view, viewType);

            }
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        // Exceptions from binding are printed and swallowed. If the bind throws, the listeners
        // below are not attached for that row.
        try {
            onBindRecycleViewHolder(holder, position);
            holder.setOnItemClickListener(this.onItemClickListener, position);
            holder.setOnItemLongClickListener(this.onItemLongClickListener, position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return this.mList.size();
    }

    public void setOnItemClickListener(BaseRecyclerViewHolder.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setEventListener(EventListener mEventListener) {
        this.mEventListener = mEventListener;
    }

    public int getSelectedIndex() {
        // An unset selection (-1) reads as 0, so the first row counts as selected by default.
        return selectedIndex == -1 ? 0 : selectedIndex;
    }

    public void setSelectedIndex(int position) {
        // Redraws both the old and the new selected rows so each can update its selected state.
        // Choosing the current index does nothing.
        if (position != this.selectedIndex) {
            int lastSelectedIndex = this.selectedIndex;
            this.selectedIndex = position;
            notifyItemChanged(lastSelectedIndex);
            notifyItemChanged(this.selectedIndex);
        }
    }

    public interface EventListener {
        void onViewClicked(View view);
    }
}
