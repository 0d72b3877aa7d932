package app.daltezo

import android.content.Context
import androidx.datastore.preferences.core.edit
import app.model4.DockEvent
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * The post-onboarding prompt (DorneDex): whether it shows, the tour steps it sends the user to,
 * and the events between the prompt, the dock and the pages.
 */
class DorneDexManager(private val context: Context) {

    private val store = DorneDexStore(context)

    /**
     * True while the prompt shows: until it is dismissed (shouldShowPrompt false) or every step
     * of the tour is done. A missing shouldShowPrompt key counts as true.
     */
    val progress: Flow<Boolean> = combine(
        ShouldShowPromptFlow(DorneDexPrefs.getDataStore(context).data),
        store.allStepsDoneFlow
    ) { show, allDone -> (show ?: true) && !allDone }

    /** True once a widget was added to the cards page. */
    val widgetAddedFlow: Flow<Boolean> = store.rootWidgetCompletionFlow

    /** Tour steps that the user was sent to and has not done yet. */
    val widgetAddedState = MutableStateFlow(false)
    val newDrawerPendingState = MutableStateFlow(false)
    val usageGoalPendingState = MutableStateFlow(false)

    var conversationsPromptShown = false

    val onboardingActive = MutableStateFlow(false)

    /** Events of the prompt for the pages: the tour step picked, or a sheet's option. */
    val promptEvents = Channel<Any>(Channel.BUFFERED)

    val dockEvents = Channel<DockEvent>(Channel.BUFFERED)
    val dockEventsFlow: Flow<DockEvent> = dockEvents.receiveAsFlow()

    /** The height that the prompt takes at the top of the tiles page, in pixels. */
    var topOffset = 0

    /** The pager position when the prompt was last moved or the page changed. */
    private var viewPagerPosition = 0

    fun recordViewPagerPosition(position: Int) {
        viewPagerPosition = position
    }

    suspend fun setUsageGoalCompletion(completed: Boolean) {
        DorneDexPrefs.getDataStore(context).edit { it[DorneDexPrefs.isUsageGoalCompletedKey] = completed }
        usageGoalPendingState.value = false
    }
}
