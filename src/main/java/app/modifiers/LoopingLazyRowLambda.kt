/*
 * Holds the settings of a looping row and, when invoked as a composable, passes them by position
 * to IndexedSelector; mask is kept as a field but is not passed on.
 */
package app.modifiers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.bindings2.IndexedSelector

class LoopingLazyRowLambda(
    private val count: Int,
    private val index: Int,
    private val onIndexChange: (Int) -> Unit,
    private val flag: Boolean,
    private val modifier: Modifier,
    private val contentPadding: PaddingValues,
    private val enabled2: Boolean,
    private val horizontalArrangement: Arrangement.Horizontal,
    private val verticalAlignment: Alignment.Vertical,
    private val enabled: Boolean,
    private val content: @Composable LazyItemScope.(Int) -> Unit,
    private val mask: Int
) {
    @Composable
    operator fun invoke() {
        // The call is positional, so this order (enabled2 before the arrangement, enabled after
        // the alignment) must match IndexedSelector's parameters.
        IndexedSelector(count, index, onIndexChange, flag, modifier, contentPadding, enabled2, horizontalArrangement, verticalAlignment, enabled, content)
    }
}
