/*
 * Groups an allocated id with a widget provider's info and a package manager.
 */
package app.widgets

import android.appwidget.AppWidgetProviderInfo
import android.content.pm.PackageManager

data class WidgetCreationRequest(
    val allocatedId: Int,
    val appWidgetProviderInfo: AppWidgetProviderInfo,
    val packageManager: PackageManager
)
