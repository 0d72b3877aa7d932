/*
 * Standalone helpers with no shared state: a Compose text field that shows its text in upper case,
 * conversions for alpha values and collections, relative formatting of timestamps, unpacking of a
 * share activity's result, and reuse of pooled child views during a DivView rebind.
 * formatRelativeDate calls isYesterday only after its same-day test fails. Both ViewGroup
 * extensions draw views from the DivView's currentRebindReusableList and do nothing with it when
 * it is null.
 */
@file:JvmName("AppUtils")
@file:JvmMultifileClass

package app.util

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.icu.text.SimpleDateFormat
import android.icu.util.TimeZone
import android.net.Uri
import android.text.format.DateFormat
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.base.Predicate
import app.div.DivView
import app.div.DivViewCreator
import app.divdata.Div
import app.divitems.DivItem
import app.inject.Provider
import app.theme2.getLocalColors
import app.ui.textfield.TextField
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Upper-casing with Locale.ROOT keeps the result the same on every device locale; the field fills
 * the full width with 4dp vertical padding in the theme's primary text colour.
 */
@Composable
fun showUpperCaseText(text: String, modifier: Modifier) {
    TextField(
        modifier = modifier
            .fillMaxWidth(1.0f)
            .padding(vertical = 4.dp),
        text = text.toUpperCase(Locale.ROOT),
        color = getLocalColors().text.primary
    )
}

/**
 * Maps an opacity in [0, 1] to a 0–255 channel value, rounding half up: 0.5 gives 127.5 + 0.5 =
 * 128. Any value outside the range throws IllegalArgumentException.
 */
fun alphaToInt(alpha: Double): Int = if (alpha < 0.0 || alpha > 1.0) {
    throw IllegalArgumentException()
} else {
    (255.0f * alpha + 0.5f).toInt()
}

fun MutableCollection<Any?>.addIfNotNull(element: Any?) {
    element?.let { add(it) }
}

/**
 * Empty and single-element lists are replaced by new immutable lists. Larger ones trim spare
 * capacity and return the receiver itself, so later changes to it show through.
 */
fun ArrayList<Any?>.compactList(): List<Any?> = when (size) {
    0 -> listOf()
    1 -> listOf(single())
    else -> {
        trimToSize()
        this
    }
}

fun firstOrDefault(collection: MutableCollection<Any?>, defaultValue: String): Any? {
    return collection.iterator().run {
        if (hasNext())
            next()
        else
            defaultValue
    }
}

/**
 * Lists answer directly, and other iterables are walked to the end. Empty input throws
 * NoSuchElementException on either path.
 */
fun lastElement(iterable: Iterable<Any?>): Any? {
    if (iterable is List) return iterable.last()
    val iterator = iterable.iterator()
    var last = iterator.next()
    while (iterator.hasNext()) {
        last = iterator.next()
    }
    return last
}

/**
 * A zero timestamp yields an empty string. The branches run in order, so a time under 24 hours old
 * but on another day of the month falls through to the yesterday test: now 09:00 on the 5th with
 * the timestamp at 22:00 on the 4th gives "Yesterday".
 */
fun formatRelativeDate(timestamp: Long): String {
    if (timestamp == 0L) return ""

    val messageTime = Calendar.getInstance().apply { timeInMillis = timestamp }
    val now = Calendar.getInstance()

    return when {
        // Today: show time
        now.timeInMillis - messageTime.timeInMillis <= 86400000 && now[Calendar.DAY_OF_MONTH] == messageTime[Calendar.DAY_OF_MONTH] ->
            DateFormat.format("HH:mm", messageTime).toString()

        // Yesterday
        isYesterday(now, messageTime) -> "Yesterday"

        // Within the last week: show day name
        now.timeInMillis - messageTime.timeInMillis < 604800000 ->
            DateFormat.format("EEEE", messageTime).toString()

        // This year: show day and month
        now[Calendar.YEAR] == messageTime[Calendar.YEAR] ->
            DateFormat.format("d MMM", messageTime).toString()

        // Older: show full date
        else -> DateFormat.format("dd MMM yyyy", messageTime).toString()
    }
}

/**
 * Rejects anything over 48 hours old, then accepts a day-of-month gap of one. Across a month
 * boundary, for example now on the 1st and the message on the 31st, the gap is -30, so the day
 * before the current clock time is compared instead.
 */
fun isYesterday(now: Calendar, messageTime: Calendar): Boolean {
    val diff = now.timeInMillis - messageTime.timeInMillis
    if (diff > 172800000) return false // More than 2 days ago

    // Check if it's yesterday by comparing day of month
    val nowDay = now[Calendar.DAY_OF_MONTH]
    val msgDay = messageTime[Calendar.DAY_OF_MONTH]

    if (nowDay - msgDay == 1) return true

    // Handle month transitions
    val yesterday = Calendar.getInstance()
    yesterday.add(Calendar.DAY_OF_MONTH, -1)
    return yesterday[Calendar.DAY_OF_MONTH] == msgDay
}

/**
 * Acts only on RESULT_OK. A stream extra wins over an icon extra, and the component is requested
 * only once a matching extra is found. A null component or a null extra means no callback runs.
 */
fun handleShareResult(
    result: ActivityResult,
    componentProvider: () -> ComponentName?,
    onStreamResult: (ComponentName, Uri) -> Unit,
    onIconResult: (ComponentName, Bitmap) -> Unit
) {
    if (result.resultCode == Activity.RESULT_OK) {
        val data = result.data
        when {
            data?.hasExtra(Intent.EXTRA_STREAM) == true -> {
                val uri = data.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
                componentProvider()?.let { componentName ->
                    if (uri != null) onStreamResult(componentName, uri)
                }
            }
            data?.hasExtra("icon") == true -> {
                val icon = data.getParcelableExtra<Bitmap>("icon")
                componentProvider()?.let { componentName ->
                    if (icon != null) onIconResult(componentName, icon)
                }
            }
        }
    }
}

// Removes the matching elements after [end], then every element in [start, end)
fun removeMatchingAfter(list: MutableList<Any?>, predicate: Predicate<Any?>, start: Int, end: Int) {
    for (index in list.size - 1 downTo end + 1) {
        if (predicate.apply(list[index])) {
            list.removeAt(index)
        }
    }
    for (index in end - 1 downTo start) {
        list.removeAt(index)
    }
}

/**
 * Does nothing unless a rebind is in progress. Otherwise it clears every child and, for each item,
 * reuses a pooled view for its div or creates a new one.
 */
fun ViewGroup.rebindReusableViews(divView: DivView, items: List<DivItem>, divViewCreator: Provider<DivViewCreator>) {
    val reusableViews = divView.currentRebindReusableList ?: return
    removeAllViews()
    for (item in items) {
        val view = reusableViews.pop(item.div) ?: divViewCreator.get().create(item.div, item.resolver)
        addView(view)
    }
}

fun ViewGroup.addReusableView(div2View: DivView, div: Div): Boolean {
    val reusableViews = div2View.currentRebindReusableList
    if (reusableViews != null) {
        val view = reusableViews.pop(div)
        if (view != null) {
            addView(view)
            return true
        }
    }
    return false
}
