/*
 * Toggles one of three spot flags in the main widgets UI state, chosen by an internal widget's
 * type and set from the Boolean argument. Turning a flag on clears the other two, so at most one
 * stays on through this path. Turning a flag off leaves the other two as they were. Other entry
 * kinds and widget types change nothing.
 */
package app.widgets

import app.widget.WidgetEntry
import app.widget.model.WidgetType
import com.evbetro.root2.main.viewmodel.MainWidgetsViewModel
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.flow.update

class HandleCategoryFunction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int
) : FunctionReferenceImpl(
    arity,
    receiver,
    owner,
    name,
    signature,
    flags
), Function2<WidgetEntry, Boolean, Unit> {
    override  fun invoke(p1: WidgetEntry, p2: Boolean) {
        val vm = receiver as MainWidgetsViewModel
        // Only internal entries carry the widget type checked here; any other kind of entry is
        // ignored.
        if (p1 is WidgetEntry.InternalWidgetEntry) {
            // Each update recomputes the copy from the current state if another writer changes it
            // in between, so fields set elsewhere are kept.
            when (p1.widget.type) {
                // Example: with the news feed flag on, passing true sets the converter flag and
                // turns news feed and notes off. Passing false turns the converter flag off and
                // keeps news feed on.
                WidgetType.NEW_SPOT_WIDGET -> vm.uiState.update {
                    it.copy(
                        spotForConverter = p2,
                        // Clear other flags if enabling this one
                        spotForNewsFeed = if (p2) false else it.spotForNewsFeed,
                        spotNotes = if (p2) false else it.spotNotes
                    )
                }

                WidgetType.MODEL_AI_NEWS -> vm.uiState.update {
                    it.copy(
                        spotForNewsFeed = p2,
                        // Clear other flags if enabling this one
                        spotForConverter = if (p2) false else it.spotForConverter,
                        spotNotes = if (p2) false else it.spotNotes
                    )
                }

                WidgetType.NOTES -> vm.uiState.update {
                    it.copy(
                        spotNotes = p2,
                        // Clear other flags if enabling this one
                        spotForConverter = if (p2) false else it.spotForConverter,
                        spotForNewsFeed = if (p2) false else it.spotForNewsFeed
                    )
                }

                else -> {
                    // No changes for other widget types.
                }
            }
        }
    }
}
