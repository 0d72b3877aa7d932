package app.applock;

import android.hardware.fingerprint.FingerprintManager;

/**
 * Only success resumes the continuation. Errors and failures keep the empty defaults from
 * AuthenticationCallback.
 */
public final class FingerprintAuthCallback extends FingerprintManager.AuthenticationCallback {
    public final Zk.i_2<FingerprintManager.AuthenticationResult> continuation;

    public FingerprintAuthCallback(Zk.j_2 cancellableContinuationImpl) {
        this.continuation = cancellableContinuationImpl;
    }

    @Override
    public final void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult authenticationResult) {
        Pl.a_2.b_2 logSink = Pl.a_2.a;
        logSink.a("onAuthenticationSucceeded");
        // The result object itself becomes the resume value.
        continuation.resumeWith(authenticationResult);
    }
}
