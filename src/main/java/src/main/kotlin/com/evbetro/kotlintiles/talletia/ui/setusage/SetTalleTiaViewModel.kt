/*
 * Holds the state of the screen where per-app usage limits are set. The init block starts two
 * collectors on IO, each given this view model. state combines the list mode in mutableState with
 * searchQuery. As a side effect it sets noResults. apps and limitedApps are lateinit, and both the
 * query branch and showDefaultList read them. They must be assigned before a non-empty query
 * arrives or showDefaultList is called. Screen events go through an unlimited channel.
 */
package com.evbetro.kotlintiles.talletia.ui.setusage

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import bindings.getAppComponent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.usage2.FetchAllAppsCollector
import app.usage2.InitAppsCollector
import app.usage2.LimitedAppViewEntity
import app.usage.UsageStore

class SetTalleTiaViewModel(private val application: Application, private val usageRepository: UsageStore) :
  ViewModel() {
  lateinit var apps: List<LimitedAppViewEntity>
  lateinit var limitedApps: List<LimitedAppViewEntity>

  val eventChannel = Channel<SetUsageEvent>(Channel.UNLIMITED)

  val eventFlow = eventChannel.receiveAsFlow()

  private val usageListState = MutableStateFlow<List<LimitedAppViewEntity>>(emptyList())

  private val noResultsState = MutableStateFlow(false)
  val noResults = noResultsState.asStateFlow()

  /**
   * Both null and "" count as "no search" in state below.
   */
  val searchQuery = MutableStateFlow<String?>(null)

  val usageLimits = getAppComponent(application).session.limitsRepository.observeLimits().flowOn(Dispatchers.IO)

  private val mutableState = MutableStateFlow<UsageListState>(UsageListState.InitialState(emptyList()))
  val state = mutableState
      .combine(searchQuery) { draft, query ->
        if (query.isNullOrEmpty()) {
          noResultsState.value = false
          draft
        } else {
          // Case-insensitive substring match: the query "ma" matches an app named "Maps".
          val filteredResult = apps.filter { app -> app.name.contains(query, ignoreCase = true) }
          noResultsState.value = filteredResult.isEmpty()
          draft.filterState(limitedApps, filteredResult)
        }
      }
      .flowOn(Dispatchers.IO)
      .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), UsageListState.InitialState(emptyList()))

  fun showDefaultList() {
    // Retry the swap until no concurrent update interferes
    do {
      val old = mutableState.value
      val new = UsageListState.ShowAllEnabledDefault(apps)
    } while (! mutableState.compareAndSet(old, new).also { swapped ->
        if (swapped) scrollToTopAfterDelay()
      })
  }

  init {
    viewModelScope.launch(Dispatchers.IO) { InitAppsCollector(this@SetTalleTiaViewModel)() }
    viewModelScope.launch(Dispatchers.IO) { FetchAllAppsCollector(this@SetTalleTiaViewModel)() }
  }

  fun scrollToTopAfterDelay() {
    // Runs in viewModelScope, so the caller does not wait out the 300 ms. The pending send is
    // cancelled if the view model is cleared.
    viewModelScope.launch {
      delay(300)
      eventChannel.send(SetUsageEvent.CloseDialogEvent)
    }
  }

}
