package text.styling;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class LetterSpacingSpan extends MetricAffectingSpan {
    public final float spacing;
    public LetterSpacingSpan(float spacing) {
        this.spacing = spacing;
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        ds.setLetterSpacing(spacing);
    }

    @Override
    public final void updateMeasureState(TextPaint p) {
        p.setLetterSpacing(spacing);
    }
}
