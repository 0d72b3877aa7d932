/*
 * Runs one of eight actions on target, chosen by kind when the runnable executes. Kinds 0 to 6
 * each expect one target type, and every other value falls through to the about-settings fragment.
 * A target of the wrong type makes the cast throw ClassCastException inside run.
 */
package app.dispatch

import app.conversations.setup.SupportedAppsDialog
import com.daldatia.ui.onboarding.setup.HeaderTop
import com.yandex.mobile.ads.impl.yc1
import com.zipoapps.premiumhelper.ui.splash.PHSplashActivity
import app.pelvevex.FloatingPromptView
import app.base.fragment.AboutSettingsFragment

// Runnable shared by several classes; [kind] selects the action run on [target].
class SwitchRunnable(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // Does nothing when onChange is null.
            0 -> { val focusHourView = target as FocusHourView; focusHourView.onChange?.run() }
            1 -> { val dialog = target as SupportedAppsDialog; dialog.onSetup() }
            2 -> {
                val top = target as HeaderTop
                // Clears both the expanded and the highlighted state of the header.
                top.setExpanded(false)
                top.setHighlighted(false)
            }
            3 -> com.vungle.ads.internal.util.b_2.a(target as com.vungle.ads.internal.util.b_2)
            4 -> yc1.g(target as yc1)
            5 -> { val prompt = target as FloatingPromptView; prompt.update() }
            6 -> { val activity = target as PHSplashActivity; activity.C() }
            else -> { val fragment = target as AboutSettingsFragment; fragment.hideHighlight() }
        }
    }
}
