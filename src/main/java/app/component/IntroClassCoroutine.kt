/*
 * Looks up the onboarding route with getOnBoardingRoute() and stores its route string under
 * "route" in the private "NEW_ONBOARDING_SP" preferences, replacing any earlier value.
 */
package app.component

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.daldatia.app.RatioApplication

suspend fun RatioApplication.IntroClassCoroutine() {

    val route: String = getOnBoardingRoute().route

    //SHARED PREFERENCES ROUTE DATA

    val prefs_route: SharedPreferences = this.getSharedPreferences("NEW_ONBOARDING_SP", Context.MODE_PRIVATE)

    // The core-ktx edit block defaults to apply(), so the write goes to disk in the background and
    // the function does not wait for it.
    prefs_route.edit { putString("route", route) }
}
