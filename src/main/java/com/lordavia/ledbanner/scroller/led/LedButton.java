/*
 * Draws a short text as a static LED dot matrix inside an ordinary View. A measure pass with a new
 * non-zero size posts run() to the main thread. run() derives the tile grid, renders the text into
 * a small bitmap, scales it to fit the shorter side, centres it with a fixed scroller and
 * pre-paints a dim circle for every tile into a background bitmap. onDraw() then copies that
 * bitmap and paints lit circles, coloured by panel column, for each opaque pixel of the text
 * bitmap.
 */
package com.lordavia.ledbanner.scroller.led;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.lordavia.ledbanner.R;
import com.lordavia.ledbanner.utils.LogUtils;

/**
 * 显示LED点阵的按钮控件
 */
public class LedButton extends View implements Runnable {

    /**
     * Shorter of the two tile counts; run() divides it by the text bitmap height to get mScaled.
     */
    private int mMaxTilesNeedPast = 0;
    private int mWallWidth = 0;
    private int mWallHeight = 0;
    private int mWallHorizontalTiles = 0;
    private int mWallVerticalTiles = 0;
    private int mTileSize = 0;
    private int lastMeasuredHeight = 0;
    private int lastMeasuredWidth;
    /**
     * Posting run() here moves the rebuild out of onMeasure() while keeping it on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private int[] mRainbowColors;
    /**
     * Panel tiles per text-bitmap pixel along each axis.
     */
    private int mScaled = 1;
    private String mText;
    private Bitmap mDisplayTextBitmap;
    private int mTextHorizontalTiles = 0;
    private int mTextVerticalTiles = 0;
    private BaseLedScroller mScroller;
    /**
     * Set at the end of run(); until then onDraw() draws nothing and setText() only stores the
     * text.
     */
    private boolean prepared = false;
    private int mTextColor;
    private Bitmap mBackgroundBitmap, mTileBitmap;
    private Paint mTileTextPaint = new Paint();
    private Paint mTilePaint;

    public LedButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mTileTextPaint.setStyle(Paint.Style.FILL);
        mTileTextPaint.setAntiAlias(true);

        mTilePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTilePaint.setStyle(Paint.Style.FILL);
        mTilePaint.setAntiAlias(true);
        mTilePaint.setAlpha(50);
        mTextColor = getResources().getColor(R.color.colorAccentPrimary);
        mText = getContext().getString(R.string.app_short_name);
    }

    /**
     * Once prepared, this rebuilds synchronously, and run() ends with invalidate(), so call it on
     * the main thread.
     */
    public void setText(String text) {mText = text; if (prepared) run();}
    /**
     * Read only by run(), which copies it into mTileTextPaint; onDraw() then sets that paint from
     * mRainbowColors for every circle.
     */
    public void setTextColor(int textColor) {mTextColor = textColor;}
    public int getTextColor() {return mTextColor;}

    private Bitmap textAsBitmap(String text, float textSize) {
        TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTypeface(Typeface.SANS_SERIF);
        Rect bounds = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        int width = bounds.width();
        int height = bounds.height();
        Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        // Bounds are measured from the baseline, so shifting by -left and -top puts the ink
        // exactly inside the tight bitmap.
        canvas.drawText(text, -bounds.left, -bounds.top, textPaint);//draw text
        return image;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        LogUtils.d("LedButton", "onMeasure width x height : " + measuredWidth + "x" + measuredHeight);
        boolean changed = measuredWidth != lastMeasuredWidth || measuredHeight != lastMeasuredHeight;
        if (changed) {
            lastMeasuredHeight = measuredHeight;
            lastMeasuredWidth = measuredWidth;
        }
        // run() needs both dimensions, so it is posted only when the new size is non-zero in both.
        if (changed && lastMeasuredWidth != 0 && lastMeasuredHeight != 0) {
            mHandler.post(this);
        }
        LogUtils.d("LedButton", "onMeasure width x height is changed: " + measuredWidth + "x" + measuredHeight + ", " + changed);
    }

    private void setupRainbowTextColors() {
        // Built only when missing, so later runs keep the length from the first build.
        if (mRainbowColors == null || mRainbowColors.length == 0) {
            mRainbowColors = new int[mTextHorizontalTiles];
            for (int i = 0; i < mTextHorizontalTiles; i++) {
                // Three sine waves, 2 radians apart per channel, each mapped from -1..1 to 1..255;
                // column 0 gives about (128, 243, 31), and the pattern repeats roughly every 63
                // columns.
                mRainbowColors[i] = Color.rgb((int) (Math.sin(0.1 * i + 0.0) * 127 + 128), (int) (Math.sin(0.1 * i + 2.0) * 127 + 128), (int) (Math.sin(0.1 * i + 4.0) * 127 + 128));
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!isValidateViewBox()) return;

        // Only a ColorDrawable background is painted here; the tile bitmap is then drawn over it.
        if (getBackground() instanceof ColorDrawable) {
            canvas.drawColor(((ColorDrawable) getBackground()).getColor());
        }
        canvas.drawBitmap(mBackgroundBitmap, 0, 0, null);

        // The radius leaves a gap between neighbours: a 10-pixel tile gives r 4, a circle 8 pixels
        // wide.
        int r = (mTileSize - 2) / 2;
        for (int x = mScroller.pickupStartX; x < mScroller.pickupEndX; x++) {
            for (int y = mScroller.pickupStartY; y < mTextVerticalTiles; y++) {
                // Maps a scaled tile back to its source pixel: with mScaled 3, tiles 0 to 2 all
                // read pixel 0.
                int colorX = x / mScaled;
                int colorY = y / mScaled;
                int currentPixelColor = mDisplayTextBitmap.getPixel(colorX, colorY);
                if (currentPixelColor == Color.TRANSPARENT) continue;
                if (Color.alpha(currentPixelColor) <= 100) continue; // 认为透明度小于一定量为背景
                int moveAtX = mScroller.pastStartX + x;
                int moveAtY = mScroller.pastStartY + y;
                // Colour follows the panel column rather than the text column; negative columns
                // use colour 0, and the index wraps at the array length.
                int moveAtXPos = (moveAtX < 0 ? 0 : moveAtX) % mRainbowColors.length;
                mTileTextPaint.setColor(mRainbowColors[moveAtXPos]);
                // Each lit text tile paints a block of mScaled columns ending at moveAtX and
                // mScaled rows starting at moveAtY.
                for (int i = moveAtX; i > moveAtX - mScaled; i--) {
                    for (int j = moveAtY; j < mScaled + moveAtY; j++) {
                        canvas.drawCircle(i * mTileSize + r, j * mTileSize + r, r, mTileTextPaint);
                    }
                }
            }
        }

    }

    private boolean isValidateViewBox() {
        return !(lastMeasuredWidth == 0 || lastMeasuredHeight == 0 || TextUtils.isEmpty(mText)) && prepared;
    }

    @Override
    public void run() {
        // For a 300 by 120 view this gives 4-pixel tiles, a 75 by 30 tile wall and at most 30
        // tiles for the text height.
        mTileSize = Math.min(lastMeasuredWidth, lastMeasuredHeight) / 30;
        mWallHorizontalTiles = lastMeasuredWidth / mTileSize;
        mWallVerticalTiles = lastMeasuredHeight / mTileSize;
        mMaxTilesNeedPast = Math.min(mWallHorizontalTiles, mWallVerticalTiles);
        mWallWidth = mWallHorizontalTiles * mTileSize;
        mWallHeight = mWallVerticalTiles * mTileSize;

        mDisplayTextBitmap = textAsBitmap(mText, 22);
        mTileTextPaint.setColor(getTextColor());
        // Whole tiles per pixel: a 15-pixel-high text bitmap with a 30-tile limit gives mScaled 2,
        // so the text spans twice the bitmap width and 30 tiles of height.
        mScaled = (int) Math.floor(mMaxTilesNeedPast / mDisplayTextBitmap.getHeight());
        mTextHorizontalTiles = mDisplayTextBitmap.getWidth() * mScaled;
        mTextVerticalTiles = mDisplayTextBitmap.getHeight() * mScaled;

        // fixed, non-scrolling text
        mScroller = BaseLedScroller.createScroller(6);
        // Code 6 yields a FixLedScroller, which computes the centred position and clipping once
        // here; onDraw() never calls updateFrame().
        mScroller.setTilesViewBox(mWallHorizontalTiles, mWallVerticalTiles, mTextHorizontalTiles, mTextVerticalTiles);

        // mTilePaint's alpha of 50 makes each pre-painted circle a dim, unlit LED.
        mTileBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.circle);
        mTileBitmap = Bitmap.createScaledBitmap(mTileBitmap, mTileSize, mTileSize, true);
        mBackgroundBitmap = Bitmap.createBitmap(lastMeasuredWidth, lastMeasuredHeight, Bitmap.Config.ARGB_8888);
        setupRainbowTextColors();
        Canvas canvas = new Canvas(mBackgroundBitmap);
        // The <= bounds also paint a tile at the wall edge, covering leftover pixels when the view
        // size is not a multiple of mTileSize.
        for (int i = 0; i <= mWallWidth; i += mTileSize) {
            for (int k = 0; k <= mWallHeight; k += mTileSize) {
                canvas.drawBitmap(mTileBitmap, i, k, mTilePaint);
            }
        }

        // Set last so onDraw() only sees a fully built state; invalidate() schedules that draw.
        prepared = true;
        invalidate();
    }
}
