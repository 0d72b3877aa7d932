/*
 * Checks that AppWidgetHostCache caches one view per widget id. The first onCreateView for id 7
 * gives a GrayscaleWidgetHostView and a second call returns that same object; after
 * deleteAppWidgetId(7), the next call builds a new view.
 */
package app.widget4

import android.app.Application
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import app.widget5.GrayscaleWidgetHostView
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppWidgetHostCacheTest {
    @Test
    fun hostKeepsOneViewPerWidgetIdUntilTheIdIsDeleted() {
        val context = RuntimeEnvironment.getApplication()
        val host = AppWidgetHostCache(context)
        val clock = AppWidgetProviderInfo().apply { provider = ComponentName("org.example.clock", "org.example.clock.Widget") }
        val view = host.onCreateView(context, 7, clock)
        assertTrue(view is GrayscaleWidgetHostView)
        // assertSame tests object identity, so a fresh but equal view would fail.
        assertSame(view, host.onCreateView(context, 7, clock))
        host.deleteAppWidgetId(7)
        assertNotSame(view, host.onCreateView(context, 7, clock))
    }
}
