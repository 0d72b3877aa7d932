/*
 * Serves widget icons, icon-pack icons and widget-related platform objects through the
 * WidgetRepository interface. Icon lookups match a package against the app's component list, ask
 * the icon manager for an icon spec and load it as a drawable. Widget availability is reported
 * from notification listener access.
 */
package mediaprovider

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.graphics.drawable.Drawable
import app.bindings.getAppComponent
import app.flow.ConfigFlow
import app.icon.loadIconDrawable
import app.insets.AppDependencies
import app.launcher.AppEntry
import app.widget.icon.IconSource
import app.widget3.WidgetRepository
import app.widget.icon.IconSource.DrawableIcon
import app.notification5.NotificationPermissions
import com.evbetro.bllocjavatree.data.notifications.services.TreeNotificationListener
import com.evbetro.root.R

class MediaMetaDataProviderImpl(
    @JvmField val context: Context,
    @JvmField val appDependencies: AppDependencies,
    @JvmField val appWidgetManager: AppWidgetManager,
) : WidgetRepository {

    override suspend fun getRatioIcon(widgetId: Long): IconSource {
        // The Long id is narrowed to Int for the platform call; an unknown id gives null, so the
        // fixed resource icon is returned instead.
        val widgetInfo = appWidgetManager.getAppWidgetInfo(widgetId.toInt())
            ?: return IconSource.ResourceIcon(R.drawable.bg_utils_item_key)
        // Prefers the first listed component from the same package as the widget provider, so the
        // icon matches that app's entry; otherwise the provider component itself is used.
        val component = appDependencies.components()
            .items
            .find { it.packageName == widgetInfo.provider.packageName }?.componentName
            ?: widgetInfo.provider
        val iconSpec = appDependencies.iconManager().getIcon(component, widgetInfo.profile)
        val icon = iconSpec.loadIconDrawable(appDependencies.application())
            ?.also { drawable -> drawable.setTintList(null) }
        return icon?.let { drawable -> DrawableIcon(drawable, iconSpec.canTint) }
            ?: IconSource.ResourceIcon(R.drawable.bg_utils_item_key)
    }

    override suspend fun getIconPackDrawable(pkg: String): Drawable? {
        val componentName = appDependencies.components().items.find {
            it.packageName == pkg
        }?.componentName ?: ComponentName(context, pkg::class.java)
        val iconSpec = context.getAppComponent().iconManager().runOnIo(
            AppEntry(componentName, 0),
            pkg
        )

        return iconSpec.loadIconDrawable(context)
    }

    override fun getAppWidgetManager(): AppWidgetManager {
        return appWidgetManager
    }

    override fun getComponentName(): ComponentName {
        return ComponentName(context, TreeNotificationListener::class.java)
    }

    override fun hasWidgets(): Boolean {
        return NotificationPermissions.isNotificationListenerEnabled(context)
    }

    override fun getConfig(): ConfigFlow {
        return ConfigFlow(appDependencies.iconManager().iconCache, 1)
    }
}
