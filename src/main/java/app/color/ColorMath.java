package app.color;

/**
 * CAM16 constants that ViewingConditions builds its DEFAULT from: the D65 white point, the XYZ to CAM16 RGB matrix
 * and the luminance of a mid-grey background (L* 50).
 */
final class ColorMath {
    static final float[] whitePoint = {95.047f, 100.0f, 108.883f};
    static final float[][] matrix = {{0.401288f, 0.650173f, -0.051461f}, {-0.250268f, 1.204414f, 0.045854f}, {-0.002079f, 0.048952f, 0.953127f}};

    /** Relative luminance Y (0..100) of L* 50. */
    static float getAdaptingLuminance() {
        float lStar = 50.0f;
        return lStar > 8.0f ? (float) Math.pow((lStar + 16.0d) / 116.0d, 3.0d) * 100.0f : lStar / (24389.0f / 27.0f) * 100.0f;
    }
}
