/*
 * Shows one round dot per page of a ViewPager, in a centred row, and recolours the dots as pages
 * are selected. setViewPager builds the dots from the adapter's count and hooks the shared page
 * listener. select then repaints every dot.
 */
package com.ixsalix.huixinxuan.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.ixsalix.huixinxuan.utils.DensityUtil;

/**
 * One dot per page of a ViewPager; the current page's dot is highlighted.
 */
public class RgRadioIndicator extends LinearLayout {
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            select(position);
        }
    };

    public RgRadioIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setViewPager(ViewPager viewPager) {
        removeAllViews();
        // Each dot is the pixel value DensityUtil gives for 6, and has half of that as its left
        // and right margins, so neighbouring dots sit one dot width apart.
        int size = DensityUtil.dip2px(getContext(), 6);
        // The pager needs an adapter already set. The page count is read only here, so pages added
        // later get no dot until setViewPager is called again.
        for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(new View(getContext()), params);
        }
        // Removing the listener first stops it from being added twice when setViewPager is called
        // again on the same pager.
        viewPager.removeOnPageChangeListener(pageListener);
        viewPager.addOnPageChangeListener(pageListener);
        select(viewPager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            // Each call builds a new drawable for every child. The child at position gets the
            // first colour and all others get the second.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? Color.parseColor("#FF2F2D") : Color.parseColor("#D0D0D0"));
            getChildAt(i).setBackground(dot);
        }
    }
}
