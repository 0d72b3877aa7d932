package text.styling;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class FontFeatureSpan extends MetricAffectingSpan {
    public final String featureSettings;
    public FontFeatureSpan(String FeatureSettings) {
        this.featureSettings = FeatureSettings;
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        ds.setFontFeatureSettings(featureSettings);
    }

    @Override
    public final void updateMeasureState(TextPaint p) {
        p.setFontFeatureSettings(featureSettings);
    }
}
