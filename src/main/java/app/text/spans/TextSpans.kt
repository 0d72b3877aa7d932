package app.text.spans

import android.text.Spannable
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import kotlin.math.roundToInt

object TextSpans {
    /**
     * Converts a font size to pixels. Any unit type other than the two handled ones returns NaN.
     */
    @JvmStatic
    fun Density.toPx(sp: TextUnit, density: Float): Float {
        val result: Float
        if (sp.type == TextUnitType.Sp) {
            // Up to font scale 1.05 the size converts directly. Above it, the size becomes a ratio
            // to the context size (the second argument, in px) converted to sp, then times that
            // size. For example, 24 sp in a 24 px context at font scale 2 gives 24 / 12 * 24 = 48.
            if (!(fontScale > 1.05)) {
                return sp.toPx()
            }
            val emSize = density.toSp()
            result = sp.value / emSize.value
        } else {
            if (sp.type != TextUnitType.Em) {
                return Float.NaN
            }
            result = sp.value
        }
        return result * density
    }

    @JvmStatic
    fun setForegroundColor(span: Spannable, color: Color, start: Int, end: Int) {
        // An Unspecified colour adds no span.
        if (color != Color.Unspecified) {
            span.setSpan(ForegroundColorSpan(color.toArgb()), start, end, 33)
        }
    }

    /**
     * A size of any other unit type leaves the span unchanged.
     */
    @JvmStatic
    fun setFontSize(span: Spannable, fontSize: TextUnit, density: Density, start: Int, end: Int) {
        if (fontSize.type == TextUnitType.Sp) {
            span.setSpan(AbsoluteSizeSpan(with(density) { fontSize.toPx() }.roundToInt(), false), start, end, 33)
        } else if (fontSize.type == TextUnitType.Em) {
            span.setSpan(RelativeSizeSpan(fontSize.value), start, end, 33)
        }
    }
}
