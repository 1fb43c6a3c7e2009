/*
 * Edits a scrolling LED-style text banner. A ScrollerView shows a live preview, and a two-page
 * pager holds the style controls and the list of texts. Every control reads from and writes to the
 * ScrollerText that the list adapter has selected. setupControlState copies that text's values
 * back into the controls whenever the selection changes. Color and text edits go out through
 * dialog fragments and come back through onColorSelected and onTextEdit. Direction, position and
 * text changes restart the preview through resetScrollerText, and the fullscreen button hands the
 * whole style to another activity.
 */
package com.lordavia.ledbanner.component.simpletext;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.kyleduo.switchbutton.SwitchButton;
import com.lordavia.ledbanner.R;
import com.lordavia.ledbanner.adapter.BaseRecyclerViewAdapter;
import com.lordavia.ledbanner.adapter.BaseRecyclerViewHolder;
import com.lordavia.ledbanner.adapter.ColorAdapter;
import com.lordavia.ledbanner.adapter.ScrollerTextAdapter;
import com.lordavia.ledbanner.component.ColorPickerDialogFragment;
import com.lordavia.ledbanner.component.LedActivity;
import com.lordavia.ledbanner.component.TextEditDialogFragment;
import com.lordavia.ledbanner.component.fragment.BaseEditFragment;
import com.lordavia.ledbanner.scroller.BaseView;
import com.lordavia.ledbanner.scroller.SimpleSeekBarListener;
import com.lordavia.ledbanner.scroller.simpletext.ScrollerText;
import com.lordavia.ledbanner.scroller.simpletext.ScrollerView;
import com.lordavia.ledbanner.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Random;

public class ScrollerEditorFragment extends BaseEditFragment implements View.OnClickListener {
	private ScrollerView mScrollerView;
	private View mBtnBackground;
	private View mBtnTextColor;
	private TextView mEditText;
	private RadioGroup mRadioDirection;
	private RadioGroup mRadioPosition;
	private View mTextMirror;
	private SwitchButton mSwitchMirrorX;
	private SwitchButton mSwitchMirrorY;
	private SwitchButton mSwitchBlinking;
	private SeekBar mSeekBarSpeed;
	private SeekBar mSeekBarBlinkingSpeed;
	private RecyclerView mList;
	/**
	 * Row 0 is a null placeholder that opens the new-text dialog, and row n shows style text n-1,
	 * so list positions run one ahead of the style's text list.
	 */
	private ScrollerTextAdapter mScrollerTextAdapter;
	private ViewPager mPager;
	private ImageView mBtnPlay;
	/**
	 * Swatches for the selected text's blink colors; its selected index tells onColorSelected
	 * which color a picker result replaces.
	 */
	private ColorAdapter mColorAdapter;
	private RecyclerView mListBlinkingColors;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_scroller_text_editor;
	}

	@Override
	@Nullable
	protected void initViews(Bundle savedInstanceState) {
		getActionBar().setTitle(R.string.scroller_text);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		// initialEditor must run first, because setupControlState reads the adapter and views it
		// creates.
		initialEditor();
		setupControlState();
		mScrollerView.start();
	}


	private void initialEditor() {
		mScrollerView = findView(R.id.scrollerView1);
		mScrollerView.setShowGrid(true);
		mScrollerView.setBorderColor(Color.GRAY);
		// A default text goes into the style before the adapter is filled from it, so selecting
		// row 1 further down has a text to point at.
		mScrollerView.addText(mScrollerView.createDefaultScrollerText());
		mBtnPlay = findView(R.id.btn_play);
		// Keeps the play button's icon in step with the preview: a paused preview shows the play
		// icon, a running one shows the pause icon.
		mScrollerView.setScrollerTextListener(new BaseView.ScrollerTextListener() {
			@Override
			public void onPaused() {
				mBtnPlay.setImageResource(R.drawable.ic_playtrack_play);
			}

			@Override
			public void onResumed() {
				mBtnPlay.setImageResource(R.drawable.ic_playtrack_pause);
			}
		});
		mPager = findView(R.id.pager);
		// Both pages are existing views in the layout, not inflated ones, so a limit covering both
		// pages keeps the pager from ever removing either of them.
		mPager.setOffscreenPageLimit(2);
		mPager.setAdapter(new EditorPageAdapter());
		TabLayout tabLayout = findView(R.id.sliding_tabs);
		tabLayout.setVisibility(View.VISIBLE);
		tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
		tabLayout.setupWithViewPager(mPager);
		mBtnPlay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mScrollerView.isRunning()) {
					mScrollerView.pause();
				} else {
					mScrollerView.resume();
				}
			}
		});
		mBtnBackground = findView(R.id.btn_background);
		mBtnBackground.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The button's view id is the action id that onColorSelected branches on. The cast
				// works because setupControlState sets this background with setBackgroundColor,
				// which yields a ColorDrawable.
				ColorPickerDialogFragment.newInstance(ScrollerEditorFragment.class.getSimpleName(), v.getId(),
						((ColorDrawable) mBtnBackground.getBackground()).getColor()
				).show(getFragmentManager(), ColorPickerDialogFragment.class.getSimpleName());
			}
		});
		mBtnTextColor = findView(R.id.btn_textColor);
		mBtnTextColor.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ColorPickerDialogFragment.newInstance(ScrollerEditorFragment.class.getSimpleName(), v.getId(),
						((ColorDrawable) mBtnTextColor.getBackground()).getColor()
				).show(getFragmentManager(), ColorPickerDialogFragment.class.getSimpleName());
			}
		});
		mRadioDirection = findView(R.id.radio_d);
		// This also fires when setupControlState checks a different button, so loading a text
		// writes its direction back and restarts the preview.
		mRadioDirection.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
				changeScrollDirection(checkedId);
			}
		});
		mRadioPosition = findView(R.id.radio_p);
		mRadioPosition.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
				changeScrollPosition(checkedId);
			}
		});
		mEditText = findView(R.id.tv_message);
		mEditText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TextEditDialogFragment.newInstance(
						mEditText.getText().toString(),
						ScrollerEditorFragment.class.getSimpleName()).show(getFragmentManager(), TextEditDialogFragment.class.getSimpleName());
			}
		});
		mTextMirror = findView(R.id.text_mirror);
		mSwitchMirrorX = findView(R.id.switch_mirror_x);
		// Each mirror switch passes both flags, reading the other switch's current state, since
		// setMirror takes the pair at once.
		mSwitchMirrorX.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				changeMirrorStyle(isChecked, mSwitchMirrorY.isChecked());
			}
		});
		mSwitchMirrorY = findView(R.id.switch_mirror_y);
		mSwitchMirrorY.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				changeMirrorStyle(mSwitchMirrorX.isChecked(), isChecked);
			}
		});
		mSeekBarSpeed = findView(R.id.seek_bar_speed);
		// Progress 0..15 maps through setSpeed to a step of 5..20.
		mSeekBarSpeed.setMax(15);
		// Writes only when the thumb is released, so dragging does not change the text at every
		// intermediate value.
		mSeekBarSpeed.setOnSeekBarChangeListener(new SimpleSeekBarListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				setSpeed(seekBar.getProgress());
			}
		});
		mSeekBarBlinkingSpeed = findView(R.id.seek_bar_blinking_speed);
		// Progress 0..9 maps through setFrameInterval to an interval of 10..1 frames, so sliding
		// right blinks faster; for example, progress 9 gives interval 1.
		mSeekBarBlinkingSpeed.setMax(9);
		mSeekBarBlinkingSpeed.setOnSeekBarChangeListener(new SimpleSeekBarListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				setFrameInterval(seekBar.getProgress());
			}
		});
		mSwitchBlinking = findView(R.id.switch_blinking);
		mSwitchBlinking.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				mScrollerTextAdapter.getSelectedScrollerText().setBlinking(isChecked);
			}
		});
		mList = findView(R.id.list_scroller_text);
		mScrollerTextAdapter = new ScrollerTextAdapter();
		mScrollerTextAdapter.setList(mScrollerView.getScrollerStyle().getScrollerTexts());
		// Inserts the placeholder row that stands for adding a new text.
		mScrollerTextAdapter.add(0, null);
		// Row 1 is the first real text, the default added above.
		mScrollerTextAdapter.setSelectedIndex(1);
		mScrollerTextAdapter.setOnItemClickListener(new BaseRecyclerViewHolder.OnItemClickListener() {
			@Override
			public void onItemClick(View convertView, int position) {
				// The placeholder opens the text dialog with null text, which onTextEdit handles
				// as a new text.
				if (position == 0) {
					TextEditDialogFragment.newInstance(
							null,
							ScrollerEditorFragment.class.getSimpleName()).show(getFragmentManager(), TextEditDialogFragment.class.getSimpleName());
				} else {
					mScrollerTextAdapter.setSelectedIndex(position);
					setupControlState();
					// Returns to the editor page so the newly selected text's controls are in
					// view.
					mPager.setCurrentItem(0);
				}
			}
		});
		mScrollerTextAdapter.setEventListener(new BaseRecyclerViewAdapter.EventListener() {
			@Override
			public void onViewClicked(View view) {
				if (view.getId() == R.id.btn_delete) {
					removeScrollText(view);
				}
			}
		});
		mList.setAdapter(mScrollerTextAdapter);
		mList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
		findView(R.id.btn_fullscreen).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), LedActivity.class);
				intent.putExtra("scrollerType", 1);
				intent.putExtra("args_scroller", mScrollerView.getScrollerStyle());
				getActivity().startActivity(intent);
			}
		});
		mListBlinkingColors = findView(R.id.list_colors);
		mListBlinkingColors.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
		mColorAdapter = new ColorAdapter();
		mListBlinkingColors.setAdapter(mColorAdapter);
		mColorAdapter.setOnItemClickListener(new BaseRecyclerViewHolder.OnItemClickListener() {
			@Override
			public void onItemClick(View convertView, int position) {
				// The swatch is selected before the picker opens, so the result knows which blink
				// color to replace.
				mColorAdapter.setSelectedIndex(position);
				// Action id 0 marks a blink swatch, because the swatch has no button id of its
				// own.
				ColorPickerDialogFragment.newInstance(ScrollerEditorFragment.class.getSimpleName(), 0,
						((ColorDrawable) convertView.findViewById(R.id.view1).getBackground()).getColor()
				).show(getFragmentManager(), ColorPickerDialogFragment.class.getSimpleName());
			}
		});
	}

	private void removeScrollText(View view) {
		// Two rows means the placeholder plus a single text, and that last text may not be
		// deleted.
		if (mScrollerTextAdapter.getItemCount() == 2) {
			ToastUtils.show(getActivity(), R.string.at_least_keep_one, Toast.LENGTH_LONG);
		} else {
			// The delete button sits directly in the row view, so its parent gives the adapter
			// position.
			int position = mList.getChildAdapterPosition((View) view.getParent());
			mScrollerTextAdapter.remove(position);
			mScrollerTextAdapter.notifyItemRemoved(position);
			// Subtracts one because the style's list has no placeholder.
			mScrollerView.getScrollerStyle().getScrollerTexts().remove(position - 1);
			// Selects the row before the deleted one, or row 1 if the deleted row was row 1. For
			// example, deleting row 3 selects row 2, and deleting row 1 selects the text that
			// moved up into row 1.
			mScrollerTextAdapter.setSelectedIndex(position - 1 > 0 ? position - 1 : 1);
			setupControlState();
		}
	}

	/**
	 * Gives a text without blink colors five random ones on first use, then shows the text's list
	 * in the swatch adapter.
	 */
	private void setupBlinkingColors() {
		ScrollerText scrollerText = mScrollerTextAdapter.getSelectedScrollerText();
		if (scrollerText.getBlinkColors() == null) {
			scrollerText.setBlinkColors(new ArrayList<Integer>());
			Random random = new Random();
			for (int i = 0; i < 5; i++) {
				// Picks a random hue from 0 to 360 with saturation and value fixed at 0.8, so the
				// colors stay equally vivid.
				float hue = random.nextFloat() * 360;
				mScrollerTextAdapter.getSelectedScrollerText().getBlinkColors().add(Color.HSVToColor(new float[]{hue, 0.8f, 0.8f}));
			}
		}
		mColorAdapter.setList(scrollerText.getBlinkColors());
		mColorAdapter.notifyDataSetChanged();
	}

	private void setupControlState() {
		setupControlState(mScrollerTextAdapter.getSelectedScrollerText());
	}

	/**
	 * Maps stored codes to radio ids, the inverse of changeScrollDirection and
	 * changeScrollPosition. A direction of 0 is left, 1 top, 2 right and 3 bottom.
	 */
	private void setupControlState(ScrollerText scrollerText) {
		mEditText.setText(scrollerText.getText());
		boolean autoCursor = false;
		if (scrollerText.getDirection() == 2) {
			mRadioDirection.check(R.id.radio_d_right);
			autoCursor = true;
		} else if (scrollerText.getDirection() == 1) {
			mRadioDirection.check(R.id.radio_d_top);
		} else if (scrollerText.getDirection() == 0) {
			mRadioDirection.check(R.id.radio_d_left);
			autoCursor = true;
		} else if (scrollerText.getDirection() == 3) {
			mRadioDirection.check(R.id.radio_d_bottom);
		}

		// Position codes are 2 for top, 0 for center and 4 for bottom; any other value leaves the
		// previous choice checked.
		if (scrollerText.getPosition() == 2) {
			mRadioPosition.check(R.id.radio_p_t);
		} else if (scrollerText.getPosition() == 0) {
			mRadioPosition.check(R.id.radio_p_c);
		} else if (scrollerText.getPosition() == 4) {
			mRadioPosition.check(R.id.radio_p_b);
		}
		// Only left and right scrolling lets the vertical position be chosen.
		mRadioPosition.setEnabled(autoCursor);
		boolean mirrorY = scrollerText.isMirrorY(); // the X switch's listener writes the Y switch's old state
		mSwitchMirrorX.setChecked(scrollerText.isMirrorX());
		mSwitchMirrorY.setChecked(mirrorY);
		mSwitchBlinking.setChecked(scrollerText.isBlinking());
		// The inverse of setSpeed; for example, a step of 12 shows as progress 7.
		mSeekBarSpeed.setProgress(scrollerText.getStep() - 5);
		mBtnBackground.setBackgroundColor(mScrollerView.getScrollerStyle().getBackgroundColor());
		mBtnTextColor.setBackgroundColor(scrollerText.getTextColor());
		mSwitchBlinking.setChecked(scrollerText.isBlinking());
		// The inverse of setFrameInterval; for example, an interval of 3 shows as progress 7.
		mSeekBarBlinkingSpeed.setProgress(
				10 - scrollerText.getIntervalFrame()
		);
		setupBlinkingColors();
	}

	private void changeMirrorStyle(boolean mirrorX, boolean mirrorY) {
		mScrollerTextAdapter.getSelectedScrollerText().setMirror(mirrorX, mirrorY);
		// A scale of -1 flips the sample view along that axis, animated over 200 ms, so the
		// switches show their effect at once.
		mTextMirror.animate()
				.scaleY(mirrorY ? -1 : 1)
				.scaleX(mirrorX ? -1 : 1)
				.setDuration(200)
				.start();
	}

	/**
	 * Stores the direction code and, as in setupControlState, enables the position group only for
	 * the horizontal directions.
	 */
	private void changeScrollDirection(int checkId) {
		ScrollerText scrollerText = mScrollerTextAdapter.getSelectedScrollerText();
		boolean autoCursor = false;
		if (checkId == R.id.radio_d_left) {
			scrollerText.setDirection(0);
			autoCursor = true;
		} else if (checkId == R.id.radio_d_top) {
			scrollerText.setDirection(1);
		} else if (checkId == R.id.radio_d_right) {
			scrollerText.setDirection(2);
			autoCursor = true;
		} else if (checkId == R.id.radio_d_bottom) {
			scrollerText.setDirection(3);
		}
		mRadioPosition.setEnabled(autoCursor);
		resetScrollerText();
	}

	private void changeScrollPosition(int checkId) {
		ScrollerText scrollerText = mScrollerTextAdapter.getSelectedScrollerText();
		if (checkId == R.id.radio_p_t) {
			scrollerText.setPosition(2);
		} else if (checkId == R.id.radio_p_c) {
			scrollerText.setPosition(0);
		} else if (checkId == R.id.radio_p_b) {
			scrollerText.setPosition(4);
		}
		resetScrollerText();
	}

	/**
	 * Reapplies the selected text to the preview so that direction, position and text changes take
	 * effect. The reset is bracketed by hold and goon.
	 */
	private void resetScrollerText() {
		mScrollerView.hold();
		mScrollerView.reset(mScrollerTextAdapter.getSelectedScrollerText());
		mScrollerView.goon();
	}

	@Override
	public void onPause() {
		// Ties the preview animation to the fragment's lifecycle; onResume resumes it.
		super.onPause();
		mScrollerView.pause();
	}

	@Override
	public void onResume() {
		super.onResume();
		mScrollerView.resume();
	}

	private void setSpeed(int progress) {
		int speed = progress + 5;
		mScrollerTextAdapter.getSelectedScrollerText().setStep(speed);
	}

	private void setFrameInterval(int value) {
		mScrollerTextAdapter.getSelectedScrollerText().setIntervalFrame(10 - value);
	}

	@Override
	public void onTextEdit(String text, boolean isNew) {
		mEditText.setText(text);
		if (isNew) {
			ScrollerText scrollerText = new ScrollerText();
			scrollerText.setText(text);
			mScrollerView.addText(scrollerText);
			mScrollerTextAdapter.add(scrollerText);
			mScrollerTextAdapter.notifyDataSetChanged();
			// add appends, so the last row is the text just created.
			mScrollerTextAdapter.setSelectedIndex(mScrollerTextAdapter.getItemCount() - 1);
			setupControlState();
		} else {
			mScrollerTextAdapter.getSelectedScrollerText().setText(text);
			// The selected index is an adapter row, so the placeholder offset is already included.
			mScrollerTextAdapter.notifyItemChanged(mScrollerTextAdapter.getSelectedIndex());
		}
		resetScrollerText();
	}

	@Override
	public void onColorSelected(int actionId, int color) {
		if (actionId == R.id.btn_background) {
			mBtnBackground.setBackgroundColor(color);
			mScrollerView.getScrollerStyle().setBackgroundColor(color);
		} else if (actionId == R.id.btn_textColor) {
			mBtnTextColor.setBackgroundColor(color);
			mScrollerTextAdapter.getSelectedScrollerText().setTextColor(color);
		} else if (actionId == 0 && mColorAdapter.getSelectedIndex() != -1) {
			mColorAdapter.updateItem(mColorAdapter.getSelectedIndex(), color);
			// The swatch index matches the blink color list index, because the swatch adapter was
			// filled from that list.
			mScrollerTextAdapter.getSelectedScrollerText().getBlinkColors().set(mColorAdapter.getSelectedIndex(), color);
		}
	}

	@Override
	public void onClick(View v) {

	}

	/**
	 * Serves two pages, editor and texts, both taken from views already in the layout.
	 */
	private final class EditorPageAdapter extends PagerAdapter {

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			int viewId;
			switch (position) {
				case 0:
					viewId = R.id.layout_scroller_text_editor;
					break;
				case 1:
					viewId = R.id.layout_scroller_text_list;
					break;
				default:
					viewId = R.id.layout_scroller_text_editor;
					break;
			}
			// Returns the existing child view itself instead of inflating one, which is why
			// isViewFromObject can compare by identity.
			return container.findViewById(viewId);
		}

		@Override
		public int getCount() {
			return 2;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			String title = "";
			switch (position) {
				case 0:
					title = getString(R.string.editor);
					break;
				case 1:
					title = getString(R.string.texts);
					break;
			}
			return title;
		}

		@Override
		public boolean isViewFromObject(View view, Object o) {
			return view == o;
		}
	}
}
