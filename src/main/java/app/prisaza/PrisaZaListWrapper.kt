/*
 * Stores a modifier, the header and divider flags, and the swipe and click callbacks. When invoked
 * inside composition, it renders MediaPlayerCardUi.playbackControls with them as named arguments.
 * This lets the call be set up outside composition and run later.
 */
package app.prisaza

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.compat.WeightModifier

class PrisaZaListWrapper(
    private val modifier: Modifier,
    private val showHeader: Boolean,
    private val showDivider: Boolean,
    private val onSwipeStart: () -> Unit,
    private val onSwipeEnd: () -> Unit,
    private val onItemClick: () -> Unit,
    private val onItemLongClick: () -> Unit,
) {
    var weightModifier: WeightModifier? = null

    @Composable
    operator fun invoke() {
        MediaPlayerCardUi.playbackControls(
            modifier = modifier,
            showHeader = showHeader,
            showDivider = showDivider,
            onSwipeStart = onSwipeStart,
            onSwipeEnd = onSwipeEnd,
            onItemClick = onItemClick,
            onItemLongClick = onItemLongClick
        )
    }
}
