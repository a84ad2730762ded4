/*
 * Removes a view from the game field once its animation ends, by posting a RemoveViewTask to the
 * view state's handler instead of removing the view inside the callback.
 */
package com.zalvetro.Rivers.activities;

import android.view.View;
import android.view.animation.Animation;

class RemoveViewOnEnd implements Animation.AnimationListener {

    final ActivityMain activity;
    final View view;

    RemoveViewOnEnd(ActivityMain activity, View view){
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.viewState.handler.post(new RemoveViewTask(this));
    }

}
