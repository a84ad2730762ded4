/*
 * Keeps the rules screen's three page dots in step with the ViewPager: on each page selection
 * exactly the dot for the selected index is lit.
 */
package com.zalvetro.Rivers.activities;

import android.support.v4.view.ViewPager;

import com.zalvetro.Rivers.R;

class RulesPageListener implements ViewPager.OnPageChangeListener {

    final ActivityRules activity;

    RulesPageListener(ActivityRules activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onPageSelected(int i) {
        // Pages 0, 1 and 2 map to point1, point2 and point3; any other index leaves all three dots
        // off.
        activity.point1.setImageResource((i == 0) ? R.drawable.dot_on : R.drawable.dot_off);
        activity.point2.setImageResource((i == 1) ? R.drawable.dot_on : R.drawable.dot_off);
        activity.point3.setImageResource((i == 2) ? R.drawable.dot_on : R.drawable.dot_off);
    }

}
