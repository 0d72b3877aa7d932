/*
 * Dispatches one of five actions on a stored target according to an integer code, casting the
 * target to the type that code requires. Codes 0 to 3 are explicit, and any other value opens the
 * terms link and clears the highlight.
 */
package app.callbacks

import androidx.appcompat.app.AppCompatActivity
import app.base.fragment.AboutSettingsFragment
import app.config.Configuration
import app.prompts.SwipeDialog
import app.util.PendingOperation
import com.evbetro.bllocjavatree.ui.sections.mainscreen.MainScreenView

/* Runs the action selected by method on targetObject. */
class DispatchRunnable(private val targetObject: Any, private val method: Int) : Runnable {

    override fun run() {
        when (method) {
            // The safe call makes this a no-op when the panel has no close action set.
            0 -> (targetObject as TagManagementPanel).onCloseAction?.run()
            1 -> completeOperation(targetObject as PendingOperation)
            2 -> confirmPositive(targetObject as SwipeDialog)
            3 -> applyMainScreenState(targetObject as MainScreenView)
            else -> openTerms(targetObject as AboutSettingsFragment)
        }
    }

    companion object {
        private fun completeOperation(operation: PendingOperation) {
            PendingOperation.complete(operation)
        }

        private fun confirmPositive(swipeDialog: SwipeDialog) {
            swipeDialog.finish(SwipeDialog.Result.SwipeOutcome.POSITIVE)
        }

        private fun applyMainScreenState(mainScreenView: MainScreenView) {
            // Applies the current state unconditionally, with no attachment check and no change to
            // any pending flag.
            mainScreenView.applyState(mainScreenView.currentState)
        }

        private fun openTerms(aboutFragment: AboutSettingsFragment) {
            // A detached fragment has no activity, so the link is skipped, but clearHighlight
            // still runs.
            val activity = aboutFragment.activity as? AppCompatActivity
            if (activity != null) {
                com.zipoapps.premiumhelper.util.x_2.n(activity,
                        com.zipoapps.premiumhelper.d_2.C.a().i.g(Configuration.TERMS_URL))
            }

            aboutFragment.clearHighlight()
        }
    }
}
