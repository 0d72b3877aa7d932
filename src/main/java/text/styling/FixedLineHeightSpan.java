package text.styling;

import android.graphics.Paint;
import android.text.style.LineHeightSpan;

public final class FixedLineHeightSpan implements LineHeightSpan {
    public final float height;

    public FixedLineHeightSpan(float height) {
        this.height = height;
    }

    @Override
    public final void chooseHeight(CharSequence text, int start, int end, int spanstartv, int lineHeight, Paint.FontMetricsInt fm) {
        int originalHeight = fm.descent - fm.ascent;
        if (originalHeight <= 0)
            return;
        int targetHeight = (int) Math.ceil(height);
        float ratio = targetHeight * 1.0f / originalHeight;
        fm.descent = (int) Math.ceil((double) fm.descent * ratio);
        fm.ascent = fm.descent - targetHeight;
    }
}
