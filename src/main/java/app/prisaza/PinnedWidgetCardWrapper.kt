/*
 * Captures the ten arguments for one pinned widget panel so the panel can be rendered later by
 * invoking this object inside composition. invoke passes them to WidgetHostPanel positionally in
 * constructor order, so that order must match WidgetHostPanel's parameter list.
 */
package app.prisaza

import androidx.compose.runtime.Composable
import app.widget.WidgetEntry
import app.widget4.AppWidgetHostCache

class PinnedWidgetCardWrapper(
    private val item: WidgetEntry.IconWidgetEntry,
    private val expanded: Boolean,
    private val appWidgetHost: AppWidgetHostCache,
    private val editMode: Boolean,
    private val content: WidgetSelectedHandler,
    private val weight: Float,
    private val onRemove: PinnedWidgetActionLambda,
    private val onResize: FlushPendingRef,
    private val onToggle: EmitFlagRef,
    private val onOptions: SetPendingFlagRef,
) {
    @Composable
    operator fun invoke() {
        WidgetHostPanel(
            item,
            expanded,
            appWidgetHost,
            editMode,
            content,
            weight,
            onRemove,
            onResize,
            onToggle,
            onOptions
        )
    }
}
