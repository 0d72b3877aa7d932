/*
 * View model that stores or removes a per-package usage limit and reports the outcome to the
 * screen through a one-shot event channel. Setting a goal needs usage-access and overlay
 * permission. Without them, the goal is parked in goalName and goalLimit and Confirmed is sent,
 * and saveUsageGoal can schedule it later. Each change reschedules the tracker.
 */
package com.evbetro.kotlintiles.ui.mainlist.talletia

import android.app.Application
import android.provider.Settings
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.usage.UsageStore
import app.usage3.UsageTracker
import dagger.hilt.android.lifecycle.HiltViewModel
import flow.combine.PermissionAware
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

@HiltViewModel
class UsageGoalViewModel @Inject constructor(
        private val application: Application,
        private val usageRepository: UsageStore,
        private val usageScheduler: UsageTracker
) : ViewModel() {

    /**
     * This is a rendezvous channel: send suspends until the screen collects, and receiveAsFlow
     * hands each event to only one collector.
     */
    private val eventChannel: Channel<UiEvent> = Channel()
    val eventFlow: Flow<UiEvent> = eventChannel.receiveAsFlow()

    var goalName: String? = null
    var goalLimit: Int? = null

    fun deleteUsageGoal(packageName: String) {
        viewModelScope.launch {
            usageRepository.removePackage(packageName)
            // Runs after removal so the reschedule sees the store without this package.
            usageScheduler.apply {
                cancel(packageName)
                reschedule()
            }
            eventChannel.send(UiEvent.Cleared)
        }
    }

    fun onSetUsageGoalClicked(limit: Int, packageName: String) {
        viewModelScope.launch {
            if (
                PermissionAware.hasPermission("USAGE_ACCESS", application, false)
                && Settings.canDrawOverlays(application)
            ) {
                // A nested launch on IO, so the outer coroutine finishes without waiting for the
                // store write.
                viewModelScope.launch(Dispatchers.IO) {
                    scheduleUsageGoal(limit, packageName)
                }
            } else {
                // Remember the pending goal while the missing permissions are requested
                goalName = packageName
                goalLimit = limit
                eventChannel.send(UiEvent.Confirmed)
            }
        }
    }

    /**
     * Schedules the goal kept in goalName and goalLimit once the missing permissions are granted.
     */
    suspend fun saveUsageGoal(packageName: String, limit: Int) = scheduleUsageGoal(limit, packageName)

    private suspend fun scheduleUsageGoal(limit: Int, packageName: String) {
        usageRepository.addPackage(packageName, limit)
        usageScheduler.reschedule()
        // The toast event comes first, then Dismissed; with the rendezvous channel each send waits
        // for the collector, so this order is kept.
        eventChannel.send(UiEvent.ShowSetGoalToast(limit))
        eventChannel.send(UiEvent.Dismissed)
    }


    sealed class UiEvent {
        object Dismissed : UiEvent()
        object Cleared : UiEvent()
        object Confirmed : UiEvent()
        data class ShowSetGoalToast(val limit: Int) : UiEvent()
    }
}
