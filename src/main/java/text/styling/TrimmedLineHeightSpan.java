package text.styling;

import android.graphics.Paint;
import android.text.style.LineHeightSpan;

public final class TrimmedLineHeightSpan implements LineHeightSpan
{
    public final float targetHeight;
    public int topTrim;
    public int bottomTrim;
    public final boolean trimFirst;
    public final boolean trimLast;
    public final float topRatio;
    public final int startIndex;
    public final int endIndex;
    public int cachedAscent;
    public int cachedDescent;
    public int normalDescent;
    public int normalAscent;

    public TrimmedLineHeightSpan(float height, int end, boolean trimFirst, boolean trimLast, float topRatio)
    {
        this.targetHeight = height;
        this.startIndex = 0;
        this.endIndex = end;
        this.trimFirst = trimFirst;
        this.trimLast = trimLast;
        this.topRatio = topRatio;
        this.cachedAscent = Integer.MIN_VALUE;
        this.normalAscent = Integer.MIN_VALUE;
        this.normalDescent = Integer.MIN_VALUE;
        this.cachedDescent = Integer.MIN_VALUE;
        if (topRatio <= 1 && topRatio >= 0 || topRatio == -1) {
        } else throw new IllegalStateException("topRatio should be in [0..1] range or -1".toString());
    }


    @Override
    public final void chooseHeight(CharSequence text, int start, int end, int spanstartv, int v, Paint.FontMetricsInt fm) {
        int origHeight = fm.descent - fm.ascent;
        if (origHeight <= 0) {
            return;
        }
        boolean spanStartsHere = start == this.startIndex;
        boolean spanEndsHere = end == this.endIndex;
        if (spanStartsHere && spanEndsHere && this.trimFirst && this.trimLast) {
            return;
        }

        else {
            // Computed once for the first line and reused for the following ones
            if (this.cachedAscent == Integer.MIN_VALUE) {
                int requiredHeight = (int) Math.ceil((double) this.targetHeight);
                int extraSpace = requiredHeight - origHeight;
                 float topProportion = (topRatio == -1.0F) ? Math.abs((float) fm.ascent) / (fm.descent - fm.ascent) : topRatio;
                int bottomExtra = (int) ((float) (extraSpace <= 0 ?  Math.ceil(extraSpace * topProportion): Math.ceil((1.0F - topProportion) * extraSpace)));
                this.normalDescent = fm.descent + bottomExtra;
                this.normalAscent = this.normalDescent - requiredHeight;
                this.cachedAscent = this.trimFirst ? fm.ascent : this.normalAscent;
                this.cachedDescent = this.trimLast ? fm.descent : this.normalDescent;
                this.topTrim = fm.ascent - this.cachedAscent;
                this.bottomTrim = this.cachedDescent - fm.descent;
            }

            fm.ascent = spanStartsHere ? this.cachedAscent : this.normalAscent;
            fm.descent = spanEndsHere ? this.cachedDescent : this.normalDescent;

        }
    }

}
