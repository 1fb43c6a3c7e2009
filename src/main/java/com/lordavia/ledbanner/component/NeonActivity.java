/*
 * Hosts a neon-sign editor around a NeonView, and switches between a designing mode and a running
 * preview. onCreate wires every control so that it edits the view's current path or style, and
 * most edits then call invalidateDraw through resetNeonView. Picker dialogs report back through
 * onColorSelected, and the orientation dialog reports back through changeOrientation. The shared
 * state is the NeonView's designing and running flags, the slide-in panel recorded in
 * mLastAnimateView, and the saved preview state kept across onPause and onResume. Editing buttons
 * act only while the view is designing.
 */
package com.lordavia.ledbanner.component;

import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.kyleduo.switchbutton.SwitchButton;
import com.lordavia.ledbanner.R;
import com.lordavia.ledbanner.adapter.BaseRecyclerViewHolder;
import com.lordavia.ledbanner.adapter.ColorAdapter;
import com.lordavia.ledbanner.adapter.StrokeWidthAdapter;
import com.lordavia.ledbanner.component.neon.NeonColorPickerDialogFragment;
import com.lordavia.ledbanner.component.neon.NeonEditorListener;
import com.lordavia.ledbanner.component.neon.NeonOrientationDialogFragment;
import com.lordavia.ledbanner.helper.AnimationTask;
import com.lordavia.ledbanner.scroller.SimpleSeekBarListener;
import com.lordavia.ledbanner.scroller.neon.DotView;
import com.lordavia.ledbanner.scroller.neon.NeonColors;
import com.lordavia.ledbanner.scroller.neon.NeonView;
import com.lordavia.ad.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as both the editor listener and the NeonView gesture listener, so dialog
 * callbacks and drawing callbacks all arrive in this activity.
 */
public class NeonActivity extends BaseEditActivity implements NeonEditorListener, NeonView.NeonGestureDrawListener {
    private RecyclerView mListBlinkingColors, mListStrokes;
    private ImageButton mBtnBack;
    private View mBtnUndo, mBtnRedo;
    private NeonView mNeonView;
    private View mLayoutNeonTextEditor, mLayoutNeonTab, mLayoutBlinking;
    private SeekBar mSeekBarBlinkingSpeed;
    private View mViewBackground, mViewBlinking, mViewTextColor;
    private DotView mViewStroke;
    private View mLayoutUndoRedo;
    private SwitchButton mSwitchBlinking;

    private View mBtnPlay;
    private ColorAdapter mColorAdapter;
    private StrokeWidthAdapter mStrokeAdapter;
    /**
     * Holds the panel most recently toggled by animateLayoutView, so it can be slid away before
     * another panel or a dialog opens, or when preview starts.
     */
    private View mLastAnimateView;
    /**
     * Records in onPause whether the preview was running, so onResume restarts it only in that
     * case.
     */
    private boolean isLastRunning = false;
    /**
     * Starts true and is kept in step with the orientation requested in changeOrientation.
     */
    private boolean isPortraitOrientation = true;


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In preview, back returns to designing. With two or more paths it asks for confirmation.
        // Otherwise it falls through to the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mNeonView.isRunning()) {//--是预览状态
                changeDesignState(true);
                return true;
            } else if (mNeonView.getNeonStyle().getNeonPaths() != null && mNeonView.getNeonStyle().getNeonPaths().size() > 1) {
                confirmFinish();
                return true;
            }

            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Makes the same choice as the back key for the on-screen button, except that the last case
     * finishes the activity directly.
     */
    private void finishActivity() {
        if (mNeonView.isRunning()) {//--是预览状态
            changeDesignState(true);
        } else if (mNeonView.getNeonStyle().getNeonPaths() != null && mNeonView.getNeonStyle().getNeonPaths().size() > 1) {
            confirmFinish();
        } else {
            finish();
        }
    }

    private void confirmFinish() {
        // The negative button has a null listener, so it only dismisses the dialog and leaves the
        // activity open.
        new AlertDialog.Builder(this).setTitle(R.string.sure_to_quit).setNegativeButton(android.R.string.no, null)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake while the banner is edited or previewed.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mNeonView = findView(R.id.neonView1);
        mNeonView.setNeonGestureDrawListener(this);

        mBtnPlay = findView(R.id.btn_play);
        mBtnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                preview();
            }
        });

        mBtnBack = findView(R.id.btn_back);
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
        mBtnUndo = findView(R.id.btn_undo);
        mBtnRedo = findView(R.id.btn_redo);
        // Disables both undo and redo before any stroke has been drawn, by reusing the gesture
        // callback with empty stack sizes.
        onNeonGestureEnd(0, 0);
        mBtnUndo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNeonView.undo();
            }
        });
        mBtnRedo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNeonView.redo();
            }
        });
        //------------------text editor-----------------
        mLayoutNeonTextEditor = findViewById(R.id.layout_neon_text_editor);
        mLayoutBlinking = findView(R.id.layout_blinking);
        findView(R.id.btn_blinking).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Panels open only while the view is designing, which is the state that
                // changeOrientation sets once an orientation is chosen.
                if (checkOrientationConfirmed())
                    animateLayoutView(mLayoutBlinking);
            }
        });
        findView(R.id.btn_stroke).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkOrientationConfirmed())
                    animateLayoutView(mListStrokes);
            }
        });
        mViewBlinking = findView(R.id.view_blinking);
        mViewBackground = findView(R.id.view_background);

        findView(R.id.btn_background).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkOrientationConfirmed()) {
                    // Slides away any open panel so it does not stay visible behind the dialog.
                    hideLastAnimateView();
                    // Seeds the picker with the swatch's current colour. The cast works because
                    // the swatch is only ever coloured through setBackgroundColor.
                    ColorPickerDialogFragment.newInstance("BaseAppCompatActivity", v.getId(),
                            ((ColorDrawable) mViewBackground.getBackground()).getColor()
                    ).show(getSupportFragmentManager(), "ColorPickerDialogFragment");
                }
            }
        });
        mViewTextColor = findView(R.id.view_textColor);
        findView(R.id.btn_textColor).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkOrientationConfirmed()) {
                    hideLastAnimateView();
                    // The picker result is treated as a row index into NeonColors, not as an ARGB
                    // value; see onColorSelected.
                    NeonColorPickerDialogFragment.newInstance("BaseAppCompatActivity", v.getId(),
                            ((ColorDrawable) mViewTextColor.getBackground()).getColor()
                    ).show(getSupportFragmentManager(), "NeonColorPickerDialogFragment");
                }
            }
        });
        mViewStroke = findView(R.id.view_stroke);
        //-----------------neon tab-----------------
        mLayoutNeonTab = findView(R.id.layout_neon_tab);
        mLayoutUndoRedo = findView(R.id.layout_undo_redo);
        //-------------blinking layout--------------
        mSeekBarBlinkingSpeed = findView(R.id.seek_bar_blinking_speed);
        // Progress runs from 0 to 9, and setFrameInterval turns it into a frame interval from 10
        // down to 1.
        mSeekBarBlinkingSpeed.setMax(9);
        mSeekBarBlinkingSpeed.setOnSeekBarChangeListener(new SimpleSeekBarListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The interval is applied only when the finger lifts, not on every drag step.
                setFrameInterval(seekBar.getProgress());
            }
        });
        mSwitchBlinking = findView(R.id.switch_blinking);
        mSwitchBlinking.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mNeonView.setBlinking(isChecked);
                mViewBlinking.setEnabled(isChecked);
            }
        });
        mListBlinkingColors = findView(R.id.list_colors);
        mListBlinkingColors.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mColorAdapter = new ColorAdapter();
        mListBlinkingColors.setAdapter(mColorAdapter);
        mColorAdapter.setOnItemClickListener(new BaseRecyclerViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                mColorAdapter.setSelectedIndex(position);
                // actionId 0 matches neither button id, so onColorSelected takes its blinking
                // branch and updates the index selected just above.
                NeonColorPickerDialogFragment.newInstance("BaseAppCompatActivity", 0,
                        ((ColorDrawable) view.findViewById(R.id.view1).getBackground()).getColor()
                ).show(getSupportFragmentManager(), "NeonColorPickerDialogFragment");
            }
        });
        //----------------stroke-------------------
        mListStrokes = findView(R.id.list_strokes);
        // Turns off item animations, so a change in the selected width redraws at once.
        mListStrokes.setItemAnimator(null);
        mStrokeAdapter = new StrokeWidthAdapter();
        mListStrokes.setAdapter(mStrokeAdapter);
        mListStrokes.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mStrokeAdapter.setOnItemClickListener(new BaseRecyclerViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                mStrokeAdapter.setSelectedIndex(position);
                // Only DotView items carry a stroke width. The path and the preview dot are
                // updated together so they stay the same.
                if (view instanceof DotView) {
                    int strokeWidth = ((DotView) view).getStrokeWidth();
                    mNeonView.getNeonPath().setStrokeWidth(strokeWidth);
                    mViewStroke.setStrokeWidth(strokeWidth);
                }
                resetNeonView();
            }
        });

        // Must run after both adapters exist, because it sets their selections and list.
        setupControlState();

        // The chosen orientation comes back through changeOrientation, which also turns designing
        // mode on.
        NeonOrientationDialogFragment.newInstance().show(getSupportFragmentManager(), "NeonOrientationDialogFragment");
    }

    private boolean checkOrientationConfirmed() {
        return mNeonView.isDesigning();
    }

    /**
     * The show flag is true when the view is currently invisible, so repeated taps toggle it. The
     * previously recorded panel is then hidden, and this view is recorded.
     */
    private void animateLayoutView(View view) {
        new AnimationTask(view, view.getVisibility() == View.INVISIBLE, 1).run();
        hideLastAnimateView();
        mLastAnimateView = view;
    }

    private void hideLastAnimateView() {
        if (mLastAnimateView != null) {
            new AnimationTask(mLastAnimateView, false, 1).run();
        }
    }

    private void setupControlState() {
        mSwitchBlinking.setChecked(mNeonView.getNeonPath().isBlinking());
        mViewBackground.setBackgroundColor(mNeonView.getNeonStyle().getBackgroundColor());

        // The text colour is stored as a row index into NeonColors, and the last entry of that row
        // is shown as the swatch.
        int[] colors = NeonColors.getColors()[mNeonView.getNeonPath().getTextColor()];
        mViewTextColor.setBackgroundColor(colors[colors.length - 1]);

        mSwitchBlinking.setChecked(mNeonView.getNeonPath().isBlinking());
        // This inverts setFrameInterval: for example, an interval of 3 gives progress 7.
        mSeekBarBlinkingSpeed.setProgress(10 - mNeonView.getNeonPath().getIntervalFrame());
        // Widths are assumed to step by 5 from 10, so a width of 20 selects index 2.
        mStrokeAdapter.setSelectedIndex((mNeonView.getNeonPath().getStrokeWidth() - 10) / 5);

        setupBlinkingColors();
    }

    private void setFrameInterval(int value) {
        mNeonView.getNeonPath().setIntervalFrame(10 - value);
    }

    /**
     * Builds defaults only when no blink colours exist. It takes five rows spaced evenly by
     * integer division: with 20 rows the step is 4, giving rows 0, 4, 8, 12 and 16.
     */
    private void setupBlinkingColors() {
        if (mNeonView.getBlinkColors() == null) {
            List<Integer> blinkColors = new ArrayList<>();
            int stepIndex = NeonColors.getColors().length / 5;
            for (int i = 0; i < 5; i++) {
                blinkColors.add(i * stepIndex);
            }
            mNeonView.setBlinkColors(blinkColors);
        }
        List<Integer> colors = new ArrayList<>();
        for (int i = 0; i < mNeonView.getBlinkColors().size(); i++) {
            // Turns each stored row index into the last colour of its row for display in the list.
            int[] subColors = NeonColors.getColors()[mNeonView.getNeonPath().getBlinkColors().get(i)];
            colors.add(subColors[subColors.length - 1]);
        }
        mColorAdapter.setList(colors);
        mColorAdapter.notifyDataSetChanged();
    }

    @Override
    public void onColorSelected(String caller, int actionId, int color) {
        // The meaning of color depends on the route. For the background it is an ARGB value; for
        // the text and blink colours it is a NeonColors row index.
        if (actionId == R.id.btn_background) {
            mViewBackground.setBackgroundColor(color);
            mNeonView.getNeonStyle().setBackgroundColor(color);
        } else if (actionId == R.id.btn_textColor) {
            int[] colors = NeonColors.getColors()[color];
            mViewTextColor.setBackgroundColor(colors[colors.length - 1]);
            mNeonView.getNeonPath().setTextColor(color);
        } else {
            int[] colors = NeonColors.getColors()[color];
            mColorAdapter.updateItem(mColorAdapter.getSelectedIndex(), colors[colors.length - 1]);
            // Updates the adapter swatch and the view's blink colour at the same slot, so the list
            // and the drawing stay aligned.
            mNeonView.updateBlinkColor(mColorAdapter.getSelectedIndex(), color);
        }
        resetNeonView();
    }


    @Override
    protected void onPause() {
        // Pauses a running preview and remembers that it was running.
        isLastRunning = mNeonView.isRunning();
        if (isLastRunning) {
            mNeonView.pause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (isLastRunning) mNeonView.start();
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_neon;
    }

    private void resetNeonView() {
        mNeonView.invalidateDraw();
    }

    private void preview() {
        // Flips the mode. When entering preview, it resets the view before starting it, so the
        // animation begins from its initial state.
        changeDesignState(!mNeonView.isDesigning());
        if (!mNeonView.isDesigning()) {
            mNeonView.reset();
            mNeonView.start();
        }
    }

    private void changeDesignState(boolean isDesigning) {
        // Shows a back icon while designing and a cancel icon while previewing.
        mBtnBack.setImageResource(isDesigning ? R.drawable.ic_back_yellow : R.drawable.ic_cancel_yellow);
        mNeonView.setDesigning(isDesigning);
        onDesigningChanged(mNeonView.isDesigning());
    }

    @Override
    public void changeOrientation(int orientation) {
        changeDesignState(true);

        // Skips the re-layout only when the screen is already portrait and portrait is requested
        // again. In landscape the text editor is narrowed to 320dp and kept centred; in portrait
        // it fills the width.
        if (!isPortraitOrientation || orientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(orientation);
            isPortraitOrientation = orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            if (!isPortraitOrientation) {
                width = ScreenUtils.dp2px(this, 320.0F);
            }
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    width,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            mLayoutNeonTextEditor.setLayoutParams(lp);
        }
    }

    /**
     * Leaving design mode slides any open panel away. The tab bar, the undo and redo bar and the
     * play button then animate in or out to match the mode.
     */
    private void onDesigningChanged(boolean isDesigning) {
        if (!isDesigning) {
            hideLastAnimateView();
        }
        new AnimationTask(mLayoutNeonTab, isDesigning, 1).run();
        new AnimationTask(mLayoutUndoRedo, isDesigning, 2).run();
        new AnimationTask(mBtnPlay, isDesigning, 2).run();
    }

    @Override
    public boolean checkWorkingAreaCleaned() {
        // While the blinking or stroke panel is visible, it hides the panel and reports false; it
        // reports true only when neither panel is showing.
        if (mLayoutBlinking.getVisibility() == View.VISIBLE || mListStrokes.getVisibility() == View.VISIBLE) {
            hideLastAnimateView();
            return false;
        }
        return true;
    }

    @Override
    public void onNeonGestureEnd(final int undoSize, final int redoSize) {
        // Undo is enabled for a positive stack size and redo for any size other than zero.
        mBtnUndo.setEnabled(undoSize > 0);
        mBtnRedo.setEnabled(redoSize != 0);
    }
}
