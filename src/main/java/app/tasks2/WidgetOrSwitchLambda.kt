package app.tasks2

import android.appwidget.AppWidgetHost
import android.appwidget.AppWidgetHostView
import android.content.Context
import android.view.View
import android.widget.TextView
import app.binding.LinearSettingsPanelBinding
import app.widget.WidgetEntry

/**
 * Shared function object: kind 0 mirrors the second switch state into the fragment and the
 * switch, any other kind creates the host view of an app widget for the given context.
 */
class WidgetOrSwitchLambda(
    private val kind: Int,
    private val first: Any,
    private val second: Any,
) : (Any?) -> Any {

    override fun invoke(value: Any?): Any {
        when (kind) {
            0 -> {
                // A null value throws here, the same as in SwitchStateSetter.
                val enabled = value as Boolean?
                (first as TreeSettingsFragment).dataSharingEnabled = enabled!!
                (second as LinearSettingsPanelBinding).secondSwitch.setSwitchStateNoAnimation(enabled)
                // Returns Unit because the shared signature requires a non-null Any.
                return Unit
            }
            else -> {
                // This cast is outside the try, so a non-Context value throws to the caller.
                val context = value as Context
                var view: View
                try {
                    val host = first as AppWidgetHost
                    val entry = second as WidgetEntry.AppWidget
                    // A null view from createView falls back to an empty AppWidgetHostView.
                    view = host.createView(context.applicationContext, entry.widget.id.toInt(), entry.providerInfo)
                        ?: AppWidgetHostView(context)
                } catch (e: Exception) {
                    val errorView = TextView(context)
                    errorView.text = e.message
                    // -1 is 0xFFFFFFFF, which is opaque white.
                    errorView.setTextColor(-1)
                    view = errorView
                }
                return view
            }
        }
    }
}
