package ui.anim;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.viewpager.widget.ViewPager;

import com.daldatia.ui.main.customviews.MainActivityViewPager;

public final class ViewPagerScrollAnimation extends Animation {
    public float lastOffset;
    public float startOffset;
    public MainActivityViewPager viewPager;

    @Override
    public final void applyTransformation(float interpolatedTime, Transformation transform) {
        ViewPager pager = this.viewPager;
        // Frames drag only while the pager is fake dragging; skipped frames leave lastOffset unchanged.
        if (pager.isFakeDragging()) {
            float total = this.startOffset;
            float target = interpolatedTime * total;
            float direction = total < 0.0f ? -1 : 1;
            float applied = this.lastOffset;
            // Drag only by the part of the target not applied yet.
            float delta = target - (direction * applied);
            // lastOffset holds the distance dragged so far as a positive number. For startOffset
            // -300: at t=0.5 the pager drags -150 and stores 150; at t=1 it drags another -150.
            this.lastOffset = applied + (delta * direction);
            try {
                pager.fakeDragBy(delta);
            } catch (NullPointerException exception) {
                timber.log.Timber.d(exception);
            }
        }
    }

    @Override
    public final boolean willChangeBounds() {
        return true;
    }
}
