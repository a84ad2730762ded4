/*
 * Runs ViewUtils's three helpers in one Robolectric test: a colour filter on a drawable, a left
 * margin on a child of a RelativeLayout, and a callback that is handed the view after layout. The
 * parent is measured and laid out by hand, and that pass is what must apply the margin and fire
 * the callback.
 */
package com.zalvetro.Rivers.analytics;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewUtilsTest {
    @Test
    public void tintsSetsALeftMarginAndHandsTheLaidOutViewToItsCallback() {
        ColorDrawable drawable = new ColorDrawable(Color.WHITE);
        ViewUtils.tintDrawable(drawable, Color.RED);
        // PorterDuffColorFilter compares by colour and mode, so equality means tintDrawable
        // applied MULTIPLY with the given colour.
        assertEquals(new PorterDuffColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY), drawable.getColorFilter());

        Context context = RuntimeEnvironment.getApplication();
        RelativeLayout parent = new RelativeLayout(context);
        View child = new View(context);
        // The child starts at 10 by 10 with no margin, so a left edge of 7 after layout can only
        // come from setLeftMargin.
        parent.addView(child, new RelativeLayout.LayoutParams(10, 10));
        ViewUtils.setLeftMargin(child, 7);
        // A one-element array lets the lambda store the view, because a lambda may only capture
        // effectively final locals.
        View[] received = new View[1];
        ViewUtils.setLayoutChangeListener(child, view -> received[0] = view);
        // Exact 100-pixel specs give the parent a fixed size, so the child's position depends only
        // on its own layout params.
        parent.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 100, 100);
        assertEquals(7, child.getLeft());
        assertSame(child, received[0]);
    }
}
