package com.zalvetro.Rivers.View;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The rules pager. g() gives it its pages.
 */
public class ViewPager extends android.support.v4.view.ViewPager {

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void g() {
        setAdapter(new RulesPagerAdapter(getContext()));
    }
}
