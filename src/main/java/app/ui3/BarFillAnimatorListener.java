/*
 * Forwards each frame of a float ValueAnimator to UsageBarView.setFill, which turns the animated
 * fill fraction into top padding; animateFill attaches one of these to each animation it starts.
 */
package app.ui3;

import android.animation.ValueAnimator;

public final class BarFillAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final UsageBarView barView;

    public BarFillAnimatorListener(UsageBarView barView) {
        this.barView = barView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        this.barView.setFill(value);
    }
}
