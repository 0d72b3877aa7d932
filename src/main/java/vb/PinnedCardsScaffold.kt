/*
 * Wraps PinnedCardsContent in a BlurOverlay and forwards all five arguments unchanged;
 * PinnedCardsRootContent calls it inside CardsSurface.
 */
package vb

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import com.daldatia.ui.main.root.PinnedCardsContainerView

import measurement.TemperatureUnit
import overlay.BlurOverlay

@Composable
internal fun PinnedCardsScaffold(
    unitSystem: TemperatureUnit,
    containerView: PinnedCardsContainerView,
    expanded: State<Boolean>,
    enabledState: Boolean,
    indexState: State<Int?>
) {
    BlurOverlay(0L, 0L, 0L, 0L) {
        PinnedCardsContent(unitSystem, containerView, expanded, enabledState, indexState)
    }
}
