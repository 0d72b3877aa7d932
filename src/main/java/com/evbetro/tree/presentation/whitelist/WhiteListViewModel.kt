/*
 * Builds the white-list screen state and routes taps on applications. In init, each emission from
 * the app repository's applications restarts executeFlatMapLatest, and its result is merged into a
 * WhiteListState that is held as uiState. onToggleApplication either sends a WhiteListEffect
 * through a buffered channel, which the fragment reads as applicationsFlow, or toggles the entry
 * on the IO dispatcher.
 */
package com.evbetro.tree.presentation.whitelist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bindings2.stateFlowFor
import app.fragment.WhiteListState
import app.fragment.whiteListToggleSuspend
import app.model3.WhiteListModel
import app.notification.reply.MessagingApp
import app.whitelist.apps.GetWhiteListApplications
import app.whitelist.apps.WhiteListHolder
import app.whitelist.apps.executeFlatMapLatest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class WhiteListViewModel(
    getWhiteListApplications: GetWhiteListApplications,
    private val repository: WhiteListHolder,
) : ViewModel() {

    val uiState: StateFlow<WhiteListState>
    /**
     * BUFFERED lets trySend succeed with no active collector until the buffer fills, and each
     * effect reaches only one receiver.
     */
    private val eventChannel = Channel<WhiteListEffect>(Channel.BUFFERED)

    val applicationsFlow: Flow<WhiteListEffect> = eventChannel.receiveAsFlow()

    init {
        val baseState: MutableStateFlow<WhiteListState> = MutableStateFlow(value = WhiteListState())
        val whiteListModelsState =
            getWhiteListApplications.appRepository.applications.flatMapLatest {
                executeFlatMapLatest(getWhiteListApplications)
            }

        // combine emits only after both flows have produced at least one value.
        val state = combine(
            baseState,
            whiteListModelsState
        ) { current, applications ->
            current.copy(
                applications = applications
            )
        }.flowOn(Dispatchers.IO)


        // WhiteListState() is served as the value until the combined flow first emits.
        uiState = state.stateFlowFor(this, WhiteListState())
    }

    fun onToggleApplication(model: WhiteListModel) {
        when (model.app) {
            is MessagingApp.GenericMessagingApp -> {
                eventChannel.trySend(
                    WhiteListEffect.OpenIntegrationSetup(model)
                )
            }

            else -> {
                // An app that is not installed leads to its store page instead of being toggled.
                if (!model.isInstalled) {
                    eventChannel.trySend(
                        WhiteListEffect.OpenPlayStore(model.app.packageName)
                    )
                } else {
                    // Because the toggle runs in viewModelScope, it is cancelled if the view model
                    // is cleared.
                    viewModelScope.launch(Dispatchers.IO) {
                        whiteListToggleSuspend(
                            viewModel = this@WhiteListViewModel,
                            applicationModel = model
                        )
                    }
                }
            }
        }
    }

}
