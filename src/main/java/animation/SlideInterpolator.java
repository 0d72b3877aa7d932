package animation;

import android.view.animation.Interpolator;

/**
 * Decelerating slide: fast start, soft landing.
 */
public final class SlideInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float input) {
        return 1.0f - (1.0f - input) * (1.0f - input);
    }
}
