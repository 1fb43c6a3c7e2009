/*
 * Shared base for the app's fragments that inflates the subclass's layout, paints the page
 * background, installs a toolbar found in that layout as the activity's action bar, hands off to
 * the subclass's initViews and then sizes a placeholder status bar view. When the host activity
 * implements AppFragmentListener it is cached on attach so subclasses can call back into it. The
 * options menu is switched on and the home item is mapped to the activity's back press. Subclasses
 * must supply getLayoutId and initViews, and may override the background color and the fake status
 * bar switch.
 */
package com.lordavia.ledbanner.component.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.lordavia.ledbanner.R;
import com.lordavia.ledbanner.component.AppFragmentListener;

/**
 * 所有Fragment的基类
 */
public abstract class BaseFragment extends Fragment {
	/**
	 * Stays null when the host context does not implement AppFragmentListener, so callers only
	 * work in such hosts.
	 */
	protected AppFragmentListener fragmentListener;

	protected AppFragmentListener getAppFragmentListener() {
		return fragmentListener;
	}

	/**
	 * The cast throws ClassCastException unless the host is an AppCompatActivity.
	 */
	protected ActionBar getActionBar() {
		return ((AppCompatActivity) getActivity()).getSupportActionBar();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		if (context instanceof AppFragmentListener) {
			fragmentListener = (AppFragmentListener) context;
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Needed so onOptionsItemSelected below receives the home item.
		setHasOptionsMenu(true);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		return inflater.inflate(getLayoutId(), container, false);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if(getView() != null) {
			// getBackgroundColor returns a color resource id, which is resolved here to an actual
			// color value.
			getView().setBackgroundColor(getActivity().getResources().getColor(getBackgroundColor()));
		}
		// The toolbar is installed before initViews so subclasses can already use getActionBar
		// there.
		View toolBar = findView(R.id.toolbar);
		if (toolBar != null) {
			((AppCompatActivity) getActivity()).setSupportActionBar((Toolbar) toolBar);
			getActionBar().setDisplayShowHomeEnabled(false);
		}
		initViews(savedInstanceState);
		View fakeStatusBar = findView(R.id.fake_status_bar);
		if (fakeStatusBar != null && hasFakeStatusBar()) {
			// Below KitKat the spacer keeps the height given in its layout.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				ViewGroup.LayoutParams layoutParams = fakeStatusBar.getLayoutParams();
				layoutParams.height = getStatusBarHeight();
				fakeStatusBar.setLayoutParams(layoutParams);
			}
		}
	}

	protected abstract int getLayoutId();

	@Nullable
	protected abstract void initViews(Bundle savedInstanceState);

	@Override
	public void onDetach() {
		super.onDetach();
	}

	// Background color of global fragment, inherit from default
	// page_background
	// Should be a resource
	protected int getBackgroundColor() {
		return R.color.page_background;
	}

	/**
	 * Return false to leave the fake_status_bar view at its layout height.
	 */
	protected boolean hasFakeStatusBar() {
		return true;
	}

	/**
	 * 设置AppBar为半透明，默认颜色为透明
	 */
	protected void setAppBarTranslucent() {
		setAppBarTranslucent(android.R.color.transparent);
	}

	/**
	 * 设置AppBar为半透明，指定颜色
	 */
	protected void setAppBarTranslucent(int colorResId) {
		// Needs an app_bar_layout view in the layout; if it is absent findView returns null and
		// the calls below throw.
		AppBarLayout appBarLayout = findView(R.id.app_bar_layout);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// Elevation exists only from Lollipop, so the shadow is left in place on older
			// devices.
			appBarLayout.setElevation(0);
		}
		appBarLayout.setBackgroundColor(getActivity().getResources().getColor(colorResId));
	}

	/**
	 * 获取手机通知栏高度
	 */
	private int getStatusBarHeight() {
		int result = 0;
		// Looks up the platform dimen by name; an id of 0 means it was not found, and the height
		// stays 0.
		int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			result = getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}

	/**
	 * 默认增加返回功能
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only the home item is handled; returning false for any other item lets other handlers
		// process it.
		boolean isOptionsItemSelected = false;
		if (item.getItemId() == android.R.id.home) {
			getActivity().onBackPressed();
			isOptionsItemSelected = true;
		}
		return isOptionsItemSelected;
	}

	/**
	 * Works only while the fragment has a view, since getView() is null outside that span; an
	 * absent id yields null, and the result is cast to whatever type the caller expects.
	 */
	protected <V extends View> V findView(@IdRes int id) {
		return getView().findViewById(id);
	}
}
