/*
 * Callback contract through which fragments and dialogs send text edits, color picks, LED style
 * choices and navigation requests to their hosting activity, naming targets by fragment tag.
 */
package com.lordavia.ledbanner.component;

import android.support.v4.app.Fragment;

import com.lordavia.ledbanner.scroller.led.LedStyle;

public interface AppFragmentListener {
    void onTextEdit(String caller, String newText, boolean created);

    void onColorSelected(String caller, int actionId, int selectedColor);

    void showFragment(Fragment fragment, String tag);

    void showMore();

    void onLedTextSelected(LedStyle style);
}
