/*
 * Edits an LED banner style and shows it live in an LedView. initialEditor finds the controls and
 * wires them so that changes write into the view's LedStyle or LedText. Changes to text, shape,
 * direction and mirroring also call reset. setupControlState works the other way, pushing a
 * style's values into the controls. The starting style comes from the saved instance state under
 * "state_data" when present, otherwise from the last style in LedDao, read off the main thread.
 * Picked colors, edited text and whole styles arrive through onColorSelected, onTextEdit and
 * changeLedStyle, and onResume/onPause resume and pause the animation.
 */
package com.lordavia.ledbanner.component.led;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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
import com.lordavia.ad.LordaViaAds;
import com.lordavia.ad.adapter.BaseNativeAd;
import com.lordavia.core.helper.MarketHelper;
import com.lordavia.ledbanner.R;
import com.lordavia.ledbanner.adapter.BaseRecyclerViewHolder;
import com.lordavia.ledbanner.adapter.ColorAdapter;
import com.lordavia.ledbanner.component.ColorPickerDialogFragment;
import com.lordavia.ledbanner.component.LedActivity;
import com.lordavia.ledbanner.component.TextEditDialogFragment;
import com.lordavia.ledbanner.component.fragment.BaseEditFragment;
import com.lordavia.ledbanner.dblib.LedDao;
import com.lordavia.ledbanner.scroller.BaseView;
import com.lordavia.ledbanner.scroller.SimpleSeekBarListener;
import com.lordavia.ledbanner.scroller.led.LedStyle;
import com.lordavia.ledbanner.scroller.led.LedText;
import com.lordavia.ledbanner.scroller.led.LedView;
import com.lordavia.ledbanner.utils.LogUtils;
import com.lordavia.ledbanner.utils.TaskUtils;
import com.lordavia.ledbanner.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Random;

public class LedEditorFragment extends BaseEditFragment {
    private ImageView mBtnPlay;
    private LedView mLedView;
    private View mBtnBackground;
    private View mBtnTextColor;
    private SwitchButton mSwitchTextColorRainbow;
    private SwitchButton mSwitchBackgroundRainbow;
    private RadioGroup mRadioDirection;
    private RadioGroup mRadioShape;
    private TextView mEditText;
    private View mTextMirror;
    private SwitchButton mSwitchMirrorX;
    private SwitchButton mSwitchMirrorY;
    private SeekBar mSeekBarSpeed;
    private SeekBar mSeekBarBlinkingSpeed;
    private SwitchButton mSwitchBlinking;
    /**
     * Holds the blink color swatches; its selected index is the slot that a picked color replaces
     * in onColorSelected.
     */
    private ColorAdapter mColorAdapter;
    private RecyclerView mListBlinkingColors;

    public LedEditorFragment() {
    }


    public static Fragment newInstance() {
        return new LedEditorFragment();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_led_text_editor;
    }

    @Nullable
    @Override
    protected void initViews(Bundle savedInstanceState) {
        getActionBar().setTitle(R.string.led);
        getActionBar().setDisplayHomeAsUpEnabled(true);

        initialEditor(savedInstanceState);

        // Ads
        if (LordaViaAds.getInstance().isShowAd()) {
            ViewGroup adContainer = findView(R.id.ad_container);

            // 加载广告
            LordaViaAds lordaViaAds = LordaViaAds.getInstance();
            // Any exception from looking up or loading the ad is caught below and only printed, so
            // the editor keeps working without an ad.
            try {
                BaseNativeAd baseNativeAd;
                String nativeListId;
                // Picks the ad unit by network: the Facebook unit's "item_list" id, or the default
                // native id otherwise.
                if (MarketHelper.getInstance().isUseFacebookAd()) { // Facebook广告位
                    nativeListId = lordaViaAds.getAdUnits("facebook").getAdditionalId("item_list");
                    baseNativeAd = lordaViaAds.getNativeAd("facebook", getActivity(), nativeListId);
                } else {
                    nativeListId = lordaViaAds.getAdUnits().getNativeId();
                    baseNativeAd = lordaViaAds.getNativeAd(getActivity(), nativeListId);
                }
                baseNativeAd.setAdTheme(1);
                baseNativeAd.loadNativeAd(adContainer);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 加载上此编辑的LED样式
     */
    private void loadLastSavedLedText() {
        // The database read runs in doInBackground, and only onPostExecute touches views, so view
        // work stays on the main thread.
        TaskUtils.execute(new AsyncTask<Object, Object, LedStyle>() {
            @Override
            protected LedStyle doInBackground(Object... params) {
                return LedDao.getInstance(getActivity()).getLastLedStyle();
            }

            @Override
            protected void onPostExecute(LedStyle ledStyle) {
                // With no saved style the view keeps its current one, and the controls are still
                // synced to whatever style the view holds.
                if (ledStyle != null) {
                    mLedView.setLedStyle(ledStyle);
                }
                setupControlState(mLedView.getLedStyle());
                // The animation starts only after the style and controls are in place.
                mLedView.start();
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        LogUtils.d("LedEditorFragment", "onSaveInstanceState");
        // Stored under "state_data", the key that initialEditor checks on recreation; skipped if
        // the view or its style is not there yet.
        if (mLedView != null && mLedView.getLedStyle() != null) {
            outState.putParcelable("state_data", mLedView.getLedStyle());
        }
        super.onSaveInstanceState(outState);
    }

    private void initialEditor(Bundle savedInstanceState) {
        mLedView = findView(R.id.ledView1);
        mLedView.setScrollerTextListener(new BaseView.ScrollerTextListener() {
            @Override
            public void onPaused() {
                mBtnPlay.setImageResource(R.drawable.ic_playtrack_play);
            }

            @Override
            public void onResumed() {
                mBtnPlay.setImageResource(R.drawable.ic_playtrack_pause);
            }
        });

        mBtnPlay = findView(R.id.btn_play);
        mBtnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles on the view's own running state rather than a local flag; the icon then
                // changes through the ScrollerTextListener callbacks above.
                if (mLedView.isRunning()) {
                    mLedView.pause();
                } else {
                    mLedView.resume();
                }
            }
        });
        findView(R.id.btn_texts).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen style comes back through the host activity's AppFragmentListener, not
                // through this fragment.
                LedTextDialogFragment.newInstance().show(getFragmentManager(), "LedTextDialogFragment");
            }
        });
        findView(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // saveLed is called directly from the click handler, unlike the background reads
                // elsewhere, and the toast follows.
                LedDao.getInstance(getActivity()).saveLed(mLedView.getLedStyle());
                ToastUtils.show(getActivity(), R.string.msg_save_to_success, Toast.LENGTH_SHORT);
            }
        });
        mBtnBackground = findView(R.id.btn_background);
        mBtnBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's background doubles as the stored swatch: its ColorDrawable color
                // seeds the picker, and its view id becomes the actionId that onColorSelected
                // checks.
                ColorPickerDialogFragment.newInstance("LedEditorFragment", v.getId(),
                        ((ColorDrawable) mBtnBackground.getBackground()).getColor())
                        .show(getFragmentManager(), "ColorPickerDialogFragment");
            }
        });
        mBtnTextColor = findView(R.id.btn_textColor);
        mBtnTextColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same scheme as the background button, keyed by btn_textColor.
                ColorPickerDialogFragment.newInstance("LedEditorFragment", v.getId(),
                        ((ColorDrawable) mBtnTextColor.getBackground()).getColor())
                        .show(getFragmentManager(), "ColorPickerDialogFragment");
            }
        });

        /*******************************************************************************************
         * Background rainbow
         ******************************************************************************************/
        mSwitchBackgroundRainbow = findView(R.id.switch_rainbow_background);
        mSwitchTextColorRainbow = findView(R.id.switch_rainbow_textcolor);
        mSwitchBackgroundRainbow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Writes the flag without a reset, unlike the shape, direction, text and mirror
                // changes.
                mLedView.getLedText().setRainbowBackground(isChecked);
            }
        });

        /*******************************************************************************************
         * Text color rainbow
         ******************************************************************************************/
        mSwitchTextColorRainbow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mLedView.getLedText().setRainbowTextColor(isChecked);
                // Rainbow text color and blinking exclude each other: checking one unchecks the
                // other, whose listener then clears its own flag. Unchecking never checks anything
                // back, so the two listeners cannot loop.
                if (isChecked) {
                    mSwitchBlinking.setChecked(false);
                }
            }
        });

        /*******************************************************************************************
         * Direction
         ******************************************************************************************/
        mRadioDirection = findView(R.id.radio_d);
        mRadioDirection.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                changeScrollDirection(checkedId);
            }
        });

        mRadioShape = findView(R.id.radio_shape);
        mRadioShape.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                changeTileShape(checkedId);
            }
        });

        mEditText = findView(R.id.tv_message);
        mEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the text editor with the current message; the new text is applied in
                // onTextEdit.
                TextEditDialogFragment.newInstance(mEditText.getText().toString(),
                        "LedEditorFragment").show(getFragmentManager(), "TextEditDialogFragment");
            }
        });


        mTextMirror = findView(R.id.text_mirror);
        mSwitchMirrorX = findView(R.id.switch_mirror_x);
        mSwitchMirrorX.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each mirror switch passes its new value plus the other switch's current state,
                // so both axes are set together.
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
        // Speed progress runs 0..150 and maps to sleep = 200 - progress; for example, progress 150
        // gives 50 ms between frames (fastest), and 0 gives 200 ms.
        mSeekBarSpeed.setMax(150);
        mSeekBarSpeed.setOnSeekBarChangeListener(new SimpleSeekBarListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                setSpeed(seekBar.getProgress());
            }
        });

        // 设置闪动速度。
        mSeekBarBlinkingSpeed = findView(R.id.seek_bar_blinking_speed);
        // Blink speed progress 0..9 maps to an interval of 10 - progress frames; for example, 9
        // gives 1 frame and 0 gives 10.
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
                mLedView.getLedText().setBlinking(isChecked);
                if (isChecked) {
                    mSwitchTextColorRainbow.setChecked(false);
                }
            }
        });

        findView(R.id.btn_fullscreen).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the style under "led_style", the extra LedPreViewFragment reads, along
                // with scrollerType 1.
                Intent intent = new Intent(getActivity(), LedActivity.class);
                intent.putExtra("scrollerType", 1);
                intent.putExtra("led_style", mLedView.getLedStyle());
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
                // Remembers which swatch is being edited; the picker is opened with actionId 0,
                // which onColorSelected uses to route the result to this index.
                mColorAdapter.setSelectedIndex(position);
                ColorPickerDialogFragment.newInstance("LedEditorFragment", 0,
                        ((ColorDrawable) convertView.findViewById(R.id.view1).getBackground()).getColor())
                        .show(getFragmentManager(), "ColorPickerDialogFragment");
            }
        });

        // On recreation the parcelled style is applied right away; only a fresh start reads the
        // last saved style from LedDao.
        if (savedInstanceState != null && savedInstanceState.containsKey("state_data")) {
            LedStyle ledStyle = savedInstanceState.getParcelable("state_data");
            if (ledStyle != null) {
                mLedView.setLedStyle(ledStyle);
                setupControlState(ledStyle);
            }
        } else {
            loadLastSavedLedText();
        }
    }

    /**
     * 将当前设置应用到UI中
     */
    private void setupControlState(LedStyle ledStyle) {
        // Checking radios and switches here can fire the listeners wired in initialEditor when a
        // value differs from the control's state, so the same values are written back to LedText
        // and the view may be reset.
        LedText ledText = ledStyle.getLedText();
        mEditText.setText(ledText.getText());
        // Only directions 0 (left) and 2 (right) have buttons; any other value leaves the radio
        // group as it was.
        if (ledText.getDirection() == 2) {
            mRadioDirection.check(R.id.radio_d_right);
        } else if (ledText.getDirection() == 0) {
            mRadioDirection.check(R.id.radio_d_left);
        }

        mBtnBackground.setBackgroundColor(ledStyle.getBackgroundColor());
        mBtnTextColor.setBackgroundColor(ledText.getTextColor());
        // If a style has both rainbow text color and blinking set, checking blinking below
        // unchecks rainbow through the exclusion in the listeners.
        mSwitchTextColorRainbow.setChecked(ledText.isRainbowTextColor());
        mSwitchBackgroundRainbow.setChecked(ledText.isRainbowBackground());
        // Inverse of setSpeed: a sleep of 120 ms shows progress 80. Sleeps under 50 ms would
        // exceed the bar's max of 150, and SeekBar clamps them.
        mSeekBarSpeed.setProgress(200 - ledStyle.getSleepMilliseconds());
        mSwitchBlinking.setChecked(ledText.isBlinking());
        // Inverse of setFrameInterval: an interval of 4 frames shows progress 6.
        mSeekBarBlinkingSpeed.setProgress(10 - ledText.getIntervalFrame());

        // Unknown tile styles fall back to the dot button. These codes must match those in
        // changeTileShape, or a saved shape would show the wrong button and be rewritten when the
        // listener fires.
        int checkId = R.id.radio_shape_dot;
        switch (ledText.getTileStyle()) {
            case 2:
                checkId = R.id.radio_shape_dot;
                break;
            case 1:
                checkId = R.id.radio_shape_square;
                break;
            case 5:
                checkId = R.id.radio_shape_love;
                break;
            case 3:
                checkId = R.id.radio_shape_star;
                break;
            case 6:
                checkId = R.id.radio_shape_cat;
                break;
            case 7:
                checkId = R.id.radio_shape_hexagram_star;
                break;
            case 10:
                checkId = R.id.radio_shape_hexagon;
                break;
            case 8:
                checkId = R.id.radio_shape_diamond;
                break;
            case 9:
                checkId = R.id.radio_shape_drop;
                break;
        }
        mRadioShape.check(checkId);
        // Runs last, so the swatch list reflects this style's blink colors, or freshly generated
        // ones.
        setupBlinkingColors();
    }

    @Override
    public void onTextEdit(String newText, boolean created) {
        mEditText.setText(newText);
        // The label and the LedText are both updated, then reset so the view recomputes from the
        // new text.
        mLedView.getLedText().setText(newText);
        resetLedText();
    }

    @Override
    public void onColorSelected(@IdRes int actionId, int color) {
        // actionId is the id given to ColorPickerDialogFragment.newInstance: btn_background,
        // btn_textColor, or 0 for a blink swatch.
        if (actionId == R.id.btn_background) {
            mBtnBackground.setBackgroundColor(color);
            mLedView.getLedStyle().setBackgroundColor(color);
        } else if (actionId == R.id.btn_textColor) {
            mBtnTextColor.setBackgroundColor(color);
            mLedView.getLedText().setTextColor(color);
        } else if (actionId == 0 && mColorAdapter.getSelectedIndex() != -1) {
            mColorAdapter.updateItem(mColorAdapter.getSelectedIndex(), color);
            mLedView.getLedText().getBlinkColors().set(mColorAdapter.getSelectedIndex(), color);
        }
    }

    /**
     * 设置更新LED帧间隔
     */
    private void setFrameInterval(int value) {
        // Stored inverted, so a larger bar value means fewer frames between blinks.
        mLedView.getLedText().setIntervalFrame(10 - value);
    }

    /**
     * 根据文本配色加载闪动列表
     */
    private void setupBlinkingColors() {
        LedText ledText = mLedView.getLedText();
        // Styles without blink colors get five random colors, each at saturation and brightness
        // 0.8; for example, nextFloat 0.5 gives hue 180.
        if (ledText.getBlinkColors() == null) {
            ledText.setBlinkColors(new ArrayList<Integer>());
            // create randon hsv color
            Random random = new Random();
            for (int i = 0; i < 5; i++) {
                float hue = random.nextFloat() * 360;
                ledText.getBlinkColors().add(Color.HSVToColor(new float[]{hue, 0.8f, 0.8f}));
            }
        }
        // Hands the LedText's list to the adapter and redraws every swatch.
        mColorAdapter.setList(ledText.getBlinkColors());
        mColorAdapter.notifyDataSetChanged();
    }

    /**
     * 设置滚动速度
     */
    private void setSpeed(int value) {
        // Higher bar values mean a shorter sleep and so faster scrolling.
        mLedView.getLedStyle().setSleepMilliseconds(200 - value);
    }

    /**
     * 设置LED形状
     */
    private void changeTileShape(int checkId) {
        // Each button maps to a tile style code; an unmatched id leaves the style as it is but
        // still resets.
        if (checkId == R.id.radio_shape_dot) {
            mLedView.getLedText().setTileStyle(2);
        } else if (checkId == R.id.radio_shape_square) {
            mLedView.getLedText().setTileStyle(1);
        } else if (checkId == R.id.radio_shape_love) {
            mLedView.getLedText().setTileStyle(5);
        } else if (checkId == R.id.radio_shape_star) {
            mLedView.getLedText().setTileStyle(3);
        } else if (checkId == R.id.radio_shape_cat) {
            mLedView.getLedText().setTileStyle(6);
        } else if (checkId == R.id.radio_shape_hexagram_star) {
            mLedView.getLedText().setTileStyle(7);
        } else if (checkId == R.id.radio_shape_hexagon) {
            mLedView.getLedText().setTileStyle(10);
        } else if (checkId == R.id.radio_shape_diamond) {
            mLedView.getLedText().setTileStyle(8);
        } else if (checkId == R.id.radio_shape_drop) {
            mLedView.getLedText().setTileStyle(9);
        }
        resetLedText();
    }

    /**
     * 设置LED行进方向
     */
    private void changeScrollDirection(int checkId) {
        // Left is stored as 0 and right as 2, the same codes setupControlState reads.
        if (checkId == R.id.radio_d_left) {
            mLedView.getLedText().setDirection(0);
        } else if (checkId == R.id.radio_d_right) {
            mLedView.getLedText().setDirection(2);
        }
        resetLedText();
    }

    /**
     * 重新计算LED文字属性
     */
    private void resetLedText() {
        mLedView.reset();
    }

    /**
     * 设置LED文字的镜象属性
     */
    private void changeMirrorStyle(boolean x, boolean y) {
        // Mirrors the LED view, then flips the preview label to match by animating its scale to -1
        // on each mirrored axis over 200 ms.
        mLedView.setMirror(x, y);
        mTextMirror.animate()
                .scaleY(y ? -1.0f : 1.0f)
                .scaleX(x ? -1.0f : 1.0f)
                .setDuration(200)
                .start();
        resetLedText();
    }

    @Override
    public void onResume() {
        super.onResume();
        // mLedView is null until initViews has run, hence the guard.
        if (mLedView != null) {
            mLedView.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mLedView != null) {
            mLedView.pause();
        }
    }

    public void changeLedStyle(LedStyle ledStyle) {
        // Applies a whole style in order: the view first, then the controls, then a reset so the
        // view recomputes after the listeners have run.
        mLedView.setLedStyle(ledStyle);
        setupControlState(ledStyle);
        resetLedText();
    }
}
