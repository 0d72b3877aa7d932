/*
 * Exposes the usage store's reminder-enabled setting as a UI state flow, alongside an unbounded
 * event channel that is read as a flow.
 */
package com.evbetro.kotlintiles.talletia.ui.talletia

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.usage.UsageStore
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.Dispatchers
import talletia.UsageState

class TalleTiaViewModel(val usageStore: UsageStore) : ViewModel() {

    val events = Channel<Any>(Channel.UNLIMITED)
    /**
     * receiveAsFlow gives each event to only one collector.
     */
    val eventFlow = events.receiveAsFlow()

    /**
     * Collectors see reminders enabled until the store emits, and the upstream stays active for
     * five seconds after the last collector leaves.
     */
    val state = usageStore.observeReminderEnabled().mapLatest {
        UsageState(reminderEnabled = it)
    }.distinctUntilChanged()
        .flowOn(Dispatchers.Default)
        .stateIn(viewModelScope, started = SharingStarted.WhileSubscribed(5000), initialValue = UsageState(true))

}
