/*
 * Coroutine cancellation handler that cancels the pending authentication's signal and logs it,
 * whatever the cause.
 */
package app.applock

import android.os.CancellationSignal
import logging.Logger2

internal class AuthCancelAction(
    private val signal: CancellationSignal
) : Function1<Throwable?, Unit> {
    override fun invoke(cause: Throwable?) {
        signal.cancel()
        Logger2.instance.info("authCanceled")
    }
}
