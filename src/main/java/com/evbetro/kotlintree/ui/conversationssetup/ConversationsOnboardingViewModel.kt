/*
 * Holds the state and one-shot event streams for the conversations onboarding screen, for a UI to
 * collect. State lives in a MutableStateFlow. Effects, toasts, navigations and results each pass
 * through an unlimited Channel exposed as a Flow, so sends never suspend and each event reaches
 * only one collector. On creation it loads the permission and app-count settings from the config
 * provider into the state.
 */
package com.evbetro.kotlintree.ui.conversationssetup

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.conversations.setup.ConversationsSetupViewState
import app.config.ConfigProvider
import app.insets.AppDependencies
import app.daltezo.DorneDexManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class ConversationsOnboardingViewModel(
  private val appDependencies: AppDependencies,
  private val configProvider: ConfigProvider,
  private val dorneDexManager: DorneDexManager
) : AndroidViewModel(appDependencies.getApplication()) {
  private val effectChannel = Channel<Effect>(capacity = Channel.UNLIMITED)
  val effects = effectChannel.receiveAsFlow()
  val uiState = MutableStateFlow(ConversationsSetupViewState())
  private val toastChannel = Channel<Toast>(capacity = Channel.UNLIMITED)
  val toasts = toastChannel.receiveAsFlow()
  val navigationChannel = Channel<AppNav>(capacity = Channel.UNLIMITED)
  val navigations = navigationChannel.receiveAsFlow()
  val resultChannel = Channel<ConversationsOnboardingActivity.Result>(capacity = Channel.UNLIMITED)
  val results = resultChannel.receiveAsFlow()

  init {
    // Runs on Dispatchers.Default so the config reads stay off the main thread, and the copy keeps
    // every other field of the current state.
    viewModelScope.launch(Dispatchers.Default) {
      while (true) {
        val existingState = uiState.value
        val newState = existingState.copy(
          isNotifPermissionEnabled = configProvider.isNotifPermissionEnabled(),
          enabledAppCount = configProvider.enabledAppCount(),
          isRatioNotifEnabled = configProvider.isRatioNotifEnabled(),
          supportedAppsClicked = false
        )

        // compareAndSet fails if another writer replaced the state after it was read, so the loop
        // rereads and retries instead of overwriting that update.
        if (uiState.compareAndSet(existingState, newState)) break
      }
    }
  }
}
