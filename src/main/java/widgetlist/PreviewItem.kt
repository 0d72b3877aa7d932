/*
 * Models widget-list preview entries: an app with its provider widgets, or a fixed "Ratio" group
 * of widget entities, each exposing a display name.
 */
package widgetlist

import android.appwidget.AppWidgetProviderInfo
import app.widget.model2.WidgetEntity

sealed class PreviewItem {
    abstract val name: String

    data class AppWidget(
        val appName: String,
        val widgets: List<AppWidgetProviderInfo>,
    ) : PreviewItem() {
        override val name = appName
    }

    class Ratio(
        val items: List<WidgetEntity>,
    ) : PreviewItem() {
        override val name = "Ratio"
    }
}
