package app.widgets

import kotlinx.coroutines.flow.collectLatest
import main.widgets.WidgetState
import v5.EventSources

// Resets the widgets screen state each time the event source emits.
suspend fun WidgetsEffectJob(fragment: MainWidgetsFragment) {
    EventSources.resetEvents.collectLatest {
        // trySend never suspends; if the channel cannot take the value, this reset is dropped.
        fragment.mainViewModel.eventChannel.trySend(WidgetState.Empty)
        fragment.pinnedViewModel.dismiss()
    }
}
