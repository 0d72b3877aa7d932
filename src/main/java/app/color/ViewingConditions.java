/*
 * Holds the precomputed parameters that a color appearance model needs for one viewing
 * environment, and builds a single shared default from ColorMath's white point, matrix and
 * adapting luminance. The static block projects the white point through the matrix and derives
 * per-channel adaptation factors, a luminance-level factor and background terms. It then
 * compresses the adapted white to get its achromatic response.
 */
package app.color;

public final class ViewingConditions {
    public static final ViewingConditions DEFAULT;
    public final float aw;
    public final float fl;
    public final float flRoot;
    public final float n;
    public final float nbb;
    public final float nc;
    public final float ncb;
    public final float[] rgbD;
    public final float surroundC;
    public final float z;

    // Default viewing conditions derived from the white point and adapting luminance.
    static {
        float[] whitePoint = ColorMath.whitePoint;
        float la = (float) ((ColorMath.getAdaptingLuminance() * 63.66197723675813d) / 100.0d);
        float[][] matrix = ColorMath.matrix;
        float[] row0 = matrix[0];
        // rW, gW and bW are the white point's channel responses, each the dot product of one
        // matrix row with the white point.
        float rW = (row0[0] * whitePoint[0]) + (row0[1] * whitePoint[1]) + (row0[2] * whitePoint[2]);
        float[] row1 = matrix[1];
        float gW = (row1[0] * whitePoint[0]) + (row1[1] * whitePoint[1]) + (row1[2] * whitePoint[2]);
        float[] row2 = matrix[2];
        float bW = (row2[0] * whitePoint[0]) + (row2[1] * whitePoint[1]) + (row2[2] * whitePoint[2]);
        // The comparison is between constants, so surround is always 0.69.
        float surround = ((double) 1.0f) >= 0.9d ? 0.69f : 0.655f;
        float degree = (1.0f - (((float) Math.exp(((-la) - 42.0f) / 92.0f)) * 0.2777778f)) * 1.0f;
        // Clamping keeps the degree of adaptation in [0, 1]. At la = 0 the formula gives 1 −
        // 0.634·0.278 ≈ 0.824.
        if (((double) degree) > 1.0d) {
            degree = 1.0f;
        } else if (((double) degree) < 0.0d) {
            degree = 0.0f;
        }
        // Each factor blends full adaptation (100 over the white's channel) with none (1) by
        // degree. With degree 1 and rW = 95, it is about 1.053.
        float rD = ((100.0f / rW) * degree) + 1.0f - degree;
        float gD = ((100.0f / gW) * degree) + 1.0f - degree;
        float bD = ((100.0f / bW) * degree) + 1.0f - degree;
        // As la grows, k shrinks, so fl shifts weight from the linear term to the cube-root term.
        float k = 1.0f / ((5.0f * la) + 1.0f);
        float k4 = k * k * k * k;
        float k4F = 1.0f - k4;
        float fl = (k4 * la) + (0.1f * k4F * k4F * ((float) Math.cbrt(la * 5.0d)));
        float n = ColorMath.getAdaptingLuminance() / whitePoint[1];
        float z = ((float) Math.sqrt(n)) + 1.48f;
        float nbb = 0.725f / ((float) Math.pow(n, 0.2d));
        float[] rgbD = {rD, gD, bD};
        float[] rgbAF = {(float) Math.pow((rgbD[0] * fl) * rW / 100.0d, 0.42d), (float) Math.pow((rgbD[1] * fl) * gW / 100.0d, 0.42d), (float) Math.pow((rgbD[2] * fl) * bW / 100.0d, 0.42d)};
        float rAF = rgbAF[0];
        float rNumerator = 400.0f * rAF;
        float gAF = rgbAF[1];
        float gNumerator = 400.0f * gAF;
        float bAF = rgbAF[2];
        // Each adapted white channel goes through the same compression, 400x / (x + 27.13).
        float rA = rNumerator / (rAF + 27.13f);
        float gA = gNumerator / (gAF + 27.13f);
        float bA = (400.0f * bAF) / (bAF + 27.13f);
        float aw = ((rA * 2.0f) + gA + (0.05f * bA)) * nbb;
        // Arguments follow constructor order: nbb also fills ncb, surroundC is 0.69, nc is 1.0 and
        // flRoot is the fourth root of fl.
        DEFAULT = new ViewingConditions(n, aw, nbb, nbb, surround, 1.0f, rgbD, fl, (float) Math.pow(fl, 0.25d), z);
    }

    public ViewingConditions(float n, float aw, float nbb, float ncb, float surroundC, float nc, float[] rgbD, float fl, float flRoot, float z) {
        this.n = n;
        this.aw = aw;
        this.nbb = nbb;
        this.ncb = ncb;
        this.surroundC = surroundC;
        this.nc = nc;
        this.rgbD = rgbD;
        this.fl = fl;
        this.flRoot = flRoot;
        this.z = z;
    }
}
