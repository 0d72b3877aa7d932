/*
 * Passes 3000L, a new BiometricAuthCoroutine built for the context, and the caller's continuation
 * to T0_2.c, and returns whatever that call returns.
 */
package app.applock;

import Zk.T0_2;

import android.content.Context;

public final class BiometricCompat {
    public static Object awaitWithTimeout(final Context context, final
    wj.d_2 continuation) {

        return T0_2.c(
                3000L,
                new BiometricAuthCoroutine(context, null),
                continuation
        );
    }
}
