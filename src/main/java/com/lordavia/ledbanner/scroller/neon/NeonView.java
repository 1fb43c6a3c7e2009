/*
 * Lets the user draw freehand neon strokes by touch while the base view is in design mode, and
 * keeps undo and redo of finished strokes. The last entry of the style's path list is treated as
 * the stroke being drawn (mNeonPath). Undo moves the entry before it onto mUndoNeonPaths, and redo
 * puts it back in that place. DOWN, MOVE and UP events build a smoothed Path and repaint through
 * invalidateDraw. Stroke and undo counts go to a NeonGestureDrawListener, which also decides
 * whether a stroke may start.
 */
package com.lordavia.ledbanner.scroller.neon;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.lordavia.ledbanner.scroller.BaseNeonView;

import java.util.ArrayList;
import java.util.List;

public class NeonView extends BaseNeonView {

    /**
     * Redo stack of paths removed by undo, newest last; it is cleared whenever a new stroke ends.
     */
    private List<NeonPath> mUndoNeonPaths = new ArrayList<>();
    private boolean blinking = false;
    /**
     * Shared by reference with the caller, since updateBlinkColor writes into this same list; it
     * stays null until setBlinkColors is called.
     */
    private List<Integer> blinkColors;
    /**
     * Last accepted touch point; touchMove uses it as the control point of the next curve segment.
     */
    private float mX;
    private float mY;

    public NeonView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean autoPauseOnClick() {
        return false;
    }

    public void setBlinking(boolean flag) {
        blinking = flag;
        notifyColorsChanged();
    }

    public void setBlinkColors(List<Integer> colors) {
        this.blinkColors = colors;
        notifyColorsChanged();
    }

    /**
     * Pushes the current blink flag and colour list to every path in the style; does nothing while
     * the style has no path list.
     */
    private void notifyColorsChanged() {
        if (mNeonStyle.getNeonPaths() != null) {
            for (NeonPath neonPath : mNeonStyle.getNeonPaths()) {
                neonPath.setBlinking(blinking);
                neonPath.setBlinkColors(blinkColors);
            }
        }
    }

    /**
     * colorIndex must be a valid index into the list given to setBlinkColors, or List.set throws;
     * the caller's list is changed in place.
     */
    public void updateBlinkColor(int colorIndex, int color) {
        if (blinkColors != null) {
            blinkColors.set(colorIndex, color);
            notifyColorsChanged();
        }
    }

    public List<Integer> getBlinkColors() {
        return blinkColors;
    }

    /**
     * Pops the newest undone path and inserts it just before the trailing in-progress path, so
     * that path stays last; the listener gets a count that leaves out the trailing path. Example:
     * list [A, cur] with undo stack [B] becomes [A, B, cur] and reports 2 and 0.
     */
    public void redo() {
        if (mUndoNeonPaths.size() > 0 && mNeonStyle.getNeonPaths() != null) {
            NeonPath undoPath = mUndoNeonPaths.remove(mUndoNeonPaths.size() - 1);
            List<NeonPath> neonPathList = mNeonStyle.getNeonPaths();
            neonPathList.add(neonPathList.size() - 1, undoPath);
            mNeonPath = neonPathList.get(neonPathList.size() - 1);
            if (neonGestureDrawListener != null) {
                neonGestureDrawListener.onNeonGestureEnd(neonPathList.size() - 1, mUndoNeonPaths.size());
            }
            invalidateDraw();
        }
    }

    /**
     * Needs at least two entries and removes the last finished path (index size-2), never the
     * trailing in-progress one. Example: [A, B, cur] becomes [A, cur], B goes onto the redo stack,
     * and the listener receives 1 and 1.
     */
    public void undo() {
        if (hasNeonPaths()) {
            List<NeonPath> neonPathList = mNeonStyle.getNeonPaths();
            if (neonPathList.size() > 1) {
                NeonPath undoPath = neonPathList.remove(neonPathList.size() - 2);
                mUndoNeonPaths.add(undoPath);
                mNeonPath = neonPathList.get(neonPathList.size() - 1);
                if (neonGestureDrawListener != null) {
                    neonGestureDrawListener.onNeonGestureEnd(neonPathList.size() - 1, mUndoNeonPaths.size());
                }
                invalidateDraw();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = false;
        // Outside design mode touches go to the base view; in design mode, actions other than
        // down, move and up return false.
        if (isDesigning) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    handled = touchDown(event);
                    break;
                case MotionEvent.ACTION_MOVE:
                    handled = touchMove(event);
                    break;
                case MotionEvent.ACTION_UP:
                    handled = touchUp(event);
                    break;
            }
        } else {
            handled = super.onTouchEvent(event);
        }
        return handled;
    }

    private NeonGestureDrawListener neonGestureDrawListener;

    public void setNeonGestureDrawListener(NeonGestureDrawListener neonGestureDrawListener) {
        this.neonGestureDrawListener = neonGestureDrawListener;
    }

    /**
     * Set on each touch down and checked by move and up, so a gesture refused at down draws
     * nothing until the next down; validMoving records whether any move passed the tolerance.
     */
    private boolean canDrawingInProcess = false;
    private boolean validMoving = false;

    /**
     * Starts a stroke only if a listener exists and reports the work area cleared; the fresh Path
     * replaces the current path's one, and the three paints take its colours, so getNeonColors
     * must return at least three entries.
     */
    private boolean touchDown(MotionEvent event) {
        canDrawingInProcess = neonGestureDrawListener != null && neonGestureDrawListener.checkWorkingAreaCleaned();
        if (canDrawingInProcess) {
            validMoving = false;
            mX = event.getX();
            mY = event.getY();
            Path path = new Path();
            path.moveTo(mX, mY);
            getNeonPath().setPath(path);
            int[] colorArr = getNeonColors(mNeonPath);
            mOuterBlurPaint.setColor(colorArr[1]);
            mMainPaint.setColor(colorArr[2]);
            mInnerBlurPaint.setColor(colorArr[0]);
        }
        return canDrawingInProcess;
    }

    /**
     * After the base reset, re-applies the current blink settings to every path before resetting
     * it.
     */
    @Override
    public void reset() {
        super.reset();
        if (mNeonStyle.getNeonPaths() != null) {
            for (NeonPath neonPath : mNeonStyle.getNeonPaths()) {
                neonPath.setBlinking(blinking);
                neonPath.setBlinkColors(blinkColors);
                neonPath.reset();
            }
        }
    }


    private boolean touchMove(MotionEvent event) {
        if (!canDrawingInProcess) {
            return false;
        }
        final float x = event.getX();
        final float y = event.getY();

        final float dx = Math.abs(x - mX);
        final float dy = Math.abs(y - mY);

        // ignore tiny movements below the touch tolerance
        if (dx >= 4.0F || dy >= 4.0F) {
            // mX and mY only advance here, so several small moves add up until one axis differs by
            // 4 pixels or more from the last accepted point. The segment is a quadratic curve with
            // the previous point as control and the midpoint as end: moving from (10,10) to
            // (20,14) ends the curve at (15,12).
            validMoving = true;
            float cx = (x + mX) / 2;
            float cy = (y + mY) / 2;
            mNeonPath.getPath().quadTo(mX, mY, cx, cy);
            mX = x;
            mY = y;
            invalidateDraw();
        }
        return true;
    }


    private boolean touchUp(MotionEvent event) {
        if (!canDrawingInProcess) {
            return false;
        }
        // Moves the pen to the lift point without drawing, so the curve ends at the last midpoint;
        // a tap with no valid move still repaints once.
        mNeonPath.getPath().moveTo(event.getX(), event.getY());
        if (!validMoving) {
            invalidateDraw();
        }
        // A finished stroke discards redo history; the listener gets the list size as read before
        // createNeonPath runs.
        mUndoNeonPaths.clear();
        if (neonGestureDrawListener != null) {
            neonGestureDrawListener.onNeonGestureEnd(mNeonStyle.getNeonPaths().size(), mUndoNeonPaths.size());
        }
        createNeonPath();
        return true;
    }

    /**
     * Repaints at once on the SurfaceHolder: paint setup from the current path, then the
     * background fill, then drawFrame. If lockCanvas returns null because the surface is not
     * ready, nothing is drawn.
     */
    public void invalidateDraw() {
        setupPaint(mNeonPath.isFillStyle(), mNeonPath.getStrokeWidth());
        Canvas canvas = surfaceHolder.lockCanvas();
        if (canvas != null) {
            canvas.drawColor(mNeonStyle.getBackgroundColor());
            drawFrame(canvas);
            surfaceHolder.unlockCanvasAndPost(canvas);
        }
    }

    public interface NeonGestureDrawListener {
        boolean checkWorkingAreaCleaned();

        void onNeonGestureEnd(int pathCount, int undoPathCount);
    }
}
