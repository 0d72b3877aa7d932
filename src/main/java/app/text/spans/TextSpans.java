package app.text.spans;

import app.ui.ColorConversions;

import calc.ui.Density;
import calc.ui.TextUnit;
import calc.ui.TextUnitType;

import graphics.Color;

import colors.ColorUtils;

import android.text.Spannable;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

public final class TextSpans {
    /**
     * Converts a font size to pixels. Any unit type other than the two handled ones returns NaN.
     */
    public static final float toPx(long sp, float density, Density $this$toPx) {
        float result;
        if (TextUnitType.equalsImpl0(TextUnit.getType(sp), 4294967296L)) {
            // Up to font scale 1.05 the size converts directly. Above it, the size becomes a ratio
            // to density converted to sp, then times density. For example, 24 over 12 at density 3
            // gives 6.
            if (!($this$toPx.getFontScale() > 1.05)) {
                return $this$toPx.toPx(sp);
            }
            long emSize = $this$toPx.toSp(density);
            result = TextUnit.getValue(sp) / TextUnit.getValue(emSize);
        } else {
            if (!TextUnitType.equalsImpl0(TextUnit.getType(sp), 8589934592L)) {
                return Float.NaN;
            }
            result = TextUnit.getValue(sp);
        }
        return result * density;
    }

    public static final void setForegroundColor(Spannable span, long color, int start, int end) {
        // An Unspecified colour adds no span.
        if (color != Color.Unspecified) {
            span.setSpan(new ForegroundColorSpan(ColorConversions.toArgb(color)), start, end, 33);
        }
    }

    /**
     * A size of any other unit type leaves the span unchanged.
     */
    public static final void setFontSize(Spannable span, long fontSize, Density density, int start, int end) {
        if (TextUnitType.equalsImpl0(TextUnit.getType(fontSize), 4294967296L)) {
            span.setSpan(new AbsoluteSizeSpan(ColorUtils.roundToInt(density.toPx(fontSize)), false), start, end, 33);
        } else if (TextUnitType.equalsImpl0(TextUnit.getType(fontSize), 8589934592L)) {
            span.setSpan(new RelativeSizeSpan(TextUnit.getValue(fontSize)), start, end, 33);
        }
    }
}
