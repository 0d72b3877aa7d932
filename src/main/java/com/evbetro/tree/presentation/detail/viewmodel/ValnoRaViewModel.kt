/*
 * Builds the detail screen state for the thread id held in the saved state and exposes it as
 * uiState. It merges two repository flows into a ValnoRaViewState. When the id changes,
 * flatMapLatest drops the old id's combined flow and starts a new one. Each emitted state also
 * starts two background refreshes through runSideEffects.
 */
package com.evbetro.tree.presentation.detail.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.google.android.play.core.appupdate.h_2
import domain.AppDrawerUseCaseAlias
import flowutils.stateInViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ratio.notification.RatioNotificationActions
import app.telegram2.LoginStateUseCase
import valnora.state.ValnoRaViewState
import app.threads.ThreadDependencies
import app.tree.repository.TreeRepository
import app.data.holder.TagStateMap
import app.notification.reply.ConversationWhiteList

class ValnoRaViewModel(
    private val threadRepository: LoginStateUseCase,
    private val treeRepository: TreeRepository,
    private val posterRepository: TagStateMap,
    private val threadDetailRepository: AppDrawerUseCaseAlias,
    savedStateHandle: SavedStateHandle,
    private val threadSettingsRepository: ThreadDependencies,
    // managers
    private val updateManager: h_2,
    private val ratioNotificationActions: RatioNotificationActions,
    private val whiteList: ConversationWhiteList,
) : ViewModel() {

    /**
     * This emits the value stored under the "threadId" key and any later update to it. Until that
     * key holds a value nothing flows, so uiState keeps its initial state.
     */
    private val treeIdFlow: Flow<Long> = savedStateHandle.getLiveData<Long>("threadId").asFlow()

    /**
     * combine waits until both flows have emitted once, then rebuilds the state whenever either
     * one emits. The first flow's value goes to threadList and the second's to posterSettings.
     */
    val uiState: StateFlow<ValnoRaViewState> = treeIdFlow
        .flatMapLatest { threadId ->
            combine(
                posterRepository.getTree(threadId),
                threadDetailRepository.fetchThreads(threadId)
            ) { threadList, posterSettings ->
                ValnoRaViewState(
                    threadId = threadId,
                    posterSettings = posterSettings,
                    threadList = threadList
                )
            }
                // Every emitted state triggers a refresh of the thread's remote data.
                .onEach { state ->
                    runSideEffects(state.threadId)
                }
        }
        .stateInViewModel(this, ValnoRaViewState())

    /**
     * This runs on every emitted state, so a new pair of fetches can start while earlier ones are
     * still running.
     */
    private fun runSideEffects(threadId: Long) {
        // The two refreshes are separate coroutines, so neither waits for the other. Both belong
        // to viewModelScope and are cancelled when the view model is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.IO) {
                treeRepository.fetchPoster(threadId)
            }
        }
        viewModelScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.IO) {
                threadSettingsRepository.pullThreadSettings(threadId)
            }
        }
    }

    override fun onCleared() {
        Pl.a_2.a.a("Clear detail view model")
        super.onCleared()
    }
}
