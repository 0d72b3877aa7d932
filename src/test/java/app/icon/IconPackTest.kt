/*
 * Exercises IconManager against Robolectric's package manager. One test installs a package whose
 * activity handles the org.adw.launcher.THEMES action, expects it among the installed icon packs,
 * stores an appfilter mapping for one app and expects runOnIo to resolve that app to the pack's
 * resource. The other saves a custom bitmap icon for the app, reads it back as a CustomIcon and
 * expects resetIcon to remove it. Each test cancels its own IO scope at the end.
 */
package app.icon

import android.app.Application
import android.content.ComponentName
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import app.launcher.LauncherItem
import app.launcher.sync.AppListSink
import app.launcher.sync.AppSyncer
import app.launcher.sync2.LauncherAppManagerImpl
import app.apps.TileItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IconPackTest {
    private val context = RuntimeEnvironment.getApplication()
    private val app = ComponentName("org.example.mail", "org.example.mail.Main")

    /**
     * Builds an IconManager whose AppSyncer writes to a sink that drops everything, since these
     * tests only read icon specs.
     */
    private fun iconManager(scope: CoroutineScope): IconManager {
        val sink = object : AppListSink {
            override suspend fun submitAppEntries(list: List<TileItem>) {}
            override suspend fun submitCounts(list: List<Pair<String, Int>>) {}
        }
        return IconManager(context, AppSyncer(LauncherAppManagerImpl(context), sink, context), scope)
    }

    @Test
    fun installedIconPackIsFoundAndItsIconMappingRead() = runBlocking {
        val pack = "org.example.iconpack"
        val appInfo = ApplicationInfo().also { it.packageName = pack; it.nonLocalizedLabel = "Example pack" }
        // The test expects getInstalledIconpacks to report this package once it is installed and
        // has an activity handling the THEMES action, added below.
        shadowOf(context.packageManager).installPackage(PackageInfo().also { it.packageName = pack; it.applicationInfo = appInfo })
        val theme = ComponentName(pack, "$pack.Theme")
        shadowOf(context.packageManager).addActivityIfNotPresent(theme)
        shadowOf(context.packageManager).addIntentFilterForActivity(theme, IntentFilter("org.adw.launcher.THEMES"))
        val scope = CoroutineScope(Dispatchers.IO)
        val manager = iconManager(scope)

        val found = manager.repository.getInstalledIconpacks().single { it.iconPack.pkg == pack }
        assertEquals(IconPackData(IconPack(pack, "Example pack"), true), found)
        // The pack's appfilter map, stored as the icon pack collector stores it.
        manager.repository.iconPackRepository.saveIconPackMapSimple(hashMapOf(app.toString() to 0x7f080042), pack)
        // The mapping key stored above is app.toString(), so the lookup is expected to use the
        // same string form of the ComponentName.
        val spec = manager.runOnIo(LauncherItem.AppEntry(app, 0), found.iconPack) as IconSpec.IconPack
        // The spec must carry the stored resource id unchanged together with the pack's package
        // name.
        assertEquals(0x7f080042, spec.resId)
        assertEquals(pack, spec.packageName)
        // Cancelling the scope stops any work IconManager launched in it.
        scope.cancel()
    }

    @Test
    fun customIconIsStoredAndReadBack() = runBlocking {
        val scope = CoroutineScope(Dispatchers.IO)
        val manager = iconManager(scope)
        // A pack is selected before saving, so the CustomIcon check below shows a saved custom
        // icon taking precedence over the selected pack.
        manager.repository.setIconPack(IconPack(KnownIconPack.RATIO.pkg, "Ratio icons"))
        // A 12 by 12 bitmap lets the read-back be checked by its width.
        manager.saveIcon(app, Bitmap.createBitmap(12, 12, Bitmap.Config.ARGB_8888))

        val spec = manager.runOnIo(LauncherItem.AppEntry(app, 0)) as IconSpec.CustomIcon
        // The loaded drawable's intrinsic width must be the saved bitmap's 12 pixels.
        assertEquals(12, spec.loadIconDrawable(context)!!.intrinsicWidth)
        manager.resetIcon(app)
        assertTrue(manager.runOnIo(LauncherItem.AppEntry(app, 0)) !is IconSpec.CustomIcon)
        scope.cancel()
    }
}
