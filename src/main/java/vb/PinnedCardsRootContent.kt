/*
 * Entry composable for the pinned cards: it turns the container view's settings, activity view
 * model and cards state into Compose state and passes them down through PinnedCardsScaffold.
 */
package vb

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.asFlow

import com.daldatia.ui.main.root.PinnedCardsContainerView

import measurement.TemperatureUnit
import preferences.UnitSystem
import surfaces.CardsSurface

@Composable
internal fun PinnedCardsRootContent(containerView: PinnedCardsContainerView) {
    val expanded = containerView.settings.expanded.collectAsState()
    // The LiveData is turned into a flow with 0 as the starting value, so the index already has a
    // value on the first composition, before anything is emitted.
    val indexState = containerView.mainActivityVM.state.selectedIndex.asFlow().collectAsState(0)
    val enabledState = containerView.cardsState.collectAsState().value.isTiles
    val unitSystem = containerView.settings.unitSystem.collectAsState().value
    val temperatureUnit = when (unitSystem) {
        UnitSystem.METRIC -> TemperatureUnit.METRIC
        UnitSystem.IMPERIAL -> TemperatureUnit.IMPERIAL
    }
    Box {
        CardsSurface {
            PinnedCardsScaffold(temperatureUnit, containerView, expanded, enabledState, indexState)
        }
    }
}
