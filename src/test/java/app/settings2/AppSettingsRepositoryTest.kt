package app.settings2

import android.app.Application
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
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
class AppSettingsRepositoryTest {
    @Test
    fun tilesPerRowWrittenThroughTheStoreIsReadBackFromItsFlow() = runBlocking {
        val settings = AppSettingsRepository(RuntimeEnvironment.getApplication())
        assertEquals(5, settings.intSetting.first())
        @Suppress("UNCHECKED_CAST")
        settings.dataStore.edit(SetTilesPerRowAction(4, null) as suspend (MutablePreferences) -> Unit)
        assertEquals(4, settings.intSetting.first())
    }
}
