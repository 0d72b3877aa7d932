/*
 * Runs a Runnable only after the user passes a fingerprint or biometric check, or right away when
 * the check is disabled. authenticateWithTimeout prefers FingerprintManager and falls back to
 * BiometricPrompt on API 29 and above. Either way it then posts a DeferredActionRunnable holding
 * the same signal to run after the timeout. If starting authentication throws a SecurityException,
 * the launcher logs it and shows a dialog that leads to the security settings.
 */
package app.applock

import android.app.AlertDialog
import android.content.Context
import android.hardware.biometrics.BiometricPrompt
import android.hardware.fingerprint.FingerprintManager
import android.os.Build
import android.os.CancellationSignal
import android.os.Handler
import android.os.Looper
import app.launcher.hideKeyboard
import app.ui.deferred.DeferredActionRunnable
import logging.Logger2

internal class SecurityPrompts {
    fun authenticateWithTimeout(context: Context, timeoutMillis: Long, callback: Runnable) {
        hideKeyboard(context)
        val signal = CancellationSignal()
        // The fingerprint path wins whenever the service exists, even on devices that also support
        // BiometricPrompt.
        if (context.getSystemService(FingerprintManager::class.java) != null) {
            context.getSystemService(FingerprintManager::class.java).authenticate(
                null,
                signal,
                0,
                RunnableAuthCallback(callback),
                null
            )
        } else if (Build.VERSION.SDK_INT >= 29) {
            val title = context.getString(R.string.appLockVerificationRequired)
            val negativeButtonText = context.getString(R.string.cancel)
            val dialog = BiometricPrompt.Builder(
                context
            ).setTitle(title)
                .setNegativeButton(negativeButtonText, LoggingExecutor(), LoggingDialogClickListener())
                .build()
            dialog.authenticate(
                signal,
                MainThreadExecutor(),
                RunnableBiometricCallback(callback),
            )
        }
        // Posted even when neither branch ran; the runnable gets the signal the authentication
        // uses, plus 4, and runs on the main looper after timeoutMillis.
        Handler(Looper.getMainLooper()).postDelayed(DeferredActionRunnable(signal, 4), timeoutMillis)
    }

    object DialogLauncher {

        fun runAfterAuthentication(context: Context, enabled: Boolean, runnable: Runnable) {

            if (!enabled) {
                runnable.run()
            } else {
                try {
                    // Fixed 3000 ms timeout, so the deferred runnable is posted to run three
                    // seconds after authentication starts.
                    SecurityPrompts().authenticateWithTimeout(context, 3000L, runnable)

                } catch (exception: SecurityException) {
                    Logger2.instance.error(exception)
                    // Only SecurityException is caught here; any other exception goes to the
                    // caller.
                    showSecurityRequiredDialog(context)

                }
            }
        }


        fun showSecurityRequiredDialog(context: Context) {
            val builder = AlertDialog.Builder(context, R.style.AppTheme_BottomSheetDialog)
            builder.setTitle(R.string.biometricAuthenticationRequired_title).setMessage(R.string.biometricAuthenticationRequired_message)
                .setPositiveButton(R.string.openSettings, SecuritySettingsClickListener(context))
                .setNegativeButton(R.string.cancel, null).show()
        }
    }
}
