/*
 * Renders java.time Durations as short hour and minute labels, either as plain text or as a
 * SpannableString. The spanned version is bold or colored depending on whether a Context is given.
 * Both functions treat durations from zero up to one hour as minutes only and anything else,
 * including negatives, as hours plus minutes.
 */
package usage

import android.text.style.ForegroundColorSpan as f_2

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan

import java.time.Duration

import androidx.core.content.ContextCompat

object DurationFormatter {
    private val oneMinute = Duration.ofMinutes(1)
    private val oneHour = Duration.ofMinutes(60)
    private val twelveHour = Duration.ofHours(12)

    /**
     * Traces: 45 min gives "45min", exactly 60 min gives "60min", 120 min gives "2h", 90 min gives
     * "1h 30" with no unit after the minutes.
     */
    fun formatDuration(duration: Duration): String {
        return when {
            duration <= oneHour && duration >= Duration.ZERO -> {
                duration.toMinutes().toString() + "min"
            }
            else -> {
                val hours = duration.toHours()
                val minutes = duration.minusHours(hours).toMinutes()
                if (minutes == 0L) {
                    hours.toString() + "h"
                } else {
                    "${hours}h $minutes"
                }
            }
        }
    }

    fun formatDurationSpans(duration: Duration, context: Context? = null): SpannableString {
        var originalString = ""
        when {
            // Durations from zero to one minute leave originalString empty, so the result carries
            // no text and no spans.
            duration <= oneMinute && duration >= Duration.ZERO -> {
            }
            duration <= oneHour && duration >= Duration.ZERO -> {
                originalString = duration.toMinutes().toString() + "min"
            }
            else -> {
                // Unlike formatDuration this keeps a zero minute part, so 120 min yields "2h 0".
                originalString = "${duration.toHours()}h " + "${duration.minusHours(duration.toHours()).toMinutes()}"
            }
        }

        val string: SpannableString
        if (context == null) {
            val indexHours = originalString.indexOf("h")
            val indexMinutes = originalString.indexOf("min")
            string = SpannableString(originalString)
            // For "1h 30", indexHours is 1, so the digits [0,1) and the tail [2,5), " 30" with its
            // leading space, are bolded while the "h" stays plain.
            if (indexHours > 0) {
                string.setSpan(StyleSpan(Typeface.BOLD), 0, indexHours, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                string.setSpan(StyleSpan(Typeface.BOLD), indexHours + 1, originalString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            // For "45min", indexMinutes is 2, so only "45" is bolded; the hour strings never
            // contain "min".
            if (indexHours < 0 && indexMinutes > 0) {
                string.setSpan(StyleSpan(Typeface.BOLD), 0, indexMinutes, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        } else {
            // Both color spans resolve R.color.primaryColor, so hours and minutes get the same
            // color; each span is attached only once, because the two branches below exclude each
            // other.
            val primaryColorSpan = f_2(ContextCompat.getColor(context, R.color.primaryColor))
            val onBackgroundColorSpan = f_2(ContextCompat.getColor(context, R.color.primaryColor))
            val indexHours = originalString.indexOf("h")
            val indexMinutes = originalString.indexOf("min")
            string = SpannableString(originalString)
            if (indexHours > 0) {
                string.setSpan(primaryColorSpan, 0, indexHours, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                string.setSpan(onBackgroundColorSpan, indexHours + 1, originalString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            if (indexHours < 0 && indexMinutes > 0) {
                string.setSpan(onBackgroundColorSpan, 0, indexMinutes, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        return string
    }
}
