package app.callbacks

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.hardware.biometrics.BiometricManager
import android.hardware.fingerprint.FingerprintManager
import android.os.Build
import android.view.KeyEvent
import android.widget.Toast
import app.insets.AppComponentProvider
import app.security.FingerprintHelper
import app.ui.ActionRunnable
import app.ui.animation.ThemeColors
import ui.animation.TransitionViews
import app.ui.listeners.AppLockFragment
import app.ui.listeners.ConfirmLockClickListener
import com.evbetro.bllocjavatree.ui.sections.conversation.settings.UserSettingsButton
import com.evbetro.uicomponents.view.EvbetroSlideSelectorWithAccentColor

/**
 * Typed as KeyEvent.Callback so that both Views and Dialogs can be targets, and each kind casts to
 * the type it needs.
 */
class ViewActionRunnable2(val target: KeyEvent.Callback, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val panel = target as FadingPanel
                // A count of 5 or more shows a toast instead of fading; for example, a count of 4
                // fades and a count of 5 shows the toast.
                if (panel.count >= 5) Toast.makeText(panel.context, 2131888290, 1).show()
                else panel.view.animate().alpha(0f).setDuration(200).withEndAction(
                    ViewActionRunnable(panel, 0)
                )
            }
            1 -> {
                val lockView = target as AppLockFragment
                val context: Context = lockView.context
                // The fingerprint service is looked up by its string name, and a null result means
                // the device offers no such service.
                val systemService = context.getSystemService("fingerprint")
                // With no fingerprint service, every path in this branch sends the user to setup,
                // whatever the API level.
                if (systemService == null) {
                    if (Build.VERSION.SDK_INT >= 29) {
                        if ((context.getSystemService("biometric") as BiometricManager).canAuthenticate() != 0) {
                            FingerprintHelper.showSetupRequired(context)
                        } else {
                            FingerprintHelper.showSetupRequired(context)
                        }
                    } else {
                        FingerprintHelper.showSetupRequired(context)
                    }
                } else {
                    val manager = systemService as FingerprintManager
                    // When no hardware is detected, nothing happens at all.
                    if (manager.isHardwareDetected) {
                        if (!manager.hasEnrolledFingerprints()) {
                            FingerprintHelper.showSetupRequired(context)
                        } else {
                            // The same lock action is shared by the confirmation dialog and the
                            // direct path.
                            val lockAction = ActionRunnable(lockView, 4)
                            val packageName = lockView.appItem.packageName
                            // The application context must implement AppComponentProvider, or this
                            // cast throws.
                            val lockSettings = (lockView.context.applicationContext as AppComponentProvider)
                                .appComponent().appLockSettings()
                            // The sensitive check comes before hasLock, so a sensitive package
                            // always gets the confirmation dialog, even if it already has a lock.
                            if (lockSettings.sensitivePackages.contains(packageName)) {
                                // sensitive apps need an explicit confirmation before locking
                                AlertDialog.Builder(lockView.context, 2131952515).setTitle(2131888034)
                                    .setMessage(2131888033)
                                    .setPositiveButton(2131886268, ConfirmLockClickListener(lockView, lockAction))
                                    .setNegativeButton(2131886274, null).show()
                            } else if (lockView.hasLock(lockView.appItem.packageName)) {
                                lockAction.run()
                            } else {
                                // Enables the lock and animates the first two children of the
                                // toggle container from the inactive to the active color over 250
                                // ms, so the container needs at least two children.
                                lockView.setLockEnabled(lockView.appItem.packageName, true)
                                TransitionViews.animateColor(
                                    ThemeColors.inactiveColor(lockView.colorScheme, lockView.context),
                                    ThemeColors.activeColor(lockView.colorScheme, lockView.context),
                                    lockView.toggleContainer.getChildAt(0), 250L
                                )
                                TransitionViews.animateColor(
                                    ThemeColors.inactiveColor(lockView.colorScheme, lockView.context),
                                    ThemeColors.activeColor(lockView.colorScheme, lockView.context),
                                    lockView.toggleContainer.getChildAt(1), 250L
                                )
                            }
                        }
                    }
                }
            }
            2 -> (target as Dialog).dismiss()
            3 -> {
                val selector = target as EvbetroSlideSelectorWithAccentColor
                // Flips the selection: when firstSelected is true it applies 1, and when false it
                // applies 2.
                selector.applySelection(if (!selector.firstSelected) 2 else 1)
            }
            4 -> (target as com.google.android.exoplayer2.ui.d_2).n()
            else -> (target as UserSettingsButton).animate().alpha(1f).setDuration(200).start()
        }
    }
}
