package app.text.spans

import android.graphics.Typeface
import android.text.Spannable
import androidx.compose.ui.text.SpanStyle as FontRequest
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle as FontWeight2
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import text.styling.TypefaceSpan
import kotlin.jvm.functions.Function3
import kotlin.jvm.functions.Function4

/**
 * Applies a [TypefaceSpan], resolved from a span style, to a range of the spannable.
 */
class TypefaceSpanApplier(
    private val spannable: Spannable,
    typefaceResolver: Function4<FontFamily?, FontWeight, FontWeight2, FontSynthesis, Typeface>
) :
    Function3<FontRequest, Int, Int, Unit> {
    /**
     * Called once per span. Resolving the typeface is left to the caller's function.
     */
    private val typefaceResolver: Function4<FontFamily?, FontWeight, FontWeight2, FontSynthesis, Typeface>
    /**
     * Apply TypefaceSpan.
     *
     * @param spanStyle A span style
     * @param spanStart A start index of span style
     * @param spanEnd An end index of span style
     */
    override fun invoke(spanStyle: FontRequest, spanStart: Int, spanEnd: Int) {
        // Fields left unset fall back to defaults: weight Normal, style Normal, synthesis All.
        val typeface: Typeface = typefaceResolver.invoke(
            spanStyle.fontFamily,
            spanStyle.fontWeight ?: FontWeight.Normal,
            spanStyle.fontStyle ?: FontWeight2.Normal,
            spanStyle.fontSynthesis ?: FontSynthesis.All
        )
        // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge does not take
        // this typeface.
        spannable.setSpan(TypefaceSpan(typeface), spanStart, spanEnd, 33)
    }

    init {
        this.typefaceResolver = typefaceResolver
    }
}
