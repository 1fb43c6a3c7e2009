/*
 * Draws several lines of text over a background colour, an optional grid and an optional border;
 * each line moves on its own in one of four directions at its own pixel step per frame. prepare
 * sets the font to a quarter of the view height and draws the grid once into a bitmap. drawFrame
 * then moves and draws every line, wrapping it back once it has fully left the view. reset returns
 * every line to its starting offset, and start resets and then resumes the animation.
 */
package com.lordavia.ledbanner.scroller.simpletext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.lordavia.ledbanner.R;
import com.lordavia.ledbanner.scroller.BaseView;

import java.util.List;

/**
 * 多行文字滚动：每行有自己的方向（0左，1上，2右，3下）和位置（2上，0中，4下）
 */
public class ScrollerView extends BaseView {
    /**
     * Translucent grey used for the grid lines.
     */
    private static final int GRID_COLOR = 0x55888888;
    private ScrollerStyle mScrollerStyle = new ScrollerStyle();
    private Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mGridPaint = new Paint();
    private Paint mBorderPaint = new Paint();
    private boolean mShowGrid = false;
    /**
     * Transparent means no border is drawn.
     */
    private int mBorderColor = Color.TRANSPARENT;
    private Bitmap mGridBitmap;

    public ScrollerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mGridPaint.setColor(GRID_COLOR);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(2);
    }

    public ScrollerStyle getScrollerStyle() {return mScrollerStyle;}
    /**
     * Takes effect on the next prepare, since the grid bitmap is built only there.
     */
    public void setShowGrid(boolean showGrid) {mShowGrid = showGrid;}

    public void setBorderColor(int borderColor) {
        mBorderColor = borderColor;
        mBorderPaint.setColor(borderColor);
    }

    public void addText(ScrollerText text) {
        // Lines are drawn in list order, so later lines paint over earlier ones.
        mScrollerStyle.getScrollerTexts().add(text);
    }

    public ScrollerText createDefaultScrollerText() {
        ScrollerText text = new ScrollerText();
        text.setText(getContext().getString(R.string.app_name));
        return text;
    }

    public void start() {
        reset();
        resume();
    }

    public void start(ScrollerStyle style) {
        // The given style replaces the current one, its lines are reset, and then drawing resumes.
        mScrollerStyle = style;
        start();
    }

    /**
     * 让这一行文字从头开始滚动
     */
    public void reset(ScrollerText text) {
        // An offset of 0 puts the line back at its entry edge, and text.reset clears the inherited
        // text state.
        text.offset = 0;
        text.reset();
    }

    @Override
    protected void reset() {
        for (ScrollerText text : mScrollerStyle.getScrollerTexts()) reset(text);
    }

    @Override
    protected void prepare() {
        // All lines share one font size, a quarter of the view height; for example, 100 px on a
        // 400 px view.
        mTextPaint.setTextSize(getHeight() / 4f);
        mGridBitmap = null;
        if (mShowGrid) {
            mGridBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(mGridBitmap);
            // Grid cells are squares with a side of one twentieth of the height, such as 20 px on
            // a 400 px view, and the first lines start one cell in from the edges.
            float size = getHeight() / 20f;
            for (float x = size; x < getWidth(); x += size) canvas.drawLine(x, 0, x, getHeight(), mGridPaint);
            for (float y = size; y < getHeight(); y += size) canvas.drawLine(0, y, getWidth(), y, mGridPaint);
        }
    }

    @Override
    protected void onPanelSizeConfirmed() {}

    @Override
    protected int getSleepMilliseconds() {
        return mScrollerStyle.getSleepMilliseconds();
    }

    @Override
    protected Bitmap getBackgroundBitmap() {
        return mGridBitmap;
    }

    @Override
    protected void drawFrameBackground(Canvas canvas) {
        canvas.drawColor(mScrollerStyle.getBackgroundColor());
    }

    @Override
    protected void drawLed(Canvas canvas) {
        // 没有surface时（如直接画到Bitmap）也要先准备好
        if (!alreadyPrepared && getWidth() > 0 && getHeight() > 0) {
            // Preparing only once the view has a size keeps the grid bitmap from being created
            // with zero dimensions, which Bitmap.createBitmap rejects.
            alreadyPrepared = true;
            prepare();
        }
        super.drawLed(canvas);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Routing normal view drawing through drawLed lets the view render in a regular draw pass
        // as well.
        drawLed(canvas);
    }

    @Override
    protected void drawFrame(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // The line height runs from ascent to descent and is used both for the wrap distance and
        // for vertical placement.
        float th = fm.descent - fm.ascent;
        List<ScrollerText> texts = mScrollerStyle.getScrollerTexts();
        for (int i = 0; i < texts.size(); i++) {
            ScrollerText text = texts.get(i);
            // Lines without text are skipped and do not advance.
            if (text.getText() == null) continue;
            float tw = mTextPaint.measureText(text.getText());
            boolean horizontal = text.getDirection() == 0 || text.getDirection() == 2;
            // 每帧移动step像素，整行移出后从头再来
            text.offset += text.getStep();
            // A line wraps once it has travelled the view size plus its own size. For example, on
            // a 1000 px wide view a 300 px line wraps once its offset passes 1300 px; with step 5
            // that happens on frame 261.
            if (text.offset > (horizontal ? w + tw : h + th)) text.offset = 0;
            float left;
            float top;
            if (horizontal) {
                // Direction 0 enters at the right edge and moves left; direction 2 starts one text
                // width left of the view and moves right.
                left = text.getDirection() == 0 ? w - text.offset : text.offset - tw;
                // Position applies only to horizontal lines, and any value other than 2 or 4
                // centres the line.
                if (text.getPosition() == 2) top = 0;
                else if (text.getPosition() == 4) top = h - th;
                else top = (h - th) / 2;
            } else {
                // Vertical lines are centred horizontally. Direction 1 rises from the bottom edge,
                // and any other non-horizontal value falls from above the top.
                left = (w - tw) / 2;
                top = text.getDirection() == 1 ? h - text.offset : text.offset - th;
            }
            // The colour is taken before nextFrame, so a line's first drawn frame uses frame 0.
            mTextPaint.setColor(text.blinking());
            text.nextFrame();
            canvas.save();
            // 以文字自身的中心镜像
            canvas.scale(text.isMirrorX() ? -1 : 1, text.isMirrorY() ? -1 : 1, left + tw / 2, top + th / 2);
            // drawText takes a baseline, so subtracting the negative ascent puts the tops of the
            // glyphs at top.
            canvas.drawText(text.getText(), left, top - fm.ascent, mTextPaint);
            canvas.restore();
        }
        // The border is inset by 1 px and drawn with a 2 px stroke, so the whole border stays
        // inside the view.
        if (mBorderColor != Color.TRANSPARENT) canvas.drawRect(1, 1, w - 1, h - 1, mBorderPaint);
    }
}
