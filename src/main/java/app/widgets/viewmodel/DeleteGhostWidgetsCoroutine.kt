/*
 * Finds widgets that can no longer be shown and deletes them together with any widgets the caller
 * already put in the list. Only app-widget entries are checked: the system widget manager is asked
 * for each one's info.
 */
package app.widgets.viewmodel

import app.widget.model2.WidgetEntity
import com.evbetro.root2.main.viewmodel.MainWidgetsViewModel

class DeleteGhostWidgetsCoroutine(private val viewModel: MainWidgetsViewModel,
                                  ghostWidgets: ArrayList<WidgetEntity>,
                                  private val packageName: String) {
    /**
     * This is the caller's own list, not a copy, so the caller sees every widget added here.
     */
    private val ghostWidgets = ghostWidgets

    suspend operator fun invoke() {
        val allWidgets = viewModel.widgetRepository.getAllItems()
        for (widget in allWidgets) {
            if (widget.widgetType.isAppWidget) {
                val info = viewModel.appWidgetManager.getAppWidgetInfo(widget.widgetId.toInt())
                // A widget counts as a ghost when the manager has no info for its id, or when its
                // provider belongs to the given package.
                if (info == null || info.provider.packageName == packageName) {
                    ghostWidgets.add(widget)
                }
            }
        }
        // One delete call covers the caller's entries and the ones found above.
        viewModel.widgetRepository.deleteItems(ghostWidgets)
    }
}
