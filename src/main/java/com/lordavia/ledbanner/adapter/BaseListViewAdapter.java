/*
 * Base for ListView adapters that keeps the Context, a LayoutInflater taken from it at
 * construction, and an item list that starts empty for subclasses to use.
 */
package com.lordavia.ledbanner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListViewAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected LayoutInflater mLayoutInflater;
    protected List<T> mList = new ArrayList<>();


    public BaseListViewAdapter(Context context) {
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(context);
    }


}
