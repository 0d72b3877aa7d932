/*
 * Passes 3000L, a new FingerprintAuthCoroutine built for the manager, and the caller's
 * continuation to T0_2.c, and returns that call's result.
 */
package app.applock;

import Zk.T0_2;

import android.hardware.fingerprint.FingerprintManager;

public final class FingerprintCompat {
    public static Object awaitAuthentication(FingerprintManager fingerprintManager, wj.d_2 continuation) {
        return T0_2.c(
                3000L,
                new FingerprintAuthCoroutine(fingerprintManager, null),
                continuation
        );
    }
}
