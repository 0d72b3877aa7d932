/*
 * Holds screen state as a state flow that starts from a default UiState, and exposes one-off
 * events as a flow read from an unbounded channel.
 */
package com.evbetro.kotlintiles.talletia.ui.usagepermission

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.usage.UsageStore
import app.usagepermission.ui.UiState
import config.ConfigProvider
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow

class UsagePermissionsViewModel(
    private val application: Application,
    private val configProvider: ConfigProvider,
    private val usageRepository: UsageStore
) : AndroidViewModel(application) {

    /**
     * With unlimited capacity, sends never suspend. Because receiveAsFlow hands each event to only
     * one collector, each event is consumed once.
     */
    private val mutableEvents = Channel<Any>(Channel.UNLIMITED)
    val events = mutableEvents.receiveAsFlow()
    private val state = MutableStateFlow(UiState())
}
