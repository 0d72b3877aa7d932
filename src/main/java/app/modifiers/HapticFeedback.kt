/*
 * Plays a text-handle-move haptic tick once on first composition and again each time the list's
 * first visible index changes.
 */
package app.modifiers

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback

// Ticks whenever the first visible item changes.
@Composable
fun LazyListState.HapticFeedback() {
    val hapticFeedback = LocalHapticFeedback.current
    val lastKnownPosition = remember { derivedStateOf { firstVisibleItemIndex } }
    // Because of derivedStateOf, the effect is keyed on the index alone, so scrolling within an
    // item does not restart it.
    LaunchedEffect(lastKnownPosition.value) {
        hapticFeedback.performHapticFeedback(HapticFeedbackType.TextHandleMove)
    }
}
