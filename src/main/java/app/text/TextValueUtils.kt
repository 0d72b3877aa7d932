/*
 * Packs two 32-bit values into one Long, lowercases and trims strings that may be null, validates
 * line limits, derives a press flag from an interaction source, and builds a touch modifier around
 * a platform GestureDetector. rememberFlag alone keeps state, a remembered flag updated by a
 * coroutine tied to the given source.
 */
package app.text

import android.content.Context
import android.view.GestureDetector
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.RequestDisallowInterceptTouchEvent
import androidx.compose.ui.input.pointer.pointerInteropFilter
import app.icon.IconPack
import com.daldatia.design.system.utils.TapGestureListener
import java.util.Locale

/**
 * The first float's raw bits go high and the second's low; the mask stops a negative bit pattern,
 * sign-extended by toLong, from filling the high half.
 */
fun packFloats(val1: Float, val2: Float): Long {
    val v1 = java.lang.Float.floatToRawIntBits(val1).toLong()
    val v2 = java.lang.Float.floatToRawIntBits(val2).toLong()
    return v1 shl 32 or (v2 and 4294967295L)
}

/**
 * Same layout as packFloats.
 */
fun packFloatsAlt(val1: Float, val2: Float): Long {
    val v1 = java.lang.Float.floatToRawIntBits(val1).toLong()
    val v2 = java.lang.Float.floatToRawIntBits(val2).toLong()
    return v1 shl 32 or (v2 and 4294967295L)
}

/**
 * packRange(3, 5) gives 3 * 2^32 + 5 = 12884901893. start is checked first, so when both are
 * negative the message names start.
 */
fun packRange(start: Int, end: Int): Long {
    return if (start >= 0) {
        if (end >= 0) {
            val v1 = start.toLong()
            val v2 = end.toLong()
            v1 shl 32 or (v2 and 4294967295L)
        } else {
            throw IllegalArgumentException("end cannot be negative. [start: $start, end: $end]")
        }
    } else {
        throw IllegalArgumentException("start cannot be negative. [start: $start, end: $end]")
    }
}

/**
 * Case-sensitive match against each IconPack entry's pkg.
 */
fun isKnownPackage(pkg: String): Boolean {
    return IconPack.values().any { it.pkg == pkg }
}

@Composable
fun rememberFlag(interactionSource: InteractionSource): MutableState<Boolean> {
    val isPressed = remember { mutableStateOf(false) }
    // Keyed on the source, so a new source restarts collection with an empty press list.
    LaunchedEffect(interactionSource) {
        val pressInteractions = mutableListOf<PressInteraction.Press>()
        interactionSource.interactions.collect { interaction ->
            when (interaction) {
                is PressInteraction.Press -> pressInteractions.add(interaction)
                is PressInteraction.Release -> pressInteractions.remove(interaction.press)
                is PressInteraction.Cancel -> pressInteractions.remove(interaction.press)
            }
            // Tracking outstanding presses keeps the flag true when two presses overlap and only
            // one is released.
            isPressed.value = pressInteractions.isNotEmpty()
        }
    }
    return isPressed
}

fun copyVector(vector: x.s_2): x.s_2 {
    val copy = vector.c()
    for (index in 0 until copy.b()) {
        copy.e(vector.a(index), index)
    }
    return copy
}

@OptIn(ExperimentalComposeUiApi::class)
fun tapGestureModifier(context: Context, onTap: () -> Unit): Modifier {
    val requestDisallowInterceptTouchEvent = RequestDisallowInterceptTouchEvent()
    requestDisallowInterceptTouchEvent(true)
    val detector = GestureDetector(context, TapGestureListener(onTap))
    // An event counts as consumed only when onTouchEvent returns true; each call builds a new
    // detector.
    return Modifier.pointerInteropFilter(requestDisallowInterceptTouchEvent) { detector.onTouchEvent(it) }
}

fun isMappedCompanionObject(classDescriptor: Vj.e_2): Boolean {
    if (xk.f_2.l(classDescriptor)) {
        val classId = Bk.a_2.f(classDescriptor)
        if (Sj.c_2.a.contains<Any?>(classId?.f())) {
            return true
        }
    }
    return false
}

fun lowercaseOrEmpty(value: String?): String {
    // Locale.ENGLISH keeps the result the same on any device locale; null gives "".
    return value?.lowercase(Locale.ENGLISH) ?: ""
}

fun normalize(value: String?): String {
    // "  Foo " becomes "foo".
    return lowercaseOrEmpty(value).trim()
}

fun validateMinMaxLines(minLines: Int, maxLines: Int) {
    // Positivity is checked first, so (0, -1) gets this message; (2, 2) passes and (3, 2) fails
    // below.
    if (minLines <= 0 || maxLines <= 0) {
        throw IllegalArgumentException("both minLines $minLines and maxLines $maxLines must be greater than zero")
    }
    if (minLines > maxLines) {
        throw IllegalArgumentException("minLines $minLines must be less than or equal to maxLines $maxLines")
    }
}
