/*
 * Builds a formatter for the given pattern in the default locale that prints times in GMT.
 */
package app.util

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

fun getSimpleDateFormatWithGmt(pattern: String): SimpleDateFormat =
    SimpleDateFormat(pattern, Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("GMT") }
