/*
 * Serves a pager's own child views as its pages. The page count is the pager's child count,
 * instantiateItem hands back the existing child at that index, and the view and the key object are
 * the same instance. destroyItem leaves children attached.
 */
package com.evbetro.kotlintiles.ui.appeditscreen.utils;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public final class ChildPagerAdapter extends PagerAdapter {
    public final VerticalStaticViewPager pager;

    public ChildPagerAdapter(VerticalStaticViewPager pager) {
        this.pager = pager;
    }

    @Override
    public final int getCount() {
        return this.pager.getChildCount();
    }

    @Override
    public final boolean isViewFromObject(View view, Object any) {
        return view == any;
    }

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int i) {
        return viewGroup.getChildAt(i);
    }

    @Override
    public final void destroyItem(View view, int i, Object any) {
    }
}
