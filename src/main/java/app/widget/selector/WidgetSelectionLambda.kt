package app.widget.selector

import android.appwidget.AppWidgetProviderInfo
import com.evbetro.root.ui.widgetselector.WidgetSelectorBottomSheet

/**
 * Invoked when a widget is chosen in the picker.
 */
fun widgetSelectionLambda(
    sheet: WidgetSelectorBottomSheet,
): (WidgetPickerDialog, AppWidgetProviderInfo) -> Unit = { dialog, selectedWidget ->
    // The hosting fragment receives the selection, then the picker closes.
    val screen = sheet.parentFragment as WidgetSelectorBottomSheet.IWidgetSelectorScreen
    screen.onWidgetSelected(sheet, selectedWidget)
    dialog.dismiss()
}

/**
 * Copies one key and its values into the builder's headers.
 */
fun headerCopyLambda(
    builder: RequestBuilder,
): (String, List<String>) -> Unit = { key, values ->
    builder.headers.appendAll(key, values)
}
