/*
 * Performs one of several small actions on a stored target, chosen by an integer code. It can
 * dismiss a dialog, stop a handler thread, show an info dialog, reset and refresh a categorizer
 * view, or start an animator, and any other code takes the default branch.
 */
package app.callbacks

import android.app.AlertDialog
import android.app.Dialog
import android.os.HandlerThread
import app.animation.AnimationHolder
import app.settings.InfoSettingsFragment
import app.settings.PositiveButtonListener
import com.daldatia.ui.onboarding.setup.categorizer.CategorizerView
import com.yandex.mobile.ads.impl.rf_2

class MultiTaskRunnable(
        private val targetObject: Any,
        private val method: Int
) : Runnable {

    override fun run() {
        when (method) {
            0 -> (targetObject as Dialog).dismiss()
            // quit() stops the thread's looper and drops any messages still queued.
            1 -> (targetObject as HandlerThread).quit()
            2 -> showInfoDialog(targetObject as InfoSettingsFragment)
            3 -> refreshCategorizer(targetObject as CategorizerView)
            4 -> (targetObject as AnimationHolder).animator.start()
            else -> rf_2.e(targetObject as rf_2)
        }
    }

    companion object {
        private fun showInfoDialog(fragment: InfoSettingsFragment) {
            // requireContext throws IllegalStateException if the fragment is not attached.
            val builder = AlertDialog.Builder(fragment.requireContext())
            builder.setTitle(2131888327)
            builder.setMessage(2131888326)
            builder.setPositiveButton(2131886308, PositiveButtonListener())
            builder.show()
            // show() does not wait for the user, so the fragment is notified as soon as the dialog
            // appears.
            fragment.onActionHandled()
        }

        private fun refreshCategorizer(categorizerView: CategorizerView) {
            categorizerView.reset()
            categorizerView.refresh()
        }
    }
}
