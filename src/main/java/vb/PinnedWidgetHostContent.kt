/*
 * Unwraps the expanded and index states and hands them, with the widget host and prisaZa, to
 * PinnedWidgetScreen.
 */
package vb

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import com.daldatia.ui.main.root.PinnedCardsContainerView

import widgets.PinnedWidgetScreen

@Composable
internal fun PinnedWidgetHostContent(
    containerView: PinnedCardsContainerView,
    expanded: State<Boolean>,
    enabledState: Boolean,
    indexState: State<Int?>
) {
    val appWidgetHost = containerView.appWidgetHost
    // Reading .value here makes this function recompose when expanded or the index changes.
    PinnedWidgetScreen(
        {},
        appWidgetHost,
        expanded.value,
        indexState.value!!,
        enabledState,
        containerView.prisaZa,
        {},
        {},
        {},
        {},
        null
    )
}
