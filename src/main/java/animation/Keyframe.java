/*
 * Holds one animation segment: start and end values, interpolators, and the frames where it starts
 * and ends. It maps those frames onto the composition's 0 to 1 progress range. getStartProgress
 * and getEndProgress compute that mapping once and cache it in startProgress and endProgress, so
 * repeated calls do no more arithmetic. A keyframe built from a single value has no composition,
 * reports the whole 0 to 1 range and counts as static because it has no interpolator.
 */
package animation;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import com.airbnb.lottie.LottieComposition;

public class Keyframe<T> {

    public final LottieComposition composition;
    public final T startValue;
    public T endValue;
    public final Interpolator interpolator;
    public final Interpolator xInterpolator;
    public final Interpolator yInterpolator;
    public final float startFrame;

    // May be null when there is no end frame.
    public Float endFrame;

    /**
     * Float.MIN_VALUE marks a progress not yet computed; the getters replace it on first use.
     */
    public float startProgress = Float.MIN_VALUE;
    public float endProgress = Float.MIN_VALUE;

    public PointF pathCp1 = null;
    public PointF pathCp2 = null;

    public Keyframe(LottieComposition composition, T startValue, T endValue, Interpolator interpolator, float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Unchecked casts let callers pass values of any type. This form interpolates x and y
     * separately and leaves endFrame null, so getEndProgress gives 1.
     */
    public Keyframe(LottieComposition composition, Object startValue, Object endValue, Interpolator xInterpolator, Interpolator yInterpolator, float startFrame) {
        this.composition = composition;
        this.startValue = (T) startValue;
        this.endValue = (T) endValue;
        this.interpolator = null;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = null;
    }

    public Keyframe(LottieComposition composition, T startValue, T endValue, Interpolator interpolator, Interpolator xInterpolator, Interpolator yInterpolator, float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Builds a constant keyframe: equal start and end values, no interpolators, and frames
     * spanning Float.MIN_VALUE to Float.MAX_VALUE.
     */
    public Keyframe(T value) {
        this.composition = null;
        this.startValue = value;
        this.endValue = value;
        this.interpolator = null;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    /**
     * True only when none of the three interpolators is set, as with the single-value constructor.
     */
    public final boolean isStatic() {
        return interpolator == null && xInterpolator == null && yInterpolator == null;
    }

    public final float getStartProgress() {
        if (composition == null) {
            return 0;
        }
        if (startProgress == Float.MIN_VALUE) {
            // Example: composition frames 0 to 100 and startFrame 25 give 0.25.
            startProgress = (startFrame - composition.getStartFrame()) / (composition.getEndFrame() - composition.getStartFrame());
        }
        return startProgress;
    }

    public final float getEndProgress() {
        if (composition == null) {
            return 1f;
        }
        if (endProgress == Float.MIN_VALUE) {
            if (endFrame == null) {
                endProgress = 1f;
            } else {
                // Adds this segment's share of the composition length to its start; with the
                // example above and endFrame 50, 0.25 + 25/100 gives 0.5.
                float startProgress = getStartProgress();
                float durationFrames = endFrame - startFrame;
                float totalDurationFrames = composition.getEndFrame() - composition.getStartFrame();
                endProgress = startProgress + (durationFrames / totalDurationFrames);
            }
        }
        return endProgress;
    }

    public float cachedStartProgress = -3987645.8f;
    public float cachedEndProgress = -3987645.8f;
    public int startIntValue = 784923401;
    public int endIntValue = 784923401;

    @Override
    public final String toString() {
        return "Keyframe{" + "startValue=" + startValue + ", endValue=" + endValue + ", startFrame=" + startFrame + ", endFrame=" + endFrame + ", interpolator=" + interpolator + '}';
    }
}
