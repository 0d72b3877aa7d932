package text.styling;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class BaselineShiftSpan extends MetricAffectingSpan {
    public final float ascentRatio;
    public BaselineShiftSpan(float ascentRatio) {
        this.ascentRatio = ascentRatio;
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        ds.baselineShift += (int) Math.ceil(ds.ascent() * ascentRatio);
    }

    @Override
    public final void updateMeasureState(TextPaint paint) {
        paint.baselineShift += (int) Math.ceil(paint.ascent() * ascentRatio);
    }
}
