package animation;

import android.view.animation.Interpolator;

/**
 * Ease in and out for toggles: slow at both ends of the move.
 */
public final class SwitchInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float input) {
        return (float) (Math.cos((input + 1) * Math.PI) / 2.0) + 0.5f;
    }
}
