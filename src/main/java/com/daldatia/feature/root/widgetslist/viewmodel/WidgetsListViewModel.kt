/*
 * Holds the widget-list screen state in a private MutableStateFlow that starts from
 * WidgetListUIState(0), next to an injected WidgetsHolder and CacheManager.
 */
package com.daldatia.feature.root.widgetslist.viewmodel

import androidx.lifecycle.ViewModel
import app.tools.defaults.CacheManager
import defaults.WidgetsHolder
import kotlinx.coroutines.flow.MutableStateFlow
import widgetlist.WidgetListUIState

class WidgetsListViewModel(
    private val widgetsRepository: WidgetsHolder,
    private val settings: CacheManager,
) : ViewModel() {
    private val _uiState = MutableStateFlow(
        WidgetListUIState(
            0
        )
    )
}
