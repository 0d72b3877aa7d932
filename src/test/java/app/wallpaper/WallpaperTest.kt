/*
 * Sets a dark wallpaper from a 40×80 bitmap through RatioWallpaperManager on an IO scope. It
 * checks that the file exists and that its URI is saved as "darkWallpaperURI" in the manager's
 * preferences. It then builds a second manager on the same context and waits for it to load that
 * URI.
 */
package app.wallpaper

import android.app.Application
import android.graphics.Bitmap
import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import kotlinx.coroutines.async

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WallpaperTest {

    @Test
    fun customWallpaperIsStoredAndRestored() {
        val context = RuntimeEnvironment.getApplication()
        val scope = CoroutineScope(Dispatchers.IO)
        val manager = RatioWallpaperManager(context, scope)
        val set = scope.async {
            manager.setDarkWallpaperFromBitmap(Bitmap.createBitmap(40, 80, Bitmap.Config.ARGB_8888))
            manager.darkUri
        }
        // The test thread keeps idling the main looper while it polls, so any work the manager
        // posts there can complete.
        while (!set.isCompleted) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        val uri = set.getCompleted()!!
        assertTrue(File(uri.path!!).exists())
        assertEquals(uri.toString(), manager.getPreferences().getString("darkWallpaperURI", null))

        // The next start restores it from the preferences.
        val restored = RatioWallpaperManager(context, scope)
        // Restoring happens in the background, so the test allows up to 100 polls of 20 ms, about
        // 2 s, before asserting.
        for (i in 0 until 100) {
            if (restored.darkUri == uri) break
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20)
        }
        assertEquals(uri, restored.darkUri)
        // Cancels the shared scope, which stops coroutines still running in either manager.
        scope.cancel()
    }
}
