/*
 * Adapts renderContent to a composable (Composer, Int) lambda. It forwards an icon widget entry,
 * its modifier and host, the selection and enabled flags, the scale, and the click, long-click and
 * dismiss callbacks.
 */
package app.prisaza

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.widget.WidgetEntry.IconWidgetEntry
import app.widget.event.WidgetEvent
import app.widgethost.PinnedWidgetHost
import app.widgetpreview.renderContent

@Suppress("FunctionName")
class PinnedWidgetPreviewContent(
    private val cardItem: IconWidgetEntry,
    private val modifier: Modifier,
    private val appWidgetHost: PinnedWidgetHost,
    private val isSelected: Boolean,
    private val isEnabled: Boolean,
    private val scale: Float,
    private val onClick: (WidgetEvent, Int) -> Unit,
    private val onLongClick: () -> Unit,
    private val onDismiss: () -> Unit,
    private val index: Int
) : Function2<Composer, Int, Unit> {
    /**
     * The incoming changed value is ignored; index with its lowest bit set is passed as
     * renderContent's final argument, so index 4 becomes 5.
     */
    override fun invoke(composer: Composer, changed: Int) {
        renderContent(
            cardItem, modifier, appWidgetHost, isSelected, isEnabled, scale,
            onClick, onLongClick, onDismiss, composer, index or 1
        )
    }
}
