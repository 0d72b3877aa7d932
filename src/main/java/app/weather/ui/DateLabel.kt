/*
 * Draws a date string with AppText, skips the work when the string is unchanged, and registers
 * itself to rerun on invalidation.
 */
package app.weather.ui

import K.v_2
import androidx.compose.runtime.Composer
import app.ui.text.AppText

fun DateLabel(dateLabel: String, composer: Composer, changed: Int) {
    val restartComposer = composer.startRestartGroup(1125343355)
    // If the caller left bits 0xe empty, this asks the composer whether dateLabel changed and sets
    // 0x4 if it did or 0x2 if not.
    val changedFlags = if (changed and 0xe == 0)
        (if (restartComposer.changed(dateLabel)) 0x4 else 0x2) or changed else changed
    // The draw is skipped only when the flags say unchanged (0x2) and the composer is skipping.
    if (changedFlags and 0xb != 0x2 || !restartComposer.skipping) {
        AppText(
            text = dateLabel,
            color = restartComposer.consume(v_2.a_6).c(),
            style = null,
            modifier = null,
            textAlign = null,
            maxLines = 0,
            outlined = false,
            weight = 0,
            font = null,
            composer = restartComposer,
            changed = changedFlags shl 0x3 and 0x70,
            default = 0x1f9
        )
    } else {
        restartComposer.skipToGroupEnd()
    }
    val endRestartGroup = restartComposer.endRestartGroup()
    endRestartGroup?.updateScope { nextComposer, _ ->
        DateLabel(dateLabel, nextComposer, changed or 0x1)
    }
}
