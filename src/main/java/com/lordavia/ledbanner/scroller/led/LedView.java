/*
 * Renders text as a scrolling LED dot matrix. On the first frame after a reset, prepare sizes a
 * square tile grid from the view height, draws the unlit grid once into a background bitmap,
 * rasterizes the text so each pixel is one tile, and creates a scroller for the chosen direction.
 * Each drawLed call then advances the text's frame counter and the scroller, and drawFrame paints
 * every visible opaque text pixel as a tile shape. Changing the style only clears alreadyPrepared,
 * so all of this is redone lazily on the next frame.
 */
package com.lordavia.ledbanner.scroller.led;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.lordavia.ledbanner.R;
import com.lordavia.ledbanner.scroller.BaseShape;
import com.lordavia.ledbanner.scroller.BaseView;
import com.lordavia.ledbanner.scroller.led.shape.CatShape;
import com.lordavia.ledbanner.scroller.led.shape.DiamondShape;
import com.lordavia.ledbanner.scroller.led.shape.DropShape;
import com.lordavia.ledbanner.scroller.led.shape.HexagonShape;
import com.lordavia.ledbanner.scroller.led.shape.HexagramShape;
import com.lordavia.ledbanner.scroller.led.shape.LoveShape;
import com.lordavia.ledbanner.scroller.led.shape.StarShape;

/**
 * LED点阵面板：文字以点亮的LED点显示，在暗的点阵上滚动
 */
public class LedView extends BaseView {
    private LedStyle mLedStyle;
    private BaseLedScroller mScroller;
    private Bitmap mBackgroundBitmap;
    /**
     * Outline of one tile in its own size by size box; it is translated to each grid cell when
     * drawn.
     */
    private Path mTilePath;
    private int[] mTextPixels; // 文字点阵，每个像素对应一个LED点
    /**
     * Holds one colour per panel column, so rainbow text takes its colour from the screen column
     * while the text moves through it.
     */
    private int[] mRainbowColors;
    /**
     * Side of one square tile in pixels; the panel and text sizes below are counted in tiles.
     */
    private int mTileSize = 0;
    private int mPanelXTiles = 0;
    private int mPanelYTiles = 0;
    private int mTextXTiles = 0;
    private int mTextYTiles = 0;
    /**
     * Counts frames drawn since the last prepare; it drives blinking and the rainbow background
     * hue.
     */
    private int mFrame = 0;
    private Paint mTilePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mDimTilePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LedView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mTilePaint.setStyle(Paint.Style.FILL);
        mDimTilePaint.setStyle(Paint.Style.FILL);
        // Unlit tiles are translucent grey, so the background colour shows through them.
        mDimTilePaint.setColor(Color.argb(60, 128, 128, 128));
        // A default style showing the app name lets the view draw something before any style is
        // set.
        LedText ledText = new LedText();
        ledText.setText(context.getString(R.string.app_name));
        mLedStyle = new LedStyle();
        mLedStyle.setLedText(ledText);
    }

    public LedStyle getLedStyle() {return mLedStyle;}

    public void setLedStyle(LedStyle ledStyle) {
        mLedStyle = ledStyle;
        reset();
    }

    public LedText getLedText() {return mLedStyle.getLedText();}

    public void start() {start(null);}

    /**
     * 播放样式，为 null 时播放当前样式
     */
    public void start(LedStyle ledStyle) {
        if (ledStyle != null) mLedStyle = ledStyle;
        reset();
        resume();
    }

    public void setMirror(boolean x, boolean y) {
        getLedText().setMirror(x, y);
    }

    @Override
    public void reset() {
        alreadyPrepared = false; // 下一帧重新计算点阵
    }

    @Override
    protected void onPanelSizeConfirmed() {}

    @Override
    protected int getSleepMilliseconds() {return mLedStyle.getSleepMilliseconds();}

    @Override
    protected void prepare() {
        // Cleared first so that an early return leaves drawFrame with no text to draw; mScroller
        // is set only once the text pixels below are ready.
        mScroller = null;
        int width = getWidth();
        int height = getHeight();
        LedText ledText = getLedText();
        if (width == 0 || height == 0) return;
        // Tile size comes from the height alone. For example, a 480 px height with 32 rows gives
        // 15 px tiles, and a 1920 px width then holds 128 columns; any remainder pixels at the
        // right or bottom get no tile. Both max guards keep the divisor and the tile size at least
        // 1.
        mTileSize = Math.max(1, height / Math.max(1, mLedStyle.getTileNum()));
        mPanelXTiles = width / mTileSize;
        mPanelYTiles = height / mTileSize;
        mTilePath = createTilePath(ledText.getTileStyle(), mTileSize);
        mFrame = 0;
        ledText.reset();

        // 背景：暗的LED点阵，只画一次
        mBackgroundBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mBackgroundBitmap);
        // One tile path is stamped into every cell by translating the canvas, so the path is built
        // only once.
        for (int x = 0; x < mPanelXTiles; x++) {
            for (int y = 0; y < mPanelYTiles; y++) {
                canvas.save();
                canvas.translate(x * mTileSize, y * mTileSize);
                canvas.drawPath(mTilePath, mDimTilePaint);
                canvas.restore();
            }
        }

        mRainbowColors = new int[mPanelXTiles];
        for (int i = 0; i < mPanelXTiles; i++) {
            // Each channel is a sine wave shifted by 0, 2 and 4 radians, which keeps every channel
            // between 1 and 255; column 0 gets roughly (128, 243, 31).
            mRainbowColors[i] = Color.rgb((int) (Math.sin(0.1 * i + 0.0) * 127 + 128), (int) (Math.sin(0.1 * i + 2.0) * 127 + 128), (int) (Math.sin(0.1 * i + 4.0) * 127 + 128));
        }

        Bitmap textBitmap = textAsBitmap(ledText.getText(), ledText.getSampleTextSize());
        // Empty or whitespace-only text leaves mScroller null, so only the background is shown.
        if (textBitmap == null) return;
        // 文字缩放到点阵：整数倍放大，太高时缩小到面板高度
        int textHeight = textBitmap.getHeight();
        // Text shorter than the panel is enlarged by a whole factor: 10 rows on a 32-row panel
        // become 3 × 10 = 30 rows. Taller text is squeezed to exactly the panel height. The width
        // keeps the aspect ratio, so a 50 px wide sample becomes 50 × 30 / 10 = 150 columns.
        mTextYTiles = textHeight <= mPanelYTiles ? textHeight * (mPanelYTiles / textHeight) : mPanelYTiles;
        mTextXTiles = Math.max(1, textBitmap.getWidth() * mTextYTiles / textHeight);
        // Without filtering, each target pixel copies one source pixel, so alpha values are not
        // blended across neighbours and tile edges stay crisp.
        textBitmap = Bitmap.createScaledBitmap(textBitmap, mTextXTiles, mTextYTiles, false);
        mTextPixels = new int[mTextXTiles * mTextYTiles];
        // Pixels are stored row by row with stride mTextXTiles, matching the index pixelY *
        // mTextXTiles + pixelX used in drawFrame.
        textBitmap.getPixels(mTextPixels, 0, mTextXTiles, 0, 0, mTextXTiles, mTextYTiles);

        BaseLedScroller scroller = BaseLedScroller.createScroller(ledText.getDirection());
        // The scroller works purely in tile units; drawFrame reads its visible column range and
        // offsets each frame.
        scroller.setTilesViewBox(mPanelXTiles, mPanelYTiles, mTextXTiles, mTextYTiles);
        mScroller = scroller;
    }

    private Bitmap textAsBitmap(String text, float textSize) {
        // A null bitmap tells prepare there is nothing to scroll.
        if (TextUtils.isEmpty(text)) return null;
        TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTypeface(Typeface.SANS_SERIF);
        Rect bounds = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        if (bounds.width() <= 0 || bounds.height() <= 0) return null; // 只有空格
        Bitmap image = Bitmap.createBitmap(bounds.width(), bounds.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        // The bitmap is sized to the ink bounds, and drawing at (-left, -top) moves the glyph ink
        // to the bitmap's origin, so no empty margin turns into blank tiles.
        canvas.drawText(text, -bounds.left, -bounds.top, textPaint);
        return image;
    }

    /**
     * 单个LED点的形状，在 size x size 内，留出间隙
     */
    private Path createTilePath(int tileStyle, int size) {
        // The gap is a tenth of the tile and at least 1 px; for example, a 15 px tile gets a 1.5
        // px margin on each side.
        float gap = Math.max(1, size / 10f);
        Path path = new Path();
        BaseShape shape = null;
        // Style 1 is a square, the listed styles map to shape classes, and every other value,
        // including 2, falls through to a circle.
        switch (tileStyle) {
            case 1: path.addRect(gap, gap, size - gap, size - gap, Path.Direction.CW); return path;
            case 3: shape = new StarShape(); break;
            case 5: shape = new LoveShape(); break;
            case 6: shape = new CatShape(); break;
            case 7: shape = new HexagramShape(); break;
            case 8: shape = new DiamondShape(); break;
            case 9: shape = new DropShape(); break;
            case 10: shape = new HexagonShape(); break;
        }
        if (shape == null) { // 2: 圆点
            path.addCircle(size / 2f, size / 2f, size / 2f - gap, Path.Direction.CW);
            return path;
        }
        // Shapes are scaled uniformly so their longer side fills the tile minus both gaps, then
        // centred on both axes. For example, a 100 by 50 shape in a 15 px tile scales by 12 / 100
        // = 0.12 and is offset by 1.5 px horizontally and 4.5 px vertically.
        float scale = (size - 2 * gap) / Math.max(shape.getWidth(), shape.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((size - shape.getWidth() * scale) / 2, (size - shape.getHeight() * scale) / 2);
        // Passing a destination path leaves the shape's own cached outline untouched.
        shape.getPath().transform(matrix, path);
        return path;
    }

    /**
     * 画一帧：未准备时先准备（也可直接画到位图上），然后前进一帧
     */
    @Override
    public void drawLed(Canvas canvas) {
        // Preparation happens on the drawing path, so it uses the view size at the time of the
        // first frame after a reset.
        if (!alreadyPrepared) {
            alreadyPrepared = true;
            prepare();
        }
        getLedText().setFrameAt(mFrame++); // 第0帧即取闪动颜色
        // The scroller moves once per drawn frame, so scroll speed follows the style's frame
        // delay.
        if (mScroller != null) mScroller.updateFrame();
        super.drawLed(canvas);
    }

    @Override
    protected void drawFrameBackground(Canvas canvas) {
        if (getLedText().isRainbowBackground()) {
            // The hue advances 5 degrees per frame and repeats every 72 frames.
            canvas.drawColor(Color.HSVToColor(new float[]{(mFrame * 5) % 360, 0.8f, 0.8f}));
        } else {
            canvas.drawColor(mLedStyle.getBackgroundColor());
        }
    }

    @Override
    protected Bitmap getBackgroundBitmap() {return mBackgroundBitmap;}

    @Override
    protected void drawFrame(Canvas canvas) {
        BaseLedScroller scroller = mScroller;
        // A null scroller means prepare found no size or no drawable text.
        if (scroller == null) return;
        LedText ledText = getLedText();
        boolean rainbow = ledText.isRainbowTextColor();
        int color = rainbow ? 0 : ledText.blinking(); // blinking() 每帧只取一次
        // The scroller's range can reach past the text, so it is clamped to the text's columns.
        int endX = Math.min(scroller.pickupEndX, mTextXTiles);
        for (int x = scroller.pickupStartX; x < endX; x++) {
            int moveAtX = scroller.pastStartX + x;
            // Columns that fall outside the panel are skipped rather than drawn beyond the grid.
            if (moveAtX < 0 || moveAtX >= mPanelXTiles) continue;
            // Mirroring reads the source pixel from the opposite edge while the tile stays in the
            // same screen cell.
            int pixelX = ledText.isMirrorX() ? mTextXTiles - 1 - x : x;
            for (int y = 0; y < mTextYTiles; y++) {
                int pixelY = ledText.isMirrorY() ? mTextYTiles - 1 - y : y;
                if (Color.alpha(mTextPixels[pixelY * mTextXTiles + pixelX]) <= 100) continue; // 认为透明度小于一定量为背景
                // The rainbow colour is looked up by screen column, not by text column.
                mTilePaint.setColor(rainbow ? mRainbowColors[moveAtX] : color);
                canvas.save();
                // pastStartY places the text block vertically within the panel, in tile rows.
                canvas.translate(moveAtX * mTileSize, (scroller.pastStartY + y) * mTileSize);
                canvas.drawPath(mTilePath, mTilePaint);
                canvas.restore();
            }
        }
    }
}
