/*
 * Suspends while FingerprintManager runs an authentication, passing the continuation to
 * FingerprintAuthCallback to resume. Cancelling the coroutine cancels the signal and so stops the
 * scan.
 */
package app.applock

import android.hardware.fingerprint.FingerprintManager
import android.os.CancellationSignal
import kotlinx.coroutines.suspendCancellableCoroutine
import logging.Logger2

internal suspend fun awaitAuthenticatedWithTimeout(manager: FingerprintManager): Any? {

    return suspendCancellableCoroutine<Any?> { continuation ->
        Logger2.instance.info("awaitAuthenticated")

        val signal = CancellationSignal()
        val callback: FingerprintManager.AuthenticationCallback = FingerprintAuthCallback(continuation)
        // Passes no crypto object, flag 0 and no handler.
        manager.authenticate(null, signal, 0, callback, null)

        continuation.invokeOnCancellation(AuthCancelAction(signal))
    }
}
