/*
 * Base adapter that keeps header and footer switches, both off by default.
 */
package com.lordavia.ledbanner.adapter;

public abstract class BaseHeaderFooterRecyclerViewAdapter extends BaseRecyclerViewAdapter {
    private boolean headerEnable = false;
    private boolean footerEnable = false;

}
