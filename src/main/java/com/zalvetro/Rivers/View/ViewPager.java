/*
 * A support ViewPager that can be inflated from layouts through the two-argument constructor. It
 * shows nothing until fillPages installs the rules adapter.
 */
package com.zalvetro.Rivers.View;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The rules pager. fillPages() gives it its pages.
 */
public class ViewPager extends android.support.v4.view.ViewPager {

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void fillPages() {
        // Each call installs a new adapter built on this view's context.
        setAdapter(new RulesPagerAdapter(getContext()));
    }
}
