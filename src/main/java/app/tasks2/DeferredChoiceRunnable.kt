/*
 * Runs one of seven UI actions chosen by kind and casts target to the type that action needs. Kind
 * 0 uses the premium settings flag to pick one of two app-list screens, then refreshes the
 * fragment's highlight. Kinds 1 to 5 invoke a callback, show a categorizer, update an animated
 * layout, run a stored activity field, or open a settings section. Any kind above 5 shows a short
 * failure toast using the context of a View target.
 */
package app.tasks2

import android.view.View
import android.widget.Toast
import androidx.activity.ComponentActivity
import com.evbetro.tree.presentation.whitelist.WhiteListBottomSheetFragment
import com.daldatia.MainActivity
import com.daldatia.ui.onboarding.setup.categorizer.CategorizerView
import compat.isNewConversationsEnabled
import app.conversations.setup.SupportedAppsDialog
import kotlin.jvm.functions.Function0
import layout.AnimatedLayout
import premium.ads.getPremiumSettings
import app.settings3.SettingsSection

// Runs one deferred action; kind picks the action and target is the object it works on.
class DeferredChoiceRunnable(val target: Any, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val f = target as TreeSettingsFragment
                // When the flag is on, the whitelist bottom sheet is shown; otherwise the
                // supported-apps dialog is shown. Both use the child fragment manager.
                val isInTree = getPremiumSettings().isNewConversationsEnabled()
                if (isInTree) {
                    val fragment = WhiteListBottomSheetFragment()
                    fragment.show(f.childFragmentManager, WhiteListBottomSheetFragment::class.java.simpleName)
                } else {
                    SupportedAppsDialog().show(f.childFragmentManager, "javaClass")
                }
                f.updateHighlight()
            }

            1 -> (target as Function0<*>).invoke()

            2 -> {
                val view = target as CategorizerView
                view.showCategorizer()
            }

            3 -> (target as AnimatedLayout).update(2)

            4 -> {
                val ref = target as ComponentActivity.e_2
                // d is cleared after it runs, so running kind 4 again does nothing until d is set
                // again.
                ref.d?.run()
                ref.d = null
            }

            5 -> {
                val a = target as MainActivity
                a.openSettings(SettingsSection.DIGITAL_WELLBEING, 2131363357)
            }

            else -> {
                val root = target as View
                Toast.makeText(root.getContext(), MSG_CANNOT_COMPLETE, Toast.LENGTH_SHORT).show()
            }
        }
    }

    companion object {
        private val MSG_CANNOT_COMPLETE: String = "Couldn't perform action"
    }
}
