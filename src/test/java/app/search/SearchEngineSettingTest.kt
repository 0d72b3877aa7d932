/*
 * Checks the search engine setting and the query URL it builds: DataStoreSearchSettingsRepository
 * starts at GOOGLE, switches to DUCK_DUCK_GO after updateSearchEngine, and buildSearchUri
 * percent-encodes the query into that engine's URL.
 */
package app.search

import android.app.Application
import android.os.Bundle
import app.search.flow.buildSearchUri
import app.search.settings.DataStoreSearchSettingsRepository
import app.search.settings.SearchSettingsDataStore
import com.evbetro.common.search.SearchEngine
import com.zipoapps.premiumhelper.d_2
import com.zipoapps.premiumhelper.configuration.appconfig.PremiumHelperConfiguration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchEngineSettingTest {

    @Test
    fun chosenEngineBuildsItsWebQueryUrl() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        // The remote configuration the engine names are read against, as RatioApplication sets it up.
        d_2.E = d_2(app, PremiumHelperConfiguration(Any::class.java, null, null, null, IntArray(0), null, null,
            IntArray(0), IntArray(0), false, false, false, null, Bundle(), emptyMap()))
        val settings = DataStoreSearchSettingsRepository(SearchSettingsDataStore(app))
        // With nothing stored yet the flow's first value is the default engine.
        assertEquals(SearchEngine.GOOGLE, settings.createSearchEngineFlow().first())
        settings.updateSearchEngine(SearchEngine.DUCK_DUCK_GO)
        val engine = settings.createSearchEngineFlow().first()
        // Worked example: each space becomes %20 and the ampersand %26, so red fox & co stays one
        // q value instead of starting a new parameter; the empty second argument adds nothing to
        // the URL.
        assertEquals("https://duckduckgo.com/?q=red%20fox%20%26%20co", engine.buildSearchUri("red fox & co", "").toString())
    }
}
