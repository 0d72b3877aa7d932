/*
 * Sits between PinnedCardsScaffold and PinnedWidgetHostContent, passing every argument through
 * unchanged while setting two composition locals.
 */
package vb

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

import com.daldatia.ui.main.root.PinnedCardsContainerView

import measurement.TemperatureUnit
import measurement.UnitsLocals
import measurement.UnitsPreference
import app.timing.SecondsDefaults

@Composable
internal fun PinnedCardsContent(
    unitSystem: TemperatureUnit,
    containerView: PinnedCardsContainerView,
    expanded: State<Boolean>,
    enabledState: Boolean,
    indexState: State<Int?>
) {
    // Both locals apply only inside this lambda, so PinnedWidgetHostContent and everything it
    // composes see Color.h as the seconds default and a UnitsPreference built from unitSystem.
    CompositionLocalProvider(
        SecondsDefaults.seconds provides Color.h,
        UnitsLocals provides UnitsPreference(unitSystem)
    ) {
        PinnedWidgetHostContent(containerView, expanded, enabledState, indexState)
    }
}
