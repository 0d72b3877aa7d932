/*
 * Runs one of two tasks, chosen by `mode`. Mode 0 replaces a GrayscaleWidgetHostView's content
 * with empty RemoteViews of its provider package, as that view's layout recovery does. Any other
 * value starts ClearNewLabelsContinuation for a SettingsDevs fragment. `target` must have the type
 * its mode casts to.
 */
package app.widget5

import android.view.ViewGroup
import android.widget.RemoteViews
import com.daldatia.ui.main.settings.devs.SettingsDevs
import settings.ClearNewLabelsContinuation
import Zk.I_2
import Zk.X_2
import Zk.f_2

class WidgetRefreshRunnable(
    val target: ViewGroup,
    val mode: Int
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                // Reset the widget to empty RemoteViews of its provider package
                val widgetHost = target as GrayscaleWidgetHostView
                val rv = android.widget.RemoteViews(widgetHost.appWidgetInfo.provider.packageName, 0)
                widgetHost.updateAppWidget(rv)
            }
            else -> {
                val fragment = target as SettingsDevs
                f_2.c(I_2.a(X_2.c), null, null, ClearNewLabelsContinuation(fragment, null), 3)
            }
        }
    }
}
