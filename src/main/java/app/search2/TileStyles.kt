/*
 * Shared styling helpers for both search adapters. Each picks a drawable or text color from the
 * ThemeManager's current theme number, with themes 3 and 4 treated specially and all others
 * falling back to a default.
 */
package app.search2

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import com.evbetro.common.managers.theme.ThemeManager

/**
 * This dark gray is used for emphasized text under theme 4 in place of white.
 */
val highlightColor = Color.parseColor("#4D4D4D")

/**
 * Themes 3 and 4 each have their own tile background, and any other theme gets the default.
 */
fun getTileBackgroundRes(themeManager: ThemeManager): Int =
    when (themeManager.themeSettings.getTheme()) {
        3 -> 2131233917
        4 -> 2131233918
        else -> 2131233916
    }

/**
 * This follows the same theme mapping as the tile background, but for the highlight view.
 */
fun getHighlightBackgroundRes(themeManager: ThemeManager): Int =
    when (themeManager.themeSettings.getTheme()) {
        3 -> 2131230970
        4 -> 2131230971
        else -> 2131230969
    }

/**
 * Bolds and colors the text from first up to last, with last as the exclusive end, so indices 0..3
 * style characters 0 to 2. Null indices return the text unstyled.
 */
fun highlightText(themeManager: ThemeManager, text: String, indices: IntProgression?): SpannableString =
    SpannableString(text).apply {
        indices?.apply {
            // setSpan throws if first or last falls outside the text or if first exceeds last, so
            // the indices must fit the name.
            setSpan(StyleSpan(Typeface.BOLD), first, last, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            setSpan(
                ForegroundColorSpan(if (themeManager.themeSettings.getTheme() == 4) highlightColor else Color.WHITE),
                first,
                last,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
    }
