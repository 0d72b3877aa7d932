/*
 * Runs a deferred action by kind: kind 0 opens the haptic feedback bottom sheet from the general
 * settings screen, and every other kind passes the target to QueuedTask.execute.
 */
package app.settings.general

import app.settings.HapticSettingsView
import app.tasks.QueuedTask
import com.evbetro.uicomponents.bottomsheet.BottomSheetDialog

class HapticFeedbackRunnable(
    val target: Any,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val parent = target as GeneralSettingsFragment
                parent.updateHighlight()
                val dialog =
                    parent.parentFragmentManager.findFragmentByTag("HapticFeedbackView") ?: parent.generalViewModel
                        .let {
                            val view = HapticSettingsView(it, parent.requireContext())
                            BottomSheetDialog(view)
                        }
                if (!dialog.isAdded) {
                    (dialog as BottomSheetDialog).show(parent.parentFragmentManager, "HapticFeedbackView")
                }
            }
            else -> QueuedTask.execute(target as QueuedTask)
        }
    }
}
