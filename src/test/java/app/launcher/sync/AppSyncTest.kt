/*
 * Runs AppSyncer.sync against fake launcher data and the shared AppComponentRepository. Two
 * packages are installed in Robolectric's package manager and registered with the LauncherApps
 * shadow, and a component of a third, uninstalled package is stored beforehand. The sync runs on
 * an IO coroutine while the test polls: it idles the main looper, reads the stored components and
 * stops once two are stored and two entries have reached the sink, or after 100 tries. It then
 * expects only the two installed apps stored, with their labels, and two submitted entries.
 */
package app.launcher.sync

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.IncrementalStatesInfo
import android.content.pm.LauncherActivityInfo
import android.content.pm.LauncherActivityInfoInternal
import android.content.pm.LauncherApps
import android.content.pm.PackageInfo
import android.os.Looper
import android.os.Process
import app.apps.TileItem
import app.components.db.AppComponentEntity
import app.launcher.sync2.LauncherAppManagerImpl
import com.evbetro.common.data.databases.apps.AppComponentRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppSyncTest {

    @Test
    fun syncStoresInstalledAppsAndRemovesUninstalledOne() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val user = Process.myUserHandle()
        for (pkg in listOf("org.example.mail", "org.example.maps")) {
            // The label is the last segment of the package name, so org.example.mail gives mail,
            // as the label check at the end expects.
            val app = ApplicationInfo().also { it.packageName = pkg; it.nonLocalizedLabel = pkg.substringAfterLast('.') }
            val activity = ActivityInfo().also {
                it.packageName = pkg; it.name = "$pkg.Main"; it.applicationInfo = app; it.nonLocalizedLabel = app.nonLocalizedLabel
            }
            shadowOf(context.packageManager).installPackage(PackageInfo().also { it.packageName = pkg; it.applicationInfo = app })
            // The LauncherActivityInfo constructor is called by reflection, with a
            // LauncherActivityInfoInternal holding the activity, a not-loading incremental state
            // and the current user.
            val info = ReflectionHelpers.callConstructor(LauncherActivityInfo::class.java,
                ClassParameter.from(Context::class.java, context),
                ClassParameter.from(LauncherActivityInfoInternal::class.java,
                    LauncherActivityInfoInternal(activity, IncrementalStatesInfo(false, 1f, 0L), user)))
            // Registers the activity with the LauncherApps shadow for this user, where the sync is
            // expected to find it.
            shadowOf(context.getSystemService(LauncherApps::class.java)).addActivity(user, info)
        }
        // The test reads this same shared repository, so the sync is expected to write into it.
        val repository = AppComponentRepository.getInstance(context)
        // Stored by an earlier sync; the package is no longer installed.
        repository.componentDao.insertAll(arrayListOf(AppComponentEntity(null, user.hashCode(), "org.example.gone",
            ComponentName("org.example.gone", "org.example.gone.Main"), "gone", false, false)))
        // Collects every entry the syncer submits so the count can be checked.
        val submitted = mutableListOf<TileItem>()
        val sink = object : AppListSink {
            override suspend fun submitAppEntries(list: List<TileItem>) { submitted += list }
            override suspend fun submitCounts(list: List<Pair<String, Int>>) {}
        }
        // Launched on IO rather than in runBlocking, so the loop below can keep idling the main
        // looper while the sync runs.
        val job = CoroutineScope(Dispatchers.IO).launch {
            AppSyncer(LauncherAppManagerImpl(context), sink, context).sync()
        }
        var stored = emptyList<String>()
        // At most 100 polls with 50 ms pauses, about five seconds, before the asserts use whatever
        // was last read.
        for (i in 0 until 100) {
            // Runs everything posted to the main looper so far.
            shadowOf(Looper.getMainLooper()).idle()
            stored = repository.getAllComponents().map { it.packageName }.sorted()
            if (stored.size == 2 && submitted.size == 2) break
            delay(50)
        }
        // Stops the sync if it is still running, whether or not the loop met its condition.
        job.cancel()
        // The stored org.example.gone component must no longer be present, leaving only the two
        // installed packages.
        assertEquals(listOf("org.example.mail", "org.example.maps"), stored)
        assertEquals(listOf("mail", "maps"), repository.getAllComponents().map { it.label }.sorted())
        assertEquals(2, submitted.size)
    }
}
