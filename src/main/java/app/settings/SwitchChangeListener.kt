/*
 * Handles two kinds of events through one object. A switch toggle launches
 * DisableSunmodeOnExitCoroutine on the settings view model with the checked state. A tag result
 * launches the matching warning, failure or success coroutine on the tags view model. Which of the
 * two callbacks may be used depends only on what was passed to the constructor.
 */
package app.settings

import app.conversations.ConversationRef
import app.ui2.ResultDispatcher
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.fenrolix.ShowAddTagFailureCoroutine
import app.fenrolix.ShowAddTagSuccessCoroutine
import app.fenrolix.ShowAddTagWarningCoroutine
import app.settings.general.DisableSunmodeOnExitCoroutine
import com.evbetro.kotlintree.ui.conversationmanagetags.FenroLixViewModel
import com.evbetro.uicomponents.old.EvbetroSwitch
import kotlinx.coroutines.flow.update

/**
 * One listener serves two owners: onCheckedChanged needs a ThemeSettingsView and onResult a
 * FenroLixViewModel, so the wrong owner throws ClassCastException.
 */
class SwitchChangeListener(val instance: Any)
    : EvbetroSwitch.OnSwitchListener, ResultDispatcher.ResultCallback<ConversationRef?> {
    override fun onCheckedChanged(checked: Boolean) {
        val instance = instance as ThemeSettingsView
        instance.viewModel.viewModelScope.launch(block = DisableSunmodeOnExitCoroutine(instance.viewModel, checked))
    }

    override fun onResult(result: ConversationRef?) {
        val instance = instance as FenroLixViewModel
        // A null result, or any ConversationRef value other than these three, falls into the empty
        // branch and does nothing.
        when (result) {
            ConversationRef.ALREADY_TAGGED -> {
                instance.viewModelScope.launch(block = ShowAddTagWarningCoroutine(instance))
            }
            ConversationRef.UNEXPECTED_ERROR -> {
                instance.viewModelScope.launch(block = ShowAddTagFailureCoroutine(instance))
            }
            ConversationRef.SUCCESS -> {
                instance.viewModelScope.launch(block = ShowAddTagSuccessCoroutine(instance))
                // Only success rebuilds the screen. It copies the current UI state with a fresh
                // buildViewState() result, while the warning and failure paths leave uiState
                // untouched.
                instance.uiState.update {
                    it.copy(
                        currentViewState = instance.buildViewState()
                    )
                }
            }
            else -> { }
        }
    }
}
