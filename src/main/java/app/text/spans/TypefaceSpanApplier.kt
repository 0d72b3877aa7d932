package app.text.spans

import android.graphics.Typeface
import android.text.Spannable
import app.text.FontRequest
import app.font.FontFamily
import app.font.FontSynthesis
import app.font.FontWeight
import app.font.FontWeight2
import app.text.platform.style.TypefaceSpan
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
        // Fields left unset fall back to defaults: weight Normal, style value 0, synthesis value
        // 1.
        val typeface: Typeface = typefaceResolver.invoke(
            spanStyle.fontFamily,
            spanStyle.fontWeight ?: FontWeight.Normal,
            FontWeight2(spanStyle.fontStyle?.value ?: 0),
            FontSynthesis(spanStyle.fontSynthesis?.value ?: 1)
        )
        // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge does not take
        // this typeface.
        spannable.setSpan(TypefaceSpan(typeface), spanStart, spanEnd, 33)
    }

    init {
        this.typefaceResolver = typefaceResolver
    }
}
