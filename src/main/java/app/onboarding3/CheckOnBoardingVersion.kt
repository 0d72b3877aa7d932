/*
 * Reads the USE_NEW_ONBOARDING flag from the premium settings, defaulting to true, and logs it.
 * When the flag is off, it finishes the given activity and starts RatioOnboarding. Otherwise it
 * reads the current route from OnBoardingStore, finishes the activity, and starts
 * OnBoardingActivity at that route. run suspends, so it must be called from a coroutine.
 */
package app.onboarding3

import android.content.Intent
import com.evbetro.onboarding.OnBoardingActivity
import com.daldatia.ui.onboarding.OnBoardingRemoteActivity
import com.daldatia.ui.onboarding.RatioOnboarding
import premium.ads.getPremiumSettings
import app.onboarding.store.OnBoardingStore
import logging.Logger

class CheckOnBoardingVersion(
    private val activity: OnBoardingRemoteActivity
) {
    suspend fun run() {
        val settings = getPremiumSettings()
        val useNewOnBoarding = settings.getBoolean(
            "USE_NEW_ONBOARDING",  true
        )

        Logger.log("Config value useNewOnBoarding $useNewOnBoarding")


        if (!useNewOnBoarding) {
            val intent = Intent(activity, RatioOnboarding::class.java)
            activity.finish()
            activity.startActivity(intent)
            return
        }


        // The route is read before finish, while the activity is still live.
        val route = OnBoardingStore(activity).getCurrentRoute()

        activity.finish()


        // This activity is already finished here, but it still serves as the launch context and
        // supplies fromSettings.
        OnBoardingActivity.start(
            activity,
            route.route,
            activity.fromSettings
        )


    }

}
