/*
 * Holds widget-list screen state: the shown preview, widget creation progress and a pending
 * configuration target.
 */
package widgetlist

import job.AsyncJob
import app.widget.model.WidgetType

data class WidgetListUIState(
    val previewItem: PreviewItem? = null,
    val createWidgetJob: AsyncJob<Long> = AsyncJob.Idle(),
    val navigateToConfig: WidgetType? = null,
)
