/*
 * Turns a view click into an action with no arguments, so the same action can be wired to a view
 * or run from code.
 */
package com.zalvetro.Rivers.ui;

import android.view.View;

/**
 * A click listener whose click runs onAction, which other actions may also call directly.
 */
public abstract class ClickAction implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        onAction();
    }

    public abstract void onAction();
}
