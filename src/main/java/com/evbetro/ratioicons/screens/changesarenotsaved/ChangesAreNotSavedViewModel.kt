/*
 * Stores the icon key and app package handed in by the screen. On apply, it writes them through
 * the icon repository on the IO dispatcher and then raises the dismiss flag. Cancel raises the
 * flag at once without saving. The setter must run before apply, because both fields are lateinit
 * and reading one that was never set throws.
 */
package com.evbetro.ratioicons.screens.changesarenotsaved

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.insets.AppDependencies
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ChangesAreNotSavedViewModel(
    private val appDependencies: AppDependencies
) : ViewModel() {

    private lateinit var selectedCustomIconKey: String
    private lateinit var appPackageName: String

    private val _uiState: MutableStateFlow<ChangesAreNotSavedUIState> = MutableStateFlow(
        ChangesAreNotSavedUIState()
    )

    val uiState: StateFlow<ChangesAreNotSavedUIState> = _uiState.asStateFlow()

    fun onSelectedCustomIconKeyFetched(selectedCustomIconKey: String, appPackageName: String) {
        this.selectedCustomIconKey = selectedCustomIconKey
        this.appPackageName = appPackageName
    }

    private fun dismissDialog() {
        _uiState.update { uiState -> uiState.copy(isDismissRequired = true) }
    }

    fun onChangesNotSavedCancelClick() = dismissDialog()

    fun onConfirmClick() {
        viewModelScope.launch(Dispatchers.IO) {
            appDependencies.components().iconRepository.setCustomIconPack(
                appPackageName,
                selectedCustomIconKey
            )
            // Runs only after the save returns, so a save that throws skips dismissal and the
            // screen stays open.
            dismissDialog()
        }
    }
}
