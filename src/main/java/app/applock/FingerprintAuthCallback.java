/*
 * Bridges a FingerprintManager success callback into a coroutine: on success it writes a debug log
 * and resumes the stored continuation with the AuthenticationResult as its value. Only
 * onAuthenticationSucceeded is overridden, so the other callbacks keep the base class's empty
 * behaviour.
 */
package app.applock;

import android.hardware.fingerprint.FingerprintManager;

public final class FingerprintAuthCallback extends FingerprintManager.AuthenticationCallback {
    public final kotlinx.coroutines.CancellableContinuation continuation;

    public FingerprintAuthCallback(kotlinx.coroutines.CancellableContinuation cancellableContinuationImpl) {
        this.continuation = cancellableContinuationImpl;
    }

    @Override
    public final void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult authenticationResult) {
        timber.log.Timber.Forest logSink = timber.log.Timber.Forest;
        logSink.d("onAuthenticationSucceeded");
        continuation.resumeWith(authenticationResult);
    }
}
