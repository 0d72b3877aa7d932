/*
 * Deferred UI actions chosen by kind. They cover a status update on a merge view, toggling the
 * ignore-navbar-height setting, revealing a header animation, a copy toast, delegation to il1.h,
 * or finishing an activity.
 */
package app.callbacks

import android.view.View
import android.widget.Toast
import app.messages.MessageCopyListener
import app.settings.general.GeneralSettingsFragment
import app.settings.general.SetIgnoreNavbarHeightCoroutine
import com.daldatia.ui.onboarding.setup.HeaderBottom
import com.yandex.mobile.ads.impl.il1
import com.zipoapps.premiumhelper.ui.settings.delete_account.PhDeleteAccountActivity

// Runs one of several deferred UI actions; [kind] selects which one.
class UiActionRunnable(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        val d = target
        when (kind) {
            0 -> {
                val target = d as MergeConversationsView
                // Sets the status text, then fades it to full alpha over 200 ms from whatever
                // alpha it currently has.
                target.statusText.setText(2131888137)
                target.statusText.animate().alpha(1f).setDuration(200L)
            }
            1 -> {
                val g = d as GeneralSettingsFragment
                g.updateHighlight()
                // updateHighlight runs first. The switch and SetIgnoreNavbarHeightCoroutine both
                // receive the negation of isHighlightHandled, read from the same field, so they
                // agree.
                g.binding!!.ignoreNavbarHeightSwitch.setSwitchState(!g.isHighlightHandled)
                val viewModel = g.getGeneralViewModel()
                val z = !g.isHighlightHandled
                Zk.f_2.c(Dc.e_2.i(viewModel), null, null, SetIgnoreNavbarHeightCoroutine(viewModel, z, null), 3)
            }
            2 -> {
                val bottom = d as HeaderBottom
                // All three sections are hidden and padding is cleared, leaving only the Lottie
                // view. It is made visible and given its resource and speed 1, then r() is called,
                // and the whole view fades in over 800 ms.
                bottom.showHeaderSection(false)
                bottom.showTextSection(false)
                bottom.showButtonSection(false)
                bottom.setPadding(0, 0, 0, 0)
                val binding = bottom.binding
                val headerBottomLottie = binding.headerBottomLottie
                headerBottomLottie.visibility = View.VISIBLE
                headerBottomLottie.setAnimation(2131820550)
                headerBottomLottie.setSpeed(1f)
                headerBottomLottie.r()
                bottom.animate().alpha(1f).setDuration(800L)
            }
            // Duration 0 is Toast.LENGTH_SHORT.
            3 -> Toast.makeText((d as MessageCopyListener).owner.context, "Message copied to clipboard", 0).show()
            4 -> il1.h(d as il1)
            else -> (d as PhDeleteAccountActivity).finish()
        }
    }
}
