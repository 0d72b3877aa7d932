/*
 * Checks that one AppSettingsRepository, built on the Robolectric application, reads and writes
 * the tiles' vertical alignment through the same store. Its verticalAlignmentSetting flow yields
 * CENTER before any write, and TOP once setTilesVerticalAlignment has run.
 */
package app.settings2

import android.app.Application
import com.evbetro.common.data.settings.VerticalAlignment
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
    fun tilesAlignmentWrittenThroughTheRepositoryIsReadBackFromItsFlow() = runBlocking {
        val settings = AppSettingsRepository(RuntimeEnvironment.getApplication())
        assertEquals(VerticalAlignment.CENTER, settings.verticalAlignmentSetting.first())
        settings.setTilesVerticalAlignment(VerticalAlignment.TOP)
        // first() is collected afresh after the write, so it must see the stored TOP and not the
        // earlier CENTER.
        assertEquals(VerticalAlignment.TOP, settings.verticalAlignmentSetting.first())
    }
}
