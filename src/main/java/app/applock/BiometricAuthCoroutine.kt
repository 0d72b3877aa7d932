/*
 * Suspends until a system biometric prompt reports success, then returns its result. The prompt
 * has a title and a cancel button, and its callbacks run on the main executor.
 * ContinuationAuthCallback resumes the coroutine.
 */
package app.applock

import android.content.Context
import android.hardware.biometrics.BiometricPrompt
import android.os.CancellationSignal
import androidx.core.content.ContextCompat
import kotlinx.coroutines.suspendCancellableCoroutine

internal suspend fun awaitAuthenticateWithTimeout(context: Context): BiometricPrompt.AuthenticationResult {

    val result = suspendCancellableCoroutine<BiometricPrompt.AuthenticationResult> { continuation ->
        val signal = CancellationSignal()

        val title = context.getString(R.string.appLockVerificationRequired)
        val negativeButtonText = context.getString(R.string.cancel)

        val dialog = DialogButtonHelper.addNegativeButton(
            BiometricPrompt.Builder(
                context
            ).setTitle(title),
            negativeButtonText
        ).build()
        dialog.authenticate(
            signal,
            ContextCompat.getMainExecutor(context),
            ContinuationAuthCallback(continuation),
        )

        // Registered after authenticate starts, so cancelling the waiting coroutine cancels the
        // signal and ends the prompt.
        continuation.invokeOnCancellation(AuthCancelAction(signal))
    }

    return result
}
