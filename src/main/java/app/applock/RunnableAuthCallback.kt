/*
 * Adapts a fingerprint callback so that a successful scan runs the given Runnable after the base
 * class handler.
 */
package app.applock

import android.hardware.fingerprint.FingerprintManager

internal class RunnableAuthCallback(
    private val callback: Runnable
) : FingerprintManager.AuthenticationCallback() {
    public override fun onAuthenticationSucceeded(result: FingerprintManager.AuthenticationResult) {
        super.onAuthenticationSucceeded(result)
        callback.run()
    }
}
