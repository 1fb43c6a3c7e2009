/*
 * Base for adapters with a loading footer; it keeps a progress bar color (default -1) and a holder
 * for the footer row.
 */
package com.lordavia.ledbanner.adapter;

import android.view.View;

public abstract class BaseFooterLoadingRecyclerViewAdapter extends BaseHeaderFooterRecyclerViewAdapter {
    private int progressBarColor = -1;

    public class LoadFooterHolder extends BaseRecyclerViewHolder {

        public LoadFooterHolder(View itemView) {
            super(itemView);
        }
    }
}
