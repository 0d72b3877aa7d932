package text.styling;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class ScaledLetterSpacingSpan extends MetricAffectingSpan {
    public final float scaledSpacing;
    public ScaledLetterSpacingSpan(float scaledspacing) {
        this.scaledSpacing = scaledspacing;
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        float textSize = ds.getTextSize() * ds.getTextScaleX();
        if(textSize != 0.0f) {
            ds.setLetterSpacing(scaledSpacing / textSize);
        }
    }

    @Override
    public final void updateMeasureState(TextPaint p) {
        float textSize = p.getTextSize() * p.getTextScaleX();
        if(textSize != 0.0f) {
            p.setLetterSpacing(scaledSpacing / textSize);
        }
    }
}
