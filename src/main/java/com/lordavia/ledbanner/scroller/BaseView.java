/*
 * Runs a SurfaceView animation on its own render thread: resume() starts a thread that executes
 * run(), and pause() clears the running flag and joins that thread. Each loop pass does nothing
 * until the view has been measured, the surface is valid and hold() is not in effect. The first
 * such pass calls the subclass's prepare(); later passes lock the canvas, draw through drawLed()
 * and sleep for getSleepMilliseconds(). A size change clears alreadyPrepared, so the next pass
 * prepares again, and a click toggles pause and resume unless a subclass turns that off.
 */
package com.lordavia.ledbanner.scroller;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

public abstract class BaseView extends SurfaceView implements Runnable {
    protected ScrollerTextListener scrollerListener;
    private BaseViewListener baseViewListener;
    /**
     * Written by the UI thread in resume() and pause() and read by the render thread, hence
     * volatile; run() stops looping once it is false.
     */
    private volatile boolean mRunning = false;
    /**
     * Null while paused; a finished Thread cannot be restarted, so resume() creates a new one each
     * time.
     */
    private Thread mThread = null;
    private boolean mMeasured = false;
    /**
     * While false, the next eligible loop pass calls prepare() instead of drawing a frame;
     * onSizeChanged() sets it back to false.
     */
    protected boolean alreadyPrepared = false;
    protected SurfaceHolder surfaceHolder;
    /**
     * Set by hold() and cleared by goon(); while true the render thread keeps looping but neither
     * prepares nor draws.
     */
    private volatile boolean waiting = false;

    public BaseView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        surfaceHolder = getHolder();
        // Called from the constructor, so an override runs before the subclass's own fields are
        // initialised and must not depend on them.
        if (autoPauseOnClick()) {
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isRunning()) pause();
                    else resume();
                }
            });
        }
    }

    protected boolean autoPauseOnClick() {return true;}
    public boolean isRunning() {return mRunning;}

    public void setScrollerTextListener(ScrollerTextListener scrollerListener) {
        this.scrollerListener = scrollerListener;
    }

    public void resume() {
        // The guard makes a second resume() while running a no-op, and onResumed() fires only when
        // a new thread actually starts.
        if (!mRunning) {
            mRunning = true;
            mThread = new Thread(this);
            mThread.start();
            if (null != scrollerListener) scrollerListener.onResumed();
        }
    }

    public void pause() {
        boolean retry = true;
        // The flag is cleared before the join so run() can leave its loop; the join then waits for
        // the current frame, including its sleep, to finish.
        mRunning = false;

        // An interrupted join is retried, and mThread is cleared only after the thread has really
        // ended.
        while (retry && mThread != null) {
            try {
                mThread.join();
                retry = false;
                mThread = null;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // onPaused() is sent even when no thread was running.
        if (null != scrollerListener) scrollerListener.onPaused();
    }

    protected abstract void prepare();
    protected abstract void onPanelSizeConfirmed(); // called after view onMeasured()
    protected abstract void reset();
    protected abstract int getSleepMilliseconds();
    protected abstract void drawFrameBackground(Canvas canvas);
    protected abstract void drawFrame(Canvas canvas); // draw a frame for the scrolling
    protected abstract Bitmap getBackgroundBitmap(); // for static background design
    /**
     * Layer order is frame background, then the static bitmap at the top-left corner, then the
     * moving frame on top.
     */
    protected void drawLed(Canvas canvas) {
        drawFrameBackground(canvas);
        if (null != getBackgroundBitmap()) canvas.drawBitmap(getBackgroundBitmap(), 0, 0, null);
        drawFrame(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Fallback size in pixels when the parent leaves the size open: AT_MOST 150 gives 150,
        // AT_MOST 500 gives 200, and UNSPECIFIED gives 200.
        int desiredWidth = 200;
        int desiredHeight = 200;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int width;
        int height;

        //Measure Width
        if (widthMode == MeasureSpec.EXACTLY) {
            //Must be this size
            width = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            //Can't be bigger than...
            width = Math.min(desiredWidth, widthSize);
        } else {
            //Be whatever you want
            width = desiredWidth;
        }

        //Measure Height
        if (heightMode == MeasureSpec.EXACTLY) {
            //Must be this size
            height = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            //Can't be bigger than...
            height = Math.min(desiredHeight, heightSize);
        } else {
            //Be whatever you want
            height = desiredHeight;
        }

        //MUST CALL THIS
        Log.d("BaseScrollerView", "Measured - onPanelSizeConfirmed");
        // The size is recorded before onPanelSizeConfirmed() so the subclass can read it through
        // getMeasuredWidth() and getMeasuredHeight(); onMeasure can run several times, and each
        // pass repeats the callback and the listener notification.
        setMeasuredDimension(width, height);
        onPanelSizeConfirmed();
        if (null != getBaseViewListener()) getBaseViewListener().onBaseViewMeasured(width, height);
        // Set last, so the render thread starts drawing only after the subclass has been told the
        // panel size.
        mMeasured = true;
    }

    public BaseViewListener getBaseViewListener() {
        return baseViewListener;
    }

    public void setBaseViewListener(BaseViewListener baseViewListener) {
        this.baseViewListener = baseViewListener;
    }

    protected boolean isMeasured() {return mMeasured;}

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // On first layout oldw and oldh are 0, so any non-zero size takes this branch.
        if (w != oldw || h != oldh) {// if size changed, need re-init
            Log.d("BaseScrollerView", "onSizeChanged - reset");
            alreadyPrepared = false;
            reset();
        }
    }

    @Override
    public void run() {
        try {
            while (mRunning) {
                // While any condition fails, the loop goes round again at once without sleeping.
                if (!waiting && isMeasured() && surfaceHolder.getSurface().isValid()) {
                    if (!alreadyPrepared) {
                        alreadyPrepared = true;
                        Log.d("BaseScrollerView", "prepare - prepare");
                        // No sleep follows prepare(), so the first frame is drawn on the very next
                        // pass.
                        prepare();
                    } else {
                        Canvas canvas = surfaceHolder.lockCanvas();
                        drawLed(canvas);
                        surfaceHolder.unlockCanvasAndPost(canvas);
                        // Control the speed of the animation
                        Thread.sleep(getSleepMilliseconds());
                    }
                }
            }
        } catch (InterruptedException e) {
            // An interrupt during the sleep ends the loop and the thread.
            Log.e("BaseScrollerView", e.getMessage());
        }
    }

    public void hold() { waiting = true;}
    public void goon() { waiting = false;}

    /**
     * Told the final pixel width and height after every measure pass.
     */
    public interface BaseViewListener {
        void onBaseViewMeasured(int width, int height);
    }

    public interface ScrollerTextListener {
        void onResumed(); //when view is resumed
        void onPaused(); //when view is paused
    }
}
