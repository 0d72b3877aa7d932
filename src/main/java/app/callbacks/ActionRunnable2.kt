/*
 * Runs one of several UI or view-model actions on a single target, picked by an integer code when
 * run() executes. run() casts the stored target to the type its code expects and either calls it
 * directly or hands it to a private companion helper. Codes 0 to 5 have their own branches, and
 * any other value takes the privacy-policy branch.
 */
package app.callbacks

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.viewModelScope
import app.base.fragment.AboutSettingsFragment
import app.config.Configuration
import com.evbetro.bllocjavatree.ui.sections.mainscreen.MainScreenView
import com.evbetro.kotlintiles.ui.mainlist.customdrawer.CustomDrawerBottomSheet
import com.evbetro.kotlintiles.ui.mainlist.customdrawer.CustomDrawerViewModel
import com.daldatia.ui.onboarding.setup.HeaderTop
import kotlinx.coroutines.launch

class ActionRunnable2(private val targetObject: Any, private val method: Int) : Runnable {

    override fun run() {
        // A target whose type does not match its code fails with ClassCastException. For example,
        // codes 6 and -1 both reach the else branch and need an AboutSettingsFragment.
        when (method) {
            0 -> showContent(targetObject as TagManagementPanel)
            1 -> updateHeaderTop(targetObject as HeaderTop)
            2 -> refreshDrawer(targetObject as CustomDrawerBottomSheet)
            3 -> com.monetization.ads.mediation.banner.e_2.b(targetObject as com.monetization.ads.mediation.banner.d_2)
            4 -> (targetObject as Function0<*>)()
            5 -> refreshMainScreen(targetObject as MainScreenView)
            else -> openPrivacyPolicy(targetObject as AboutSettingsFragment)
        }
    }

    companion object {
        private fun showContent(panel: TagManagementPanel) {
            panel.progressView.visibility = View.GONE
            panel.processOperation()
            // Alpha is reset to 1 before the content becomes visible, so it shows fully opaque
            // whatever alpha it had earlier.
            panel.contentView.alpha = 1.0f
            panel.contentView.visibility = View.VISIBLE
            panel.headerView.animate().alpha(1.0f)
        }

        private fun updateHeaderTop(headerTop: HeaderTop) {
            headerTop.update()
        }

        private fun refreshDrawer(customDrawerBottomSheet: CustomDrawerBottomSheet) {
            val viewModel: CustomDrawerViewModel = customDrawerBottomSheet.viewModel
            // The call runs in viewModelScope, so it is cancelled if the view model is cleared.
            viewModel.viewModelScope.launch {
                viewModel.onKeyboardShown()
            }
        }

        private fun openPrivacyPolicy(aboutFragment: AboutSettingsFragment) {
            // The activity is null when the fragment is detached; the link is then skipped, but
            // clearHighlight still runs.
            val activity = aboutFragment.activity as? AppCompatActivity
            if (activity != null) {
                com.zipoapps.premiumhelper.util.x_2.n(activity,
                        com.zipoapps.premiumhelper.d_2.C.a().i.g(Configuration.PRIVACY_POLICY_URL))
            }

            aboutFragment.clearHighlight()
        }

        private fun refreshMainScreen(mainScreenView: MainScreenView) {
            with(mainScreenView) {
                if (isAttachedToWindow) {
                    // The pending flag is cleared only while the view is attached; otherwise the
                    // flag and the view state stay as they were.
                    isRefreshPending = false
                    applyState(currentState)
                }
            }
        }
    }
}
