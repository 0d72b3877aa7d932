/*
 * Builds a swipe state sized to the box's maximum width and passes it to the given content. A
 * launched effect feeds offset changes into a shared direction state, which starts as null. The
 * confirm callback built by MultiModeLambda reads that same state.
 */
package app.prisaza

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.notes.ui2.MultiModeLambda

@Composable
fun BoxWithConstraintsScope.ConstrainedSwipeContent(
    onDismiss: () -> Unit,
    content: @Composable (SwipeState) -> Unit,
) {
    // The width is a key of the effect below, so a change in width restarts the collector with the
    // new threshold.
    val currentWidth = constraints.maxWidth.toFloat()
    val swipeDirectionState = remember {
        mutableStateOf<SwipeDirection?>(null)
    }
    val swipeState = rememberSwipeState(
        initialValue = SwipeValue.Default,
        confirmStateChange = remember(swipeDirectionState, onDismiss) {
            MultiModeLambda(2, onDismiss, swipeDirectionState)
        }
    )

    LaunchedEffect(swipeState, swipeDirectionState, currentWidth, 0.4f) {
        SwipeAbleItemCollector(swipeState, currentWidth, swipeDirectionState)
    }

    content(swipeState)
}
