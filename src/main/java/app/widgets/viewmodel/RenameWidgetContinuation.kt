/*
 * Renames a widget by passing its new title to the repository.
 */
package app.widgets.viewmodel

import com.evbetro.root2.main.viewmodel.MainWidgetsViewModel

suspend fun MainWidgetsViewModel.renameWidget(widgetId: Int, newName: String) {
    widgetRepository.updateItemTitle(widgetId, newName)
}
