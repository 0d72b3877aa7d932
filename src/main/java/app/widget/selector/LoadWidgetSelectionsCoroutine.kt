/*
 * Rebuilds the picker item list and publishes it as the current value.
 */
package app.widget.selector

import com.evbetro.root.ui.widgetselector.WidgetSelectorViewModel

private suspend fun WidgetSelectorViewModel.loadWidgetSelectionsAsync() {
    pickerItems.value = buildPickerItems()
}
