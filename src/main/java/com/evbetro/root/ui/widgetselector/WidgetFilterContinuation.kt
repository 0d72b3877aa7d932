/*
 * Narrows a Loaded widget list to the entries whose app name contains the typed text, ignoring
 * case. When the text also matches the localized all-ratios footer label, footer entries are kept
 * after the matching app widgets. Otherwise the footers drop out.
 */
package com.evbetro.root.ui.widgetselector

import com.evbetro.root.R

class WidgetFilterContinuation(
    private val viewModel: WidgetSelectorViewModel,
) {
    suspend operator fun invoke(
        selectedPackage: String?,
        state: WidgetSelectorViewModel.UiState,
    ): WidgetSelectorViewModel.UiState {
        // Null or empty text means no filter, so the incoming state is returned unchanged.
        if (selectedPackage.isNullOrEmpty()) return state

        // Any state that is not Loaded, such as Loading, becomes an empty Loaded list instead of
        // passing through.
        val originalItems = (state as? WidgetSelectorViewModel.UiState.Loaded)?.items
            ?: return WidgetSelectorViewModel.UiState.Loaded(items = emptyList())

        val footers = originalItems.filterIsInstance<WidgetSelectorAdapter.Item.Footer>()
        val appWidgets = originalItems.filterIsInstance<WidgetSelectorAdapter.Item.AppWidget>()

        // For example, the text "cal" keeps an app named "Calendar" and drops one named "Clock".
        val filteredItems = appWidgets.filter { it.appName.contains(selectedPackage, ignoreCase = true) }
        val ratioLabel = viewModel.appDependencies.context().getString(R.string.widget_spec_footer_ratio_all)
        return WidgetSelectorViewModel.UiState.Loaded(
            items = when {
                // Search by AspectRatio
                ratioLabel.contains(selectedPackage, ignoreCase = true) -> filteredItems + footers

                else -> filteredItems
            }
        )
    }
}
