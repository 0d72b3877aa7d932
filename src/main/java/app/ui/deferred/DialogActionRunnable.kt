/*
 * Runs one of nine deferred actions by integer code, casting target to the type each branch
 * expects. The actions include showing a permission info sheet, a full-screen dialog or app-lock
 * panels, setting toggles and dismissing a sheet. Some branches hand work on to other runnables.
 * Code 7 runs DeferredActionRunnable code 6 on a background thread. Any code outside 0 to 7 posts
 * FragmentActionRunnable code 6 to the settings content view.
 */
package app.ui.deferred

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import app.callbacks.MultiTaskRunnable
import app.ui.actions.AlarmSlot
import app.ui.actions.FocusHourRunnable
import app.ui.actions.FocusHourView
import app.ui.bottomsheet.FullBottomSheet
import app.ui.listeners.AppLockFragment
import com.evbetro.bllocjavatree.ui.settings.TelegramSettingView
import com.daldatia.ui.main.settings.SettingsFragment
import com.vungle.ads.internal.b_2
import kotlinx.coroutines.launch
import settings.observers.ChooserFragment
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class DialogActionRunnable(val target: Any, val action: Int) : Runnable {
    override fun run() {
        when (action) {
            0 -> showPrimaryExplanation()
            1 -> showPreviewDialog()
            2 -> showPackagePanels()
            3 -> updateCoreIcons()
            4 -> dismissBottomSheet()
            5 -> (target as TelegramSettingView).toggle.setChecked(true)
            6 -> b_2.a.f(target as b_2)
            // A new pool with no core threads and at most one thread is built on each call. The
            // profile write therefore runs off the calling thread, and that thread ends once it is
            // idle.
            7 -> ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, LinkedBlockingQueue())
                .execute(DeferredActionRunnable(target as Context, 6))
            else -> postSettingsAction()
        }
    }

    /**
     * The result of createInfo is run at once on the calling thread rather than posted.
     */
    private fun showPrimaryExplanation() {
        (target as PermissionsSettingsFragment).createInfo(
            2131887153,
            null,
            2131887155,
            2131887152
        ).run()
    }

    private fun showPreviewDialog() {
        val focusHourView = target as FocusHourView
        val dialog = Dialog(focusHourView.getContext())
        val layoutParams = WindowManager.LayoutParams()
        // Copying the window's current attributes first keeps all the others, so only size and
        // gravity are overridden.
        layoutParams.copyFrom(dialog.getWindow()!!.getAttributes())
        // -1 is MATCH_PARENT, so the dialog fills the screen in both directions.
        layoutParams.width = -1
        layoutParams.height = -1
        layoutParams.gravity = Gravity.CENTER
        dialog.setContentView(
            AlarmSlot(
                focusHourView.getContext(),
                MultiTaskRunnable(dialog, 0)
            )
        )
        dialog.show()
        // The attributes are applied after show(). ColorDrawable(0) makes the window background
        // fully transparent, so only the AlarmSlot content is seen.
        dialog.getWindow()!!.setAttributes(layoutParams)
        dialog.getWindow()!!.setBackgroundDrawable(ColorDrawable(0))
        // FocusHourRunnable is posted to the main looper 100 ms after the dialog is shown, and
        // only when the view has a callback.
        if (focusHourView.callback != null) {
            Handler(Looper.getMainLooper()).postDelayed(
                FocusHourRunnable(focusHourView),
                100
            )
        }
    }

    private fun showPackagePanels() {
        val screen = (target as AppLockFragment).fragment
        screen.binding.setPackageName(screen.config.packageName)
        screen.binding.primaryPanel.setVisibility(View.VISIBLE)
        screen.binding.secondaryPanel.setVisibility(View.VISIBLE)

        // Both panels are made visible first, then fade to full alpha over 500 ms after a 300 ms
        // delay. ViewPropertyAnimator starts on its own, so no start() call is needed.
        screen.binding.primaryPanel.animate().alpha(1.0f).setDuration(500).setStartDelay(300)
        screen.binding.secondaryPanel.animate().alpha(1.0f).setDuration(500).setStartDelay(300)
    }

    private fun updateCoreIcons() {
        val fragment = target as ChooserFragment
        // The flag is read before the coroutine launches, so the value applied is the one the
        // fragment held when this runnable ran.
        val colorsEnabled = fragment.colorsEnabled
        fragment.lifecycleScope.launch {
            fragment.applyColorsSetting(colorsEnabled)
        }
    }

    private fun dismissBottomSheet() {
        val sheet = target as FullBottomSheet
        // This is the same pattern as the close path in DeferredActionRunnable, but here the
        // sheet's onPositiveClick decides whether it is dismissed.
        if (sheet.onPositiveClick.invoke()) {
            sheet.dismiss()
        }
    }

    private fun postSettingsAction() {
        val fragment = target as SettingsFragment
        // The fragment's binding must exist here, because !! throws when it is null. Posting runs
        // FragmentActionRunnable code 6 later on the view's message queue.
        fragment.binding!!.contentView.post(FragmentActionRunnable(fragment, 6))
    }
}
