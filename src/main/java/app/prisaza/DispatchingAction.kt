/*
 * Wraps a target and an integer kind as one no-argument callback; invoke casts target by kind, so
 * a mismatched target throws ClassCastException.
 */
package app.prisaza

import androidx.activity.OnBackPressedDispatcher
import androidx.compose.foundation.ScrollState
import app.widgetactions.PinnedWidgetActionType

class DispatchingAction(private val target: Any, private val kind: Int) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> (target as () -> Unit).invoke()
            1 -> (target as OnBackPressedDispatcher).onBackPressed()
            2 -> (target as (PinnedWidgetActionType) -> Unit).invoke(PinnedWidgetActionType.MARK_AS_READ)
            else -> (target as ScrollState).value.toFloat()
        }
    }
}
