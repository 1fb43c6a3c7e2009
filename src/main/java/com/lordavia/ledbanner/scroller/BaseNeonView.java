/*
 * Draws neon paths on BaseView's frame hooks. Each path is painted as an outer blur glow, then a
 * solid stroke or fill, then an inner blur glow. mNeonStyle owns the list of paths and the
 * background color; mNeonPath is the path currently being edited. In design mode the view pauses,
 * skips both glow passes, and picks colors by each path's text color instead of its blinking
 * value.
 */
package com.lordavia.ledbanner.scroller;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.lordavia.ledbanner.scroller.neon.NeonColors;
import com.lordavia.ledbanner.scroller.neon.NeonPath;
import com.lordavia.ledbanner.scroller.neon.NeonStyle;

public class BaseNeonView extends BaseView{


    /**
     * 是否正在设计模式
     */
    protected boolean isDesigning =false;

    protected Paint mMainPaint,mOuterBlurPaint,mInnerBlurPaint;

    protected NeonPath mNeonPath;

    protected NeonStyle mNeonStyle;



    public BaseNeonView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        createDefaultNeonStyle();

        mMainPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mMainPaint.setStyle(Paint.Style.STROKE);
        mMainPaint.setStrokeJoin(Paint.Join.ROUND);
        mMainPaint.setStrokeCap(Paint.Cap.ROUND);
        // The copy keeps anti-aliasing and the round join and cap, so glow strokes end the same
        // way as the main stroke.
        mOuterBlurPaint = new Paint(mMainPaint);
        mOuterBlurPaint.setStyle(Paint.Style.STROKE);

        mInnerBlurPaint = new Paint(mOuterBlurPaint);
    }

    /**
     * Glow sizes follow the path's width: a width of 12 gives an outer stroke of 12 and an inner
     * stroke of 8, both blurred with radius 3. A filled path keeps the main paint's previous
     * width. The glow paints are left untouched in design mode.
     */
    protected void setupPaint(boolean isFillStyle,float strokeWidth) {
        //设定画笔
        if(isFillStyle) {
            mMainPaint.setStyle(Paint.Style.FILL);
        }else{
            mMainPaint.setStyle(Paint.Style.STROKE);
            mMainPaint.setStrokeWidth(strokeWidth);
        }
        if(!isDesigning) {//只有运行状态是才会有发光蒙版
            mOuterBlurPaint.setStrokeWidth(strokeWidth);
            mOuterBlurPaint.setMaskFilter(new BlurMaskFilter(strokeWidth / 4, BlurMaskFilter.Blur.NORMAL));
            mInnerBlurPaint.setStrokeWidth(strokeWidth / 1.5f);
            mInnerBlurPaint.setMaskFilter(new BlurMaskFilter(strokeWidth / 4, BlurMaskFilter.Blur.INNER));
        }



    }

    /**
     * Both the path's text color and its blinking() value are used as row indices into
     * NeonColors.getColors(). The three returned entries feed drawFrame's inner glow, outer glow
     * and body in that order.
     */
    protected int[] getNeonColors(NeonPath neonPath){
        int[] colors = NeonColors.getColors()[isDesigning?neonPath.getTextColor():neonPath.blinking()];//[0-深色,1-中间,2-浅色,3-字体色,4-霓虹色]
        return new int[]{colors[1],colors[3], colors[4]};

    }

    @Override
    protected boolean autoPauseOnClick() {
        return true;
    }



    public boolean isDesigning() {
        return isDesigning;
    }

    /**
     * Turning design mode on pauses drawing. Turning it off does not resume, so start or resume
     * must be called afterward.
     */
    public void setDesigning(boolean designing) {
        this.isDesigning = designing;
        if(isDesigning){
            pause();
        }
    }

    @Override
    protected void prepare() {

    }

    @Override
    protected int getSleepMilliseconds() {
        return 50;
    }

    public NeonStyle getNeonStyle() {
        return mNeonStyle;
    }

    private void createDefaultNeonStyle(){
        mNeonStyle = new NeonStyle();
        createNeonPath();
    }

    /**
     * The new path becomes current and is added to the style; when a current path exists, it is
     * first copied into the new one through NeonPath.copy.
     */
    protected void createNeonPath() {
        NeonPath neonPath = new NeonPath();
        //保存上一次操作
        if(mNeonPath!=null){
            neonPath.copy(mNeonPath);
        }
        mNeonStyle.addNeonPath(neonPath);
        mNeonPath = neonPath;
    }

    /**
     * When the style's list is empty, a path is created and added before it is returned.
     */
    public NeonPath getNeonPath(){
        if(!hasNeonPaths()) {
            createNeonPath();
        }
        return mNeonPath;
    }

    /**
     * Resumes only when at least one path exists; resume also refuses to run in design mode.
     */
    public void start(){
        if(hasNeonPaths()){
            resume();
        }
    }

    @Override
    public void reset() {

    }

    @Override
    public void resume() {
        if(isDesigning) return;
        super.resume();
    }

    @Override
    protected Bitmap getBackgroundBitmap() {
        return null;
    }

    @Override
    protected void drawFrameBackground(Canvas canvas) {
        canvas.drawColor(mNeonStyle.getBackgroundColor());
    }

    @Override
    protected void onPanelSizeConfirmed() {

    }

    @Override
    protected void drawFrame(Canvas canvas) {
        if(!hasNeonPaths()) return;
        if(canvas ==null) return;
        for (NeonPath neonPath : mNeonStyle.getNeonPaths()) {
            // Paths with no geometry are skipped and are not advanced by move.
            if(neonPath.getPath()==null) continue;

            // Advances the path once per frame before its colors are read for this frame.
            neonPath.move();
            int[] neonColors = getNeonColors(neonPath);//[0-内发光,1-外发光,2-主体]

            mMainPaint.setColor(neonColors[2]);
            if(!isDesigning) {//只有运行状态是才会有发光蒙版
                mOuterBlurPaint.setColor(neonColors[1]);
                mInnerBlurPaint.setColor(neonColors[0]);
            }
            setupPaint(neonPath.isFillStyle(),neonPath.getStrokeWidth());
            // The outer glow is drawn beneath the body and the inner glow above it; design mode
            // draws only the body.
            if(!isDesigning) canvas.drawPath(neonPath.getPath(), mOuterBlurPaint);

            canvas.drawPath(neonPath.getPath(), mMainPaint);

            if(!isDesigning) canvas.drawPath(neonPath.getPath(), mInnerBlurPaint);

        }
    }

    protected boolean hasNeonPaths(){
        return mNeonStyle.getNeonPaths()!=null && mNeonStyle.getNeonPaths().size()>0;
    }
}
