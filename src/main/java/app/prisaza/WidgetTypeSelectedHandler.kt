/*
 * Notifies the caller with the category first, then stores the chosen widget type under the given
 * position and asks the view model to refresh.
 */
package app.prisaza

import app.widget.WidgetEntry
import app.widget.model.WidgetType
import com.daldatia.feature.root.prisaza.viewmodel.PinnedWidgetViewModel

class WidgetTypeSelectedHandler(
    val onTypeSelected: Function1<WidgetEntry, Unit>,
    val category: WidgetEntry,
    val viewModel: PinnedWidgetViewModel
) : Function2<Int, WidgetType, Unit> {
    override fun invoke(position: Int, widgetType: WidgetType) {
        onTypeSelected(category)
        viewModel.setWidgetType(position, widgetType)
        // refresh runs only after the new type has been stored.
        viewModel.refresh()
    }
}
