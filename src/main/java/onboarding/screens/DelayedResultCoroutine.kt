package onboarding.screens

import app.onboarding.coroutines.OnBoardingState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Waits half a second, then reports whether the app is the default launcher.
 */
class DelayedResultCoroutine(
    private val onResult: (Boolean?) -> Unit,
    private val model: OnBoardingState
) : suspend (CoroutineScope) -> Unit {
    /**
     * isDefaultLauncher is read after the 500 ms wait; cancellation during the delay skips
     * onResult.
     */
    override suspend fun invoke(p1: CoroutineScope) { delay(500L); val defaultLauncher = model.isDefaultLauncher; onResult(defaultLauncher) }
}
