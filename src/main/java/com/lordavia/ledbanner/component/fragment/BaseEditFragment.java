package com.lordavia.ledbanner.component.fragment;

public abstract class BaseEditFragment extends BaseFragment {
	public abstract void onColorSelected(int color, int target);

	public abstract void onTextEdit(String text, boolean ensureSelection);
}
