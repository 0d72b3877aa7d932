/*
 * Lambda adapter that renders PinnedWidgetUi.PinnedWidgetScreen. It passes along the captured
 * modifier factory, widget host, selection and index values, enabled and compact flags, the
 * select, delete, dismiss and index-change callbacks, and the view model.
 */
package app.prisaza

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.prisaza.ui.PinnedWidgetUi
import app.widget.WidgetEntry
import app.widgethost.PinnedWidgetHost
import com.daldatia.feature.root.prisaza.viewmodel.PinnedWidgetViewModel

class PinnedWidgetSettingsWrapper(
    private val content: (Composer, Int) -> Modifier,
    private val appWidgetHost: PinnedWidgetHost,
    private val isSelected: Boolean,
    private val index: Int,
    private val isEnabled: Boolean,
    private val isCompact: Boolean,
    private val onSelect: (WidgetEntry) -> Unit,
    private val onDelete: (WidgetEntry) -> Unit,
    private val onDismiss: () -> Unit,
    private val onIndexChange: (Int) -> Unit,
    private val viewModel: PinnedWidgetViewModel,
    private val flags: Int
) : Function2<Composer, Int, Unit> {
    /**
     * The Int parameter is not read; flags with its lowest bit forced on goes after the composer,
     * so a flags value of 0 is passed as 1 and 3 stays 3.
     */
    override fun invoke(composer: Composer, it: Int) {
        PinnedWidgetUi.PinnedWidgetScreen(content, appWidgetHost, isSelected, index, isEnabled, isCompact, onSelect, onDelete, onDismiss, onIndexChange, viewModel, composer, flags or 1)
    }
}
