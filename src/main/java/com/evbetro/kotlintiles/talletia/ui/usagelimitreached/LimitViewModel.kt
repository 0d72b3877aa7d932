/*
 * Turns clicks on the usage-limit screen into LimitAction events on an unbounded channel, and
 * holds which layout variant the screen shows. Each handler launches in viewModelScope, so no
 * events are sent once the model is cleared. State stays Initial until onArgumentsFetched runs,
 * and that call also asks for the limit to be shown unless a reminder was requested. Remind-me
 * clicks record a session with the usage tracker before any event is sent.
 */
package com.evbetro.kotlintiles.talletia.ui.usagelimitreached

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.usage3.UsageTracker
import appconfig.AppConfig
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import com.daldatia.MainActivity
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class LimitViewModel(val usageScheduler: UsageTracker, val config: AppConfig) : ViewModel() {

    /**
     * With unlimited capacity, send never suspends on a full buffer, so events queue up while
     * nothing is collecting.
     */
    val events = Channel<LimitAction>(Channel.UNLIMITED)
    val eventFlow = events.receiveAsFlow()

    val state: MutableStateFlow<AppLoadCallback> = MutableStateFlow(AppLoadCallback.Initial)

    fun onDisabledRemindersClicked() {
        viewModelScope.launch {
            events.send(LimitAction.DisableReminders)
        }
    }

    fun onButtonContinueClicked() {
        viewModelScope.launch {
            // CloseLimit is sent before Dismiss, so a collector sees them in that order.
            events.send(LimitAction.CloseLimit)
            events.send(LimitAction.Dismiss)
        }
    }

    fun onRemindMeClicked(packageName: String, shouldRemindInFiveMinutes: Boolean) {
        viewModelScope.launch {
            // Hand the scheduler a start time 15 seconds in the past
            usageScheduler.recordSession(
                packageName = packageName,
                sessionStart = System.currentTimeMillis() - 15000
            )

            // When true, only RemindLater is sent; when false, the limit is closed and dismissed
            // at once, as the continue button does.
            if (shouldRemindInFiveMinutes) {
                events.send(LimitAction.RemindLater)
            } else {
                // Close limit immediately
                events.send(LimitAction.CloseLimit)
                events.send(LimitAction.Dismiss)
            }
        }

    }

    fun onReturnHomeButtonClicked(shouldReturnHome: Boolean) {
        viewModelScope.launch {
            if (shouldReturnHome) {
                // Close the limit right away
                events.send(LimitAction.CloseLimit)
            } else {
                // Slide the limit down and return to the launcher
                events.send(LimitAction.SlideDownAndReturnHome(MainActivity::class.java))
            }
        }
    }

    fun onTalleTiaDestroyed() {
        viewModelScope.launch {
            events.send(LimitAction.ResetTimer)
        }
    }

    fun onArgumentsFetched(includeQuietReminders: Boolean, remindMeLater: Boolean) {
        viewModelScope.launch {
            // For example, includeQuietReminders false with remindMeLater true sets Standard and
            // sends nothing, so the limit is not shown.
            if (includeQuietReminders.not()) {
                state.update { AppLoadCallback.Standard }
            } else {
                state.update { AppLoadCallback.WithQuietReminders }
            }

            if (remindMeLater.not()) {
                events.send(LimitAction.ShowLimit)
            }
        }
    }

}
