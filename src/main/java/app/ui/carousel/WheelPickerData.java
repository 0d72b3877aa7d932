/*
 * Immutable value holder for one picker item's alpha, scale and vertical offset, with equality and
 * hashing over all three floats.
 */
package app.ui.carousel;

/**
 * Data class representing picker item values
 *
 * @property alpha transparency factor of item
 * @property scale size factor of item
 * @property translationY vertical translation of item
 */
public final class WheelPickerData {
    public final float alpha;
    public final float scale;
    public final float translationY;

    public WheelPickerData(float alpha, float scale, float translationY) {
        this.alpha = alpha;
        this.scale = scale;
        this.translationY = translationY;
    }


    @Override
    public final String toString() {

        return "WheelPickerData(alpha=" + alpha + ", scale=" + scale
                + ", translationY=" + translationY + ')';
    }

    @Override
    public final int hashCode() {
        // Computes (h(alpha) * 31 + h(scale)) * 31 + h(translationY), where h is Float.hashCode;
        // because field order matters, swapped values usually hash differently.
        int result = Float.hashCode(this.alpha) * 31;
        result = (Float.hashCode(this.scale) + result) * 31;
        return Float.hashCode(this.translationY) + result;
    }

    @Override
    public final boolean equals(Object that) {
        if (this == that) {
            return true;
        } else if (!(that instanceof WheelPickerData)) {
            return false;
        } else {
            WheelPickerData that_ = (WheelPickerData)that;
            // Uses Float.equals instead of ==, so NaN equals NaN and 0.0f differs from -0.0f,
            // which keeps equals consistent with Float.hashCode.
            if (!Float.valueOf(this.alpha).equals(that_.alpha)) {
                return false;
            } else if (!Float.valueOf(this.scale).equals(that_.scale)) {
                return false;
            } else if (!Float.valueOf(this.translationY).equals(that_.translationY)) {
                return false;
            } else {
                return true;
            }
        }
    }
}
