/*
 * Handles the dialog's two choices and reports closing through a state flow. Keep only sets the
 * dismiss flag. Reset clears the custom icons in a coroutine, then sets the flag, so the dialog
 * closes only after clearing returns; if clearing throws, the flag is never set.
 */
package com.evbetro.ratioicons.screens.customiconsavailable

import Zk.X
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.insets.AppDependencies
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CustomIconsAvailableViewModel(
    private val appDependencies: AppDependencies,
) : ViewModel() {

    // The UI collects from this StateFlow to get its state updates
    private val _uiState = MutableStateFlow(
        CustomIconsAvailableUIState(),
    )
    val uiState: StateFlow<CustomIconsAvailableUIState> = _uiState.asStateFlow()

    /**
     * Nothing here resets the flag to false, so once it is set it stays set for the life of this
     * view model.
     */
    private fun dismissDialog() {
        _uiState.update { currentState ->
            currentState.copy(
                isDismissRequired = true,
            )
        }
    }

    fun onKeepSelectionClick() {
        dismissDialog()
    }

    fun onResetClick() {
        viewModelScope.launch(X.c) {
            appDependencies.getIconpackComponents().iconpackManager.clearCustomIcons()
            dismissDialog()
        }
    }
}
