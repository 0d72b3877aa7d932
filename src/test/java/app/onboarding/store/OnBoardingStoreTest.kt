/*
 * Checks that OnBoardingStore starts at Route.Welcome when nothing is saved and afterwards returns
 * the route last written to its data store.
 */
package app.onboarding.store

import android.app.Application
import androidx.datastore.preferences.core.edit
import app.onboarding.routes.Route
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OnBoardingStoreTest {

    @Test
    fun onboardingStartsAtWelcomeAndResumesAtTheSavedRoute() = runBlocking {
        val store = OnBoardingStore(RuntimeEnvironment.getApplication())
        assertEquals(Route.Welcome, store.getCurrentRoute())
        // Writes the route directly into the store's DataStore with saveRouteData, the form
        // getCurrentRoute is expected to read.
        store.context.getDataStore().edit { it.saveRouteData(Route.Wallpapers) }
        assertEquals(Route.Wallpapers, store.getCurrentRoute())
    }
}
