/*
 * Bridges a biometric prompt into a coroutine by resuming the waiting continuation with the
 * success result; other callbacks keep the base class behaviour.
 */
package app.applock

import android.hardware.biometrics.BiometricPrompt
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class ContinuationAuthCallback(
    private val continuation: CancellableContinuation<BiometricPrompt.AuthenticationResult>
) : BiometricPrompt.AuthenticationCallback() {
    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        continuation.resume(result)
    }

}
