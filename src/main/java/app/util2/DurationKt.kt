/*
 * Encodes a duration as one Long whose low bit picks the unit, and parses ISO-8601 strings into
 * that form, alongside two unrelated view helpers. The constructors keep a value in nanoseconds
 * when it fits and otherwise clamp it to milliseconds through durationOverflowEncoded.
 * parseIsoDuration reads number-and-unit pairs and encodes each with durationFromUnit, using
 * durationFromNanos or durationFromMillis for fractional seconds. It then sums the pieces with
 * DurationMath.plus.
 */
package app.util2

import android.content.Context
import android.text.SpannableString
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.appcompat.widget.WithHint
import app.icon.loadIconDrawable
import app.time.DurationMath
import app.units.UnitConversion
import app.usage.UsageGoalApp
import app.usage.formatDurationSpans
import app.usage2.LimitedAppViewEntity
import java.time.Duration
import kotlin.math.roundToLong
import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit

// Raw duration values: whole nanoseconds are stored shifted left by one with the low bit clear,
// whole milliseconds are stored shifted left by one with the low bit set.

// helper constructors

fun Int.durationFromInt(unit: DurationUnit): Long {
  // Any Int in seconds or finer units fits in nanoseconds, so no range check is needed: 2 SECONDS
  // becomes raw 4,000,000,000.
  return if (unit <= DurationUnit.SECONDS)
    durationFromNanos(UnitConversion.convert(this.toLong(), unit, DurationUnit.NANOSECONDS))
  else
    toLong().durationFromUnit(unit)
}

fun Long.durationFromUnit(unit: DurationUnit): Long {
  // Inside the bound, the value converts to nanoseconds. Outside it, TimeUnit.convert (which
  // saturates) gives milliseconds, and these are clamped so the shift in durationOverflowEncoded
  // stays within Long.
  val maxNsInUnit = UnitConversion.convert(4611686018426999999L, DurationUnit.NANOSECONDS, unit)
  return if (this in -maxNsInUnit..maxNsInUnit)
    durationFromNanos(UnitConversion.convert(this, unit, DurationUnit.NANOSECONDS))
  else
    durationOverflowEncoded(
      DurationUnit.MILLISECONDS.toTimeUnit().convert(this, unit.toTimeUnit())
        .coerceIn(-4611686018427387903L, 4611686018427387903L)
    )
}


// operations

/**
 * Parses an ISO-8601 duration string into its raw encoded value.
 * The expected format looks like: `[+|-]P(n)DT(n)H(n)M(n[.n])S`, where the elements mean:
 * * D: days
 * * T: time component starter, followed by at least one time component
 * * H: hours
 * * M: minutes
 * * S: seconds
 *
 * Components must appear in this order; only seconds may have a fractional part.
 */
fun parseIsoDuration(value: String): Long {
  val durationLen = value.length
  if (durationLen == 0) throw IllegalArgumentException("The string is empty")

  var index = 0

  val firstChar = value[0]
  // The sign is only skipped here and is applied once to the summed result, so "-PT1H30M" negates
  // every component.
  if (firstChar == '+' || firstChar == '-') index = 1
  val hasSign = index > 0
  val isNegative = hasSign && value.startsWith('-')

  if (durationLen <= index) throw IllegalArgumentException("No components")

  if (value[index] != 'P') throw IllegalArgumentException()
  index++

  if (index == durationLen) throw IllegalArgumentException()

  var prevUnit: DurationUnit? = null

  var result = 0L

  var afterT = false

  while (index < durationLen) {
    if (value[index] == 'T') {
      // A second T, or a T at the end of the string, is rejected.
      if (afterT || ++index == durationLen) throw IllegalArgumentException()
      afterT = true
      continue
    }
    var i = index
    while (i < value.length) {
      val c = value[i]
      // The run also accepts +, - and ., so components like "PT-1.5S" reach the parsers; the first
      // other character becomes the unit letter.
      if (c !in '0'..'9' && c !in "+-.") break
      i++
    }
    val isoValue = value.substring(index, i)
    if (isoValue.isEmpty()) throw IllegalArgumentException()
    val unitIndex = index + isoValue.length
    // A string that ends in digits, like "PT5", fails here.
    require(unitIndex in 0..value.lastIndex) { "Missing unit for value $isoValue" }
    val unitChar = value[unitIndex]
    index = unitIndex + 1

    val unit = if (afterT) {
      when (unitChar) {
        'H' -> DurationUnit.HOURS
        'M' -> DurationUnit.MINUTES
        'S' -> DurationUnit.SECONDS
        else -> throw IllegalArgumentException("Invalid duration ISO time unit: $unitChar")
      }
    } else {
      when (unitChar) {
        'D' -> DurationUnit.DAYS
        else -> throw IllegalArgumentException("Invalid or unsupported duration ISO non-time unit: $unitChar")
      }
    }

    // DurationUnit is ordered from NANOSECONDS up to DAYS, so each unit must be strictly smaller
    // than the one before it; "PT1H2H" and "PT1M1H" both fail.
    require(prevUnit == null || prevUnit > unit) { "Unexpected order of duration components" }

    val dotIndex = isoValue.indexOf('.')

    // Example "PT1.5S": the whole part, 1 s, is raw 2,000,000,000. The fraction .5 gives
    // 500,000,000 ns, which is raw 1,000,000,000, and the two are added. ".5S" has dotIndex 0, so
    // it takes the else branch, where toLong throws.
    if (unit == DurationUnit.SECONDS && dotIndex > 0) {
      val intValue = isoValue.substring(0, dotIndex)
      val withWholeSeconds = DurationMath.plus(result, parseLongSafe(intValue).durationFromUnit(unit))
      val fracValue = isoValue.substring(dotIndex)
      val fraction = fracValue.toDouble()

      val nanosecondsValue = UnitConversion.convert(fraction, unit, DurationUnit.NANOSECONDS)
      require(!nanosecondsValue.isNaN()) { "Duration value cannot be NaN." }
      val nanoseconds = nanosecondsValue.roundToLong()
      val isoComponent = if (nanoseconds in -4611686018426999999L..4611686018426999999L) {
        durationFromNanos(nanoseconds)
      } else {
        durationFromMillis(UnitConversion.convert(fraction, unit, DurationUnit.MILLISECONDS).roundToLong())
      }
      result = DurationMath.plus(withWholeSeconds, isoComponent)
    } else {
      result = DurationMath.plus(result, parseLongSafe(isoValue).durationFromUnit(unit))
    }

    prevUnit = unit
  }

  if (isNegative) {
    // Negates the upper bits and keeps the unit bit: raw 10 (5 ns) becomes -10, and raw 7 (3 ms)
    // becomes -5, which still decodes as -3 ms.
    result = (-(result shr 1) shl 1) + (result.toInt() and 1)
  }
  return result
}

/** Parses a signed integer, saturating to [Long.MIN_VALUE] or [Long.MAX_VALUE] for very long digit runs. */
fun parseLongSafe(value: String): Long {
  val length = value.length
  val start = if (length > 0 && value[0] in "+-") 1 else 0
  // The threshold counts digits, not size: more than 16 digits saturate, taking the sign of a
  // leading '-'. Everything else goes to toLong, which throws on non-numeric text.
  if (length - start > 16) {
    if ((start..value.lastIndex).all { value[it] in '0'..'9' }) {
      return if (value[0] == '-') Long.MIN_VALUE else Long.MAX_VALUE
    }
  }
  return (if (value.startsWith("+")) value.drop(1) else value).toLong()
}

fun durationFromNanos(nanos: Long): Long =
  nanos shl 1

fun durationOverflowEncoded(millis: Long): Long =
  (millis shl 1) + 1

fun durationFromMillis(millis: Long): Long {
  // Within this range, millis times 1,000,000 is at most 4,611,686,018,426,000,000, which is under
  // durationFromUnit's nanosecond bound, so nanosecond form is kept.
  return if (millis in -4611686018426L..4611686018426L)
    durationFromNanos(millis * 1_000_000)
  else
    durationOverflowEncoded(millis.coerceIn(-4611686018427387903L, 4611686018427387903L))
}

/**
 * Builds the view entity for a limited app, loading its icon and formatting its durations.
 */
suspend fun buildItemInfo(appUsageMin: UsageGoalApp, context: Context, uninstallTime: Duration?): LimitedAppViewEntity {
  val packageName = appUsageMin.packageName
  val appName = appUsageMin.appName
  val appIcon = appUsageMin.appLogo?.loadIconDrawable(context)
  val isTinted = appUsageMin.canTint
  val usedDuration = appUsageMin.usageTimeDuration
  val formattedDurationUsed = usedDuration.formatDurationSpans(null, 7)
  // A missing uninstall time gives an empty string and a raw value of -1; both raw values are
  // whole minutes, truncated by toMinutes.
  val uninstallTimeString = if (uninstallTime != null) uninstallTime.formatDurationSpans(null, 7) else SpannableString("")
  val uninstallTimeRaw = uninstallTime?.toMinutes() ?: -1L
  val usedDurationRaw = usedDuration.toMinutes()
  return LimitedAppViewEntity(
    packageName = packageName,
    appName = appName,
    appIcon = appIcon,
    isTinted = isTinted,
    usageTodayString = formattedDurationUsed,
    uninstallTimeString = uninstallTimeString,
    uninstallTimeRaw = uninstallTimeRaw,
    usageTimeTodayRaw = usedDurationRaw,
  )
}

/** Copies the hint of the nearest ancestor that provides one when the editor has none. */
fun applyParentHint(connection: InputConnection?, info: EditorInfo, view: View) {
  if (connection != null && info.hintText == null) {
    // Copies the hint of the first WithHint ancestor. A null connection or an existing hint leaves
    // info unchanged.
    var parent = view.parent
    while (parent is View) {
      if (parent is WithHint) {
        info.hintText = parent.hint
        return
      }
      parent = parent.parent
    }
  }
}

fun requireArgumentNotNull(value: Any?, message: String?) {
  if (value == null) {
    throw IllegalArgumentException(message)
  }
}
