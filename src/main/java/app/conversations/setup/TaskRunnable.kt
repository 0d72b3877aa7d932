/*
 * Runs a deferred action picked by an integer kind, casting its two arguments to that branch's
 * types, in the same way as ActionRunnable; kind 0 handles the setup dialog's enable switch.
 */
package app.conversations.setup

import androidx.lifecycle.viewModelScope
import app.bindings.SettingsBinding
import com.applovin.exoplayer2.d.g_2
import com.google.android.exoplayer2.drm.e_2
import kotlinx.coroutines.launch

class TaskRunnable(
    val kind: Int,
    val arg1: Any,
    val arg2: Any
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val dialog = arg1 as ConversationsSetupDialog
                val dialogSettingsBinding = arg2 as SettingsBinding
                val viewModel = dialog.getViewModel()
                // The switch's current state is inverted, so a checked switch gives false and
                // notifPermissionsSwitchChange then sends Next.
                val checked = !dialogSettingsBinding.enableSwitch.isChecked
                // No dispatcher is passed, so this runs on viewModelScope's main dispatcher,
                // unlike the IO launch in ActionRunnable.
                viewModel.viewModelScope.launch { viewModel.notifPermissionsSwitchChange(checked) }
            }
            1 -> g_2.a_2.b(arg1 as g_2.a_2, arg2 as g_2)
            else -> {
                val a = arg1 as e_2.a_2
                val c0 = a.a
                val c1 = a.b
                val task = arg2 as e_2
                task.D(c0, c1)
            }
        }
    }
}
