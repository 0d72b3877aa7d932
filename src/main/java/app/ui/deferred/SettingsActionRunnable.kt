/*
 * Runs one of eight deferred settings and player actions by integer code, casting target to the
 * type each branch expects. Any code other than 0 to 6 resets the settings fragment's animation
 * and span state. Several branches mirror DialogActionRunnable. Code 3 dismisses the sheet through
 * its negative callback, where that class uses the positive one. Code 6 unchecks the Telegram
 * toggle that DialogActionRunnable code 5 checks.
 */
package app.ui.deferred

import androidx.lifecycle.lifecycleScope
import androidx.work.CoroutineWorker
import app.player.ColumnScope
import app.ui.actions.FocusHourView
import app.ui.bottomsheet.FullBottomSheet
import com.evbetro.bllocjavatree.ui.settings.TelegramSettingView
import com.daldatia.ui.main.settings.SettingsFragment
import kotlinx.coroutines.launch
import settings.observers.ChooserFragment

class SettingsActionRunnable(val target: Any, val action: Int) : Runnable {
    override fun run() {
        when (action) {
            0 -> navigateToPermissions()
            1 -> runFocusHourCallback()
            2 -> updateAppIcons()
            3 -> dismissBottomSheet()
            4 -> (target as ColumnScope).applyLayout()
            5 -> CoroutineWorker.b(target as CoroutineWorker)
            6 -> uncheckTelegramToggle()
            else -> cleanupAfterTouch()
        }
    }

    /**
     * The result of createInfo is run at once on the calling thread rather than posted.
     */
    private fun navigateToPermissions() {
        (target as PermissionsSettingsFragment).createInfo(
            2131887158,
            null,
            2131887186
        ).run()
    }

    /**
     * Does nothing when the view has no callback.
     */
    private fun runFocusHourCallback() {
        (target as FocusHourView).callback?.run()
    }

    private fun updateAppIcons() {
        val fragment = target as ChooserFragment
        // The flag is read before the coroutine launches, so the value applied is the one held
        // when this runnable ran.
        val iconsEnabled = fragment.iconsEnabled
        fragment.lifecycleScope.launch {
            fragment.applyIconsSetting(iconsEnabled)
        }
    }

    private fun dismissBottomSheet() {
        val sheet = target as FullBottomSheet
        // The sheet's onNegativeClick decides whether it is dismissed; dismiss runs only on true.
        if (sheet.onNegativeClick.invoke()) {
            sheet.dismiss()
        }
    }

    private fun uncheckTelegramToggle() {
        (target as TelegramSettingView).toggle.setChecked(false)
    }

    /**
     * Clears isAnimating and puts currentSpan back to initialSpan, so later span changes start
     * from the initial value again.
     */
    private fun cleanupAfterTouch() {
        val fragment = target as SettingsFragment
        fragment.isAnimating = false
        fragment.currentSpan = fragment.initialSpan
    }
}
