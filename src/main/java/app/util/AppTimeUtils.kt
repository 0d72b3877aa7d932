/*
 * Formats a millisecond time as UTC hours and minutes, and builds millisecond offsets from hours
 * and minutes.
 */
@file:JvmName("AppUtils")
@file:JvmMultifileClass

package app.util

import android.icu.text.SimpleDateFormat
import android.icu.util.TimeZone
import java.util.Calendar
import java.util.Date

fun formatTimeOfDay(timeMillis: Long): String {
    val date = Date(timeMillis)
    val sdf = SimpleDateFormat("HH:mm")
    // The time is formatted in UTC, not the device zone, so 3_600_000 gives "01:00".
    sdf.timeZone = TimeZone.getTimeZone("UTC")
    return sdf.format(date)
}

fun currentTimeWithOffset(offsetHours: Int, offsetMinutes: Int): Long {
    val calendar = Calendar.getInstance()
    // Only the second and millisecond fields of the current time are read. At second 12,
    // millisecond 345 with a 1-hour offset, the result is 12,000 + 345 + 3,600,000 = 3,612,345.
    val currentTimeMillis = calendar.get(Calendar.SECOND) * 1000L
    val currentTimeMillis2 = calendar.get(Calendar.MILLISECOND).toLong()
    return currentTimeMillis + currentTimeMillis2 + toMillis(offsetHours, offsetMinutes)
}

/**
 * Example: 1 hour 30 minutes gives 3,600,000 + 1,800,000 = 5,400,000 ms.
 */
fun toMillis(hours: Int, minutes: Int): Long = minutes * 60000L + hours * 3600000L
