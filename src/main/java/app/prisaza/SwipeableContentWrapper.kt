/*
 * Captures a modifier, a dismiss callback and swipe-state content. Invoking it inside composition
 * renders PinnedWidgetUi.PinnedWidgetContainer with them.
 */
package app.prisaza

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class SwipeableContentWrapper(
    private val modifier: Modifier,
    private val onDismiss: () -> Unit,
    private val content: @Composable (SwipeState) -> Unit,
) {
    @Composable
    operator fun invoke() {
        PinnedWidgetUi.PinnedWidgetContainer(
            modifier = modifier,
            onDismiss = onDismiss,
            content = content
        )
    }
}
