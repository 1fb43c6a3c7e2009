/*
 * Editor screen for a glow stick that drives a live StickView preview. Its controls set background
 * color, text color, blinking on/off, blink speed, the five blink colors and the stick shape. The
 * style is applied only in onBaseViewMeasured, because a shape needs the view's measured size.
 * That callback restores a saved NeonStyle or applies the first shape template, starts the
 * animation and syncs the controls from the path. Both color pickers report back through
 * onColorSelected, which branches on the action id. The current style is saved under "state_data"
 * and passed to StickActivity under "neon_stick" for fullscreen playback.
 */
package com.lordavia.ledbanner.component.neon;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import com.kyleduo.switchbutton.SwitchButton;
import com.lordavia.ad.LordaViaAds;
import com.lordavia.ad.adapter.BaseNativeAd;
import com.lordavia.core.helper.MarketHelper;
import com.lordavia.ledbanner.R;
import com.lordavia.ledbanner.adapter.BaseRecyclerViewHolder;
import com.lordavia.ledbanner.adapter.ColorAdapter;
import com.lordavia.ledbanner.adapter.NeonPathAdapter;
import com.lordavia.ledbanner.component.ColorPickerDialogFragment;
import com.lordavia.ledbanner.component.StickActivity;
import com.lordavia.ledbanner.component.fragment.BaseEditFragment;
import com.lordavia.ledbanner.scroller.BaseView;
import com.lordavia.ledbanner.scroller.SimpleSeekBarListener;
import com.lordavia.ledbanner.scroller.neon.NeonColors;
import com.lordavia.ledbanner.scroller.neon.NeonPath;
import com.lordavia.ledbanner.scroller.neon.NeonStyle;
import com.lordavia.ledbanner.scroller.neon.StickView;
import com.lordavia.ledbanner.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class StickEditorFragment extends BaseEditFragment {
    private StickView mStickView;
    private View mBtnBackground, mBtnTextColor;
    private SeekBar mSeekBarBlinkingSpeed;
    private SwitchButton mSwitchBlinking;
    private RecyclerView mListBlinkingColors;
    private ColorAdapter mColorAdapter;
    private NeonPathAdapter mNeonPathAdapter;
    /**
     * Holds the restored style until the first measure. After each measure it holds the current
     * style, so a later measure reapplies the user's edits instead of the default shape.
     */
    private NeonStyle mLastSavedNeonStyle;
    /**
     * Becomes true only after the first measure has started the animation; onResume depends on it
     * so it does not resume a view that was never started.
     */
    private boolean mLastIsRunning = false;

    public static Fragment newInstance(){
        return new StickEditorFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_glow_stick_editor;
    }

    @Override
    public void onResume() {
        super.onResume();
        if(mStickView != null && mLastIsRunning) {
            mStickView.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(mStickView != null) {
            mStickView.pause();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        LogUtils.d("StickEditorFragment", "onSaveInstanceState");
        // Saved only when a style exists, so a rotation before the first measure saves nothing and
        // the default shape is applied again.
        if(mStickView != null && mStickView.getNeonStyle()!= null) {
            outState.putParcelable("state_data", mStickView.getNeonStyle());
        }
        super.onSaveInstanceState(outState);
    }

    @Nullable
    @Override
    protected void initViews(Bundle savedInstanceState) {
        getActionBar().setTitle(R.string.glow_stick);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        mStickView = findView(R.id.stickView1);

        mBtnBackground = findView(R.id.btn_background);
        mBtnBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the general color picker with the button's current ARGB color, read from
                // the ColorDrawable set by setupControlState. The button id is the action id that
                // onColorSelected branches on.
                ColorPickerDialogFragment.newInstance("StickEditorFragment", v.getId(), ((ColorDrawable) mBtnBackground.getBackground()).getColor()).show(getFragmentManager(), "ColorPickerDialogFragment");
            }
        });

        mBtnTextColor = findView(R.id.btn_textColor);
        mBtnTextColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The neon picker returns a palette index rather than a color, which is why the
                // text color branch of onColorSelected indexes NeonColors.
                NeonColorPickerDialogFragment.newInstance("StickEditorFragment", v.getId(), ((ColorDrawable) mBtnTextColor.getBackground()).getColor()).show(getFragmentManager(), "NeonColorPickerDialogFragment");
            }
        });
        findView(R.id.btn_fullscreen).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), StickActivity.class);
                intent.putExtra("neon_stick", mStickView.getNeonStyle());
                getActivity().startActivity(intent);
            }
        });
        mSeekBarBlinkingSpeed = findView(R.id.seek_bar_blinking_speed);
        // Progress runs from 0 to 9. setFrameInterval maps it to interval 10 - progress: 0 gives
        // 10 and 9 gives 1, so moving right blinks faster.
        mSeekBarBlinkingSpeed.setMax(9);
        mSeekBarBlinkingSpeed.setOnSeekBarChangeListener(new SimpleSeekBarListener(){
            // Applied only when the drag ends, not on every progress change.
            public void onStopTrackingTouch(SeekBar seekBar) {
                setFrameInterval(seekBar.getProgress());
            }
        });
        mSwitchBlinking = findView(R.id.switch_blinking);
        mSwitchBlinking.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Changes the path in place, so it works only after the first measure has given
                // the view a path.
                mStickView.getNeonPath().setBlinking(isChecked);
            }
        });
        mListBlinkingColors = findView(R.id.list_colors);
        mListBlinkingColors.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,false));
        mColorAdapter = new ColorAdapter();
        mListBlinkingColors.setAdapter(mColorAdapter);
        mColorAdapter.setOnItemClickListener(new BaseRecyclerViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View convertView, int position) {
                // The tapped slot is recorded first, so the picker result later replaces this slot
                // in the final branch of onColorSelected.
                mColorAdapter.setSelectedIndex(position);
                // Action id 0 matches neither button id, so the result goes to the blink color
                // branch of onColorSelected.
                NeonColorPickerDialogFragment.newInstance("StickEditorFragment", 0, ((ColorDrawable) convertView.findViewById(R.id.view1).getBackground()).getColor()).show(getFragmentManager(), "NeonColorPickerDialogFragment");
            }
        });

        RecyclerView listNeonPaths = findView(R.id.list_paths);
        listNeonPaths.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,false));
        mNeonPathAdapter = new NeonPathAdapter();
        mNeonPathAdapter.setOnItemClickListener(new BaseRecyclerViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View convertView, int position) {
                changeStickShape(position);
            }
        });
        listNeonPaths.setAdapter(mNeonPathAdapter);
        // The view may have no path yet, in which case this does nothing; setupControlState runs
        // it again after the first measure.
        setupBlinkingColors();
        setupStickShapes();
        if(savedInstanceState != null && savedInstanceState.containsKey("state_data")) {
            mLastSavedNeonStyle = savedInstanceState.getParcelable("state_data");
        }

        mStickView.setBaseViewListener(new BaseView.BaseViewListener() {
            @Override
            public void onBaseViewMeasured(int width, int height) {
                if(mLastSavedNeonStyle != null) {
                    // The restored style already contains its shape, so only the view box is
                    // recomputed for the new size.
                    mStickView.setNeonStyle(mLastSavedNeonStyle);
                    mStickView.setViewBox(width, height);
                } else {
                    // With no saved style, the first template from setupStickShapes becomes the
                    // initial shape.
                    if(mNeonPathAdapter.getItemCount() > 0) {
                        changeStickShape(0, width, height);
                    }
                }
                mLastIsRunning = true;
                mStickView.start();
                // Syncs the switch, color buttons, speed bar and blink list to whichever style was
                // just applied.
                setupControlState(mStickView.getNeonPath());
                mLastSavedNeonStyle = mStickView.getNeonStyle(); // later measures keep the current style
            }
        });

        if (LordaViaAds.getInstance().isShowAd()) {
            ViewGroup adContainer = findView(R.id.ad_container);
            LordaViaAds lordaViaAds = LordaViaAds.getInstance();
            // Uses Facebook native ads when MarketHelper allows it, otherwise the default native
            // unit. Any exception is only printed, so an ad failure leaves the editor working.
            try {// 原生广告fb优先
                BaseNativeAd baseNativeAd;
                if (MarketHelper.getInstance().isUseFacebookAd()) {
                    String nativeListId = lordaViaAds.getAdUnits("facebook").getAdditionalId("item_list");
                    baseNativeAd = lordaViaAds.getNativeAd("facebook", getActivity(), nativeListId);
                } else {
                    String nativeListId = lordaViaAds.getAdUnits().getNativeId();
                    baseNativeAd = lordaViaAds.getNativeAd(getActivity(), nativeListId);
                }
                baseNativeAd.setAdTheme(1);
                baseNativeAd.loadNativeAd(adContainer);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Converts the path's stored values back into control state. The text color is a palette
     * index, so the button shows the last entry of that palette's array. Speed is the inverse of
     * setFrameInterval: an interval of 3 gives progress 7.
     */
    private void setupControlState(NeonPath neonPath) {
        mSwitchBlinking.setChecked(neonPath.isBlinking());
        mBtnBackground.setBackgroundColor(mStickView.getNeonStyle().getBackgroundColor());
        int[] colors = NeonColors.getColors()[mStickView.getNeonPath().getTextColor()];
        mBtnTextColor.setBackgroundColor(colors[colors.length-1]);
        mSeekBarBlinkingSpeed.setProgress(10 - mStickView.getNeonPath().getIntervalFrame());
        setupBlinkingColors();
    }

    /**
     * Uses the view's current size; the three-argument form exists so the first measure can pass
     * the measured size before the view reports it.
     */
    private void changeStickShape(int position) {
        changeStickShape(position, mStickView.getWidth(), mStickView.getHeight());
    }

    /**
     * Copies only the template's shape and fill style onto the live path. Color and blinking
     * settings are kept. If the animation is running it is held around the reset and then
     * continued.
     */
    private void changeStickShape(int position, int width, int height) {
        if(mStickView.isRunning()) {
            mStickView.hold();
        }
        NeonPath item = mNeonPathAdapter.getItem(position);
        mStickView.getNeonPath().setShapeStyle(item.getShapeStyle());
        mStickView.getNeonPath().setFillStyle(item.isFillStyle());
        mStickView.setViewBox(width, height);
        mStickView.reset();
        if(mStickView.isRunning()) {
            mStickView.goon();
        }
    }

    private void setupBlinkingColors() {
        // The path's blink colors are palette indices; the adapter is given the display color of
        // each one.
        if(mStickView.getNeonPath() != null) {
            List<Integer> primaryColors = new ArrayList<>();
            if(mStickView.getNeonPath().getBlinkColors() == null) {
                mStickView.getNeonPath().setBlinkColors(new ArrayList<Integer>());
                // Seeds five evenly spaced palette indices when none exist. For example, with 20
                // palettes stepIndex is 4, giving 0, 4, 8, 12 and 16.
                int stepIndex = NeonColors.getColors().length / 5;
                for (int i = 0; i < 5; i++) {
                    mStickView.getNeonPath().getBlinkColors().add(i * stepIndex);
                }
            }
            for (int i = 0; i < mStickView.getNeonPath().getBlinkColors().size(); i++) {
                int[] colors = NeonColors.getColors()[mStickView.getNeonPath().getBlinkColors().get(i)];
                // As with the text color button, the last entry of each palette array is used as
                // its swatch color.
                primaryColors.add(colors[colors.length - 1]);
            }
            mColorAdapter.setList(primaryColors);
            mColorAdapter.notifyDataSetChanged();
        }
    }

    private void setFrameInterval(int value) {
        mStickView.getNeonPath().setIntervalFrame(10 - value);
    }

    /**
     * Fixed template list in display order. Only the first has fill turned off, and position 0 is
     * the default shape at first measure.
     */
    private void setupStickShapes() {
        List<NeonPath> neonPaths = new ArrayList<>();
        NeonPath loveStickNeon = new NeonPath(8);
        loveStickNeon.setFillStyle(false);
        neonPaths.add(loveStickNeon);
        neonPaths.add(new NeonPath(2));
        neonPaths.add(new NeonPath(5));
        neonPaths.add(new NeonPath(7));
        neonPaths.add(new NeonPath(3));
        neonPaths.add(new NeonPath(4));
        neonPaths.add(new NeonPath(6));
        mNeonPathAdapter.setList(neonPaths);
        mNeonPathAdapter.notifyDataSetChanged();
    }

    @Override
    public void onColorSelected(int actionId, int color) {
        if(actionId == R.id.btn_background) {
            mBtnBackground.setBackgroundColor(color);
            mStickView.getNeonStyle().setBackgroundColor(color);
        } else if(actionId == R.id.btn_textColor) {
            int[] colors = NeonColors.getColors()[color];
            mBtnTextColor.setBackgroundColor(colors[colors.length-1]);
            mStickView.getNeonPath().setTextColor(color);
        } else {
            int[] colors = NeonColors.getColors()[color];
            mColorAdapter.updateItem(mColorAdapter.getSelectedIndex(), colors[colors.length - 1]);
            mStickView.getNeonPath().getBlinkColors().set(mColorAdapter.getSelectedIndex(), color);
        }
    }

    @Override
    public void onTextEdit(String newText, boolean created) {

    }
}
