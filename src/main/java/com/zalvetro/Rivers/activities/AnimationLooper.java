/*
 * Keeps an animation running forever: as its listener it ignores start and repeat events and, each
 * time the animation ends, rewinds it and starts it again at once.
 */
package com.zalvetro.Rivers.activities;

import android.view.animation.Animation;

class AnimationLooper implements Animation.AnimationListener {

    final ActivityMain activity;

    AnimationLooper(ActivityMain activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // restart right away so the animation keeps looping
        animation.reset();
        animation.startNow();
    }

}
