/*
 * Immutable state for the main widgets screen, whose defaults describe an empty, idle screen.
 */
package main.widgets

import app.widget.WidgetEntry

data class MainWidgetsState(
    val widgets: List<WidgetEntry> = emptyList(),
    val isReordering: Boolean = false,
    val resizingWidgetId: String? = null,
    val keyboardVisible: Boolean = false,
    val spotForConverter: Boolean = false,
    val spotForNewsFeed: Boolean = false,
    val spotNotes: Boolean = false,
    val grayScaleEnabled: Boolean = false,
    val showGuidedPrompt: Boolean = false,
    val rootCardsConfig: UnitsPreference = UnitsPreference(),
    val migrationTask: AsyncJob<Boolean> = AsyncJob.Initial(),
    val scrollIndex: Int? = null,

    val isDorneDexStarted: Boolean = false,
) {
    /**
     * Computed once when the object is built, so each copy() with changed flags recomputes it.
     */
    val hasSpot: Boolean = spotForNewsFeed || keyboardVisible || spotNotes

    /**
     * Same as hasSpot but without keyboardVisible.
     */
    val hasNewsOrNotesSpot: Boolean = spotForNewsFeed || spotNotes
}
