/*
 * Abstract fragment that takes color picks by action id and text edits.
 */
package com.lordavia.ledbanner.component.fragment;

public abstract class BaseEditFragment extends BaseFragment {
	public abstract void onColorSelected(int actionId, int color);

	public abstract void onTextEdit(String text, boolean created);
}
