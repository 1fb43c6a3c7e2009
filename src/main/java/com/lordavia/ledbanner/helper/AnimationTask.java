/*
 * Plays a show or hide animation on one view and keeps its visibility in step. The constructor
 * fixes the view, the direction (show or hide) and the style type. run picks the resource through
 * getAnimate, makes the view VISIBLE when a show starts and INVISIBLE when a hide ends, then
 * reports the resulting visibility to the optional listener.
 */
package com.lordavia.ledbanner.helper;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.lordavia.ledbanner.R;

public class AnimationTask {
    View view;
    boolean show;
    int mType =0;
    Context mContext;
    private AnimationTaskListener listener;

    public AnimationTask(View v, boolean show,int type) {
        this.view = v;
        this.show = show;
        this.mContext = view.getContext();
        mType=type;
    }

    // 0-顶部滑动, 1-底部滑动渐变, 2-中心弹出, 3-渐变
    int getAnimate() {
        if (mType == 0){
            return show ? R.anim.slide_in_from_top : R.anim.slide_out_to_top;
        }else if (mType== 1){
            return show ? R.anim.slide_fade_in_from_bottom : R.anim.slide_fade_out_to_bottom;
        }else if (mType == 2){
            return show ? R.anim.fade_pop_in_from_center : R.anim.fade_pop_out_from_center;
        }else if (mType == 3){
            return show ? R.anim.fade_in : R.anim.fade_out;
        }
        return 0;
    }

    public void run() {
        // Nothing happens when the view is already in the requested state: a show on a VISIBLE
        // view or a hide on an INVISIBLE view. A GONE view is animated in both directions, and a
        // hide leaves it INVISIBLE.
        if ((!show || view.getVisibility() != View.VISIBLE) &&
                (show || view.getVisibility() != View.INVISIBLE)) {
            // Stops any running animation first, so the new one replaces it instead of
            // overlapping.
            view.clearAnimation();
            Animation slide = AnimationUtils.loadAnimation(mContext, getAnimate());
            slide.setAnimationListener(new SimpleAnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    if (show) {
                        view.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (!show) {
                        view.setVisibility(View.INVISIBLE);
                    }

                    // Reads the view's actual visibility at the end, so a completed show normally
                    // reports true and a hide reports false.
                    if(listener!=null) listener.onAnimationEnd(view.getVisibility()==View.VISIBLE);
                }
            });
            view.startAnimation(slide);
        }
    }

    public interface AnimationTaskListener{
        void onAnimationEnd(boolean isVisible);
    }
}
