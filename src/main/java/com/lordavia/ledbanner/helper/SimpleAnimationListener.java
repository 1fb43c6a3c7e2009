/*
 * Gives Animation.AnimationListener empty bodies for all three callbacks, so a subclass overrides
 * only the callbacks it needs.
 */
package com.lordavia.ledbanner.helper;

import android.view.animation.Animation;

public class SimpleAnimationListener implements Animation.AnimationListener {
    @Override
    public void onAnimationStart(Animation animation) {}

    @Override
    public void onAnimationEnd(Animation animation) {}

    @Override
    public void onAnimationRepeat(Animation animation) {}
}
