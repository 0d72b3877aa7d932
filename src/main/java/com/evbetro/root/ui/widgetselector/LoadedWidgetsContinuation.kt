/*
 * Ignores both arguments and always produces a Loaded state holding the view model's freshly built
 * picker items.
 */
package com.evbetro.root.ui.widgetselector

class LoadedWidgetsContinuation(private val viewModel: WidgetSelectorViewModel) {
    suspend operator fun invoke(value: Any?, unit: Unit): WidgetSelectorViewModel.UiState = WidgetSelectorViewModel.UiState.Loaded(
        items = viewModel.buildPickerItems()
    )
}
