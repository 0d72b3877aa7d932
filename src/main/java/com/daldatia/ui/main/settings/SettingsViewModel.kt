/*
 * Hilt-created view model holding a UsageStore and a nullable Int state flow that starts at null;
 * nothing in the class reads or updates either value.
 */
package com.daldatia.ui.main.settings

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import javax.inject.Inject
import kotlinx.coroutines.flow.asStateFlow
import app.usage.UsageStore

@HiltViewModel
class SettingsViewModel @Inject constructor(
    val usageRepository: UsageStore,
) : ViewModel() {


    private val _state: MutableStateFlow<Int?> = MutableStateFlow(null)
    val state = _state
    private val scope = MutableStateFlow<Int?>(null).asStateFlow()

}
