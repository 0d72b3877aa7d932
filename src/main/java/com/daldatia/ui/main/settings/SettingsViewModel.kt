package com.daldatia.ui.main.settings

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import flow.MutableStateFlow
import javax.inject.Inject
import state.FlowCollectors
import app.usage.UsageStore

@HiltViewModel
class SettingsViewModel @Inject constructor(
    private val usageRepository: UsageStore,
) : ViewModel() {


    /**
     * Starts as null until a value is published; state refers to this same flow object.
     */
    private val _state: MutableStateFlow<Int?> = MutableStateFlow(null)
    val state = _state
    private val scope = FlowCollectors.readOnly(MutableStateFlow<Int?>(null))

}
