/*
 * Runs a deferred action by kind: kind 0 flips the first-run setting on the general settings
 * screen, kind 1 applies a pending transition once, and any other kind shows a toast saying a
 * messaging app is not installed.
 */
package app.settings.general

import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.viewModelScope
import app.div.transition.DivTransitionHelper
import app.reply.notification.NotificationReplier
import app.ui.doFirstTimeTasks
import kotlinx.coroutines.launch

class ToggleRunnable(
    val target: Any,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val parent = target as GeneralSettingsFragment
                parent.updateHighlight()
                parent.binding!!.firstSwitch.setSwitchState(!parent.isFirstRun)
                val viewModel = parent.generalViewModel
                // The new value is the inverse of isFirstRun as it reads now. The save is launched
                // asynchronously, and doFirstTimeTasks is called without waiting for it.
                val enabled = !parent.isFirstRun
                viewModel.viewModelScope.launch { viewModel.setFirstRun(enabled) }
                (parent.activity as? AppCompatActivity)?.let { it.doFirstTimeTasks() }
            }
            1 -> {
                val parent = target as DivTransitionHelper
                if (parent.pendingApply) {
                    parent.apply(parent.value, true)
                }
                // The flag is cleared whether or not it was set, so one queued request applies at
                // most once.
                parent.pendingApply = false
            }
            else -> {
                val parent = target as NotificationReplier
                Toast.makeText(parent.context, "Whatsapp is not installed.", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
