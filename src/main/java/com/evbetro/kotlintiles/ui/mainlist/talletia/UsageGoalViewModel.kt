package com.evbetro.kotlintiles.ui.mainlist.talletia

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import kotlinx.coroutines.channels.Channel
import app.usage3.UsageTracker
import app.usage.UsageStore

class UsageGoalViewModel(
    private val application: Application,
    private val usageRepository: UsageStore,
    private val usageScheduler: UsageTracker
) : AndroidViewModel(application) {

    val eventFlow: cl.c_2<UiEvent>

    var goalName: String? = null
    var goalLimit: Int? = null

    /**
     * Unlimited capacity means send never suspends, and events sent before anyone collects stay
     * buffered.
     */
    private val events = Channel<UiEvent>(Channel.UNLIMITED)

    init {
        eventFlow = m0.d_2.F(events)
    }

    sealed class UiEvent {
        object Dismissed : UiEvent()
        object Cleared : UiEvent()
        object Confirmed : UiEvent()
        data class ShowSetGoalToast(val limit: Int) : UiEvent()
    }
}
