/*
 * Wraps a widget entity either plainly or with an icon, a size and optional provider info.
 */
package app.widget

import android.appwidget.AppWidgetProviderInfo
import app.widget.icon.IconSource
import app.widget.model2.WidgetEntity

sealed class WidgetEntry(val widget: WidgetEntity) {

    class PlainWidgetEntry(widget: WidgetEntity) : WidgetEntry(widget)

    class IconWidgetEntry(
        widget: WidgetEntity,
        val icon: IconSource,
        val size: Int,
        val providerInfo: AppWidgetProviderInfo?
    ) : WidgetEntry(widget)

    /**
     * Joins the type name and id with no separator, so type NOTE with id 12 gives "NOTE12".
     */
    val key: String = widget.widgetType.name + widget.widgetId
}
