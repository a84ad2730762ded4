/*
 * Gives the rules pager one plain TextView per string resource, built when the pager asks for a
 * page and removed when the pager drops it.
 */
package com.zalvetro.Rivers.View;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvetro.Rivers.R;

/**
 * The three rules pages, one text each.
 */
class RulesPagerAdapter extends PagerAdapter {

    /**
     * The order of this array is the page order, and getCount uses its length, so adding a
     * resource here adds a page.
     */
    private static final int[] pages = {R.string.rules_page_1, R.string.rules_page_2, R.string.rules_page_3};
    final Context context;

    RulesPagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return pages.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is the view itself, so comparing identities is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TextView page = new TextView(context);
        page.setText(pages[position]);
        // The pager needs the adapter to attach the view to the container here; destroyItem
        // detaches the same object.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
