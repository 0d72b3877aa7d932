/*
 * Callback whose effect depends on kind. Kind 0 stores a header height in pixels on the
 * MainFragment's view model. Kind 1 cuts a substring from a CharSequence target, and any other
 * kind records a laid-out element's width in a MutableState.
 */
package app.callbacks3

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates

class CollectTreeMenu(
    private val target: Any,
    private val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val h = p1 as Int?
                val field = target as MainFragment
            val v = field
                .treeViewModel
            v.dispatcher
                .headerHeightPx
                .value = h!!
                return Unit
            }
            1 -> {
                // The range includes both ends, so for the target "hello" and the range 1..3 the
                // result is "ell".
                val range = p1 as IntRange
                val field = target as CharSequence
            val input = field
            return input
                    .substring(
                        range,
                    )
            }
            else -> {
                val coordinates = p1 as LayoutCoordinates
                val field = target as MutableState<Int>
            field
                .value =
                        coordinates.size.width
                return Unit
            }
        }
    }

}
