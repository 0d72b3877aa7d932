package onboardingbase

import app.onboarding3.CheckOnBoardingVersion
import com.daldatia.ui.onboarding.OnBoardingRemoteActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The body OnBoardingRemoteActivity runs on the main thread: checks the remote onboarding version
 * and opens the onboarding it names.
 */
class RemoteOnboardingBlock(
    private val activity: OnBoardingRemoteActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        CheckOnBoardingVersion(activity).run()
    }
}
