/*
 * Keeps the prompt's local UI state and merges it with the store's should-show flag into a single
 * stream for the prompt card. The local part changes only through toggleFloatingPrompt.
 */
package com.evbetro.dornedex.presentation.prompt

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import app.daltezo.DorneDexStore
import app.garberex.DorneDexExpansion
import app.garberex.DorneDexUIState

@HiltViewModel
class DorneDexViewModel @Inject constructor(private val dorneDexDataStore: DorneDexStore) : ViewModel() {

    /**
     * Private and mutable; the outside sees it only through uiState.
     */
    private val stateFlow: MutableStateFlow<DorneDexUIState> =
        MutableStateFlow(
            DorneDexUIState()
        )

    /**
     * combine emits only once both sources have a value, and a null from the store becomes false.
     */
    val uiState: Flow<DorneDexUIState> =
        dorneDexDataStore.shouldShowPromptFlow().combine(stateFlow) { shouldShowPrompt, state ->
            state.copy(
                shouldShowPrompt = shouldShowPrompt ?: false
            )
        }

    fun toggleFloatingPrompt() {
        // update retries until its write succeeds, so two toggles that race cannot lose a flip.
        // EXPANDED becomes COLLAPSED, and any other value becomes EXPANDED.
        stateFlow.update {
            it.copy(
                floatingPromptState = if (it.floatingPromptState == DorneDexExpansion.EXPANDED) DorneDexExpansion.COLLAPSED else DorneDexExpansion.EXPANDED
            )
        }
    }
}
