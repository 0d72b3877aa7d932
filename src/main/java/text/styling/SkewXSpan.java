package text.styling;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class SkewXSpan extends MetricAffectingSpan {
    public final float skewX;
    public SkewXSpan(float skewX) {
        this.skewX = skewX;
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        ds.setTextSkewX(skewX + ds.getTextSkewX());
    }

    @Override
    public final void updateMeasureState(TextPaint p) {
        p.setTextSkewX(skewX + p.getTextSkewX());
    }
}
