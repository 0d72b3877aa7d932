/*
 * Holds one row's display data for the app limit list: preformatted usage and limit text alongside
 * their raw minute values.
 */
package app.usage2

import android.graphics.drawable.Drawable
import android.text.SpannableString

data class LimitedAppViewEntity(
    val packageName: String,
    val name: String,
    val appLogo: Drawable?,
    val canTint: Boolean,
    val usageTimeFormatted: SpannableString,
    val limitFormatted: SpannableString,
    val limitAsMinute: Long,
    val usageTimeAsMinute: Long
)
