/*
 * Makes a ViewPager page vertically. The pages come from its own children through
 * ChildPagerAdapter, and each touch is remapped so that vertical finger travel drives the
 * superclass's horizontal paging logic. SlideTransformer then cancels the horizontal slide and
 * moves the pages along the vertical axis instead. Overscroll mode 2 (OVER_SCROLL_NEVER) turns off
 * the edge glow.
 */
package com.evbetro.kotlintiles.ui.appeditscreen.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class VerticalStaticViewPager extends ViewPager {
    public final ChildPagerAdapter adapter;
    /**
     * X at the last down event; remapping uses it as a fixed cross-axis value, so sideways motion
     * after the down has no effect.
     */
    public float lastTouchX;

    public final class SlideTransformer implements ViewPager.PageTransformer {
        @Override
        public final void transformPage(View page, float position) {
            // Pages more than one page away are hidden; nearer ones are pulled back by their
            // horizontal offset and shifted down by the same fraction of their height, so at 0.5 a
            // page sits half a page lower.
            if (position < -1.0f) {
                page.setAlpha(0.0f);
            } else if (position <= 1.0f) {
                page.setAlpha(1.0f);
                page.setTranslationX(page.getWidth() * (-position));
                page.setTranslationY(position * page.getHeight());
            } else {
                page.setAlpha(0.0f);
            }
        }
    }

    // Swaps the axes so that vertical drags drive the horizontal pager.
    public final void remapEvent(MotionEvent event) {
        float width = getWidth();
        float height = getHeight();
        // Y scaled onto the width: in a 200x400 view, y 100 becomes x 50.
        float newX = (event.getY() / height) * width;
        getLocationInWindow(new int[2]);
        event.setLocation(newX, (this.lastTouchX / width) * height);
    }

    public VerticalStaticViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.lastTouchX = 0.0f;
        this.adapter = new ChildPagerAdapter(this);
        setPageTransformer(true, new SlideTransformer());
        setOverScrollMode(2);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == 0) {
            this.lastTouchX = event.getX();
        }
        remapEvent(event);
        // The event is remapped before the superclass decides, and remapped once more before it is
        // returned.
        boolean onInterceptTouchEvent = super.onInterceptTouchEvent(event);
        remapEvent(event);
        return onInterceptTouchEvent;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == 0) {
            this.lastTouchX = event.getX();
        }
        remapEvent(event);
        return super.onTouchEvent(event);
    }
}
