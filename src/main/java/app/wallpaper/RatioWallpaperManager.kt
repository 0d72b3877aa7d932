/*
 * Keeps a light and a dark wallpaper, each as a Uri plus a decoded Bitmap, stores their Uri
 * strings in shared preferences and gives the bitmap for the current theme to the blur view.
 * Construction reads the real display size, then init restores both wallpapers on the given scope
 * and registers a theme listener that refreshes the blur. Applying a Uri decodes it, stores the
 * Uri and bitmap, runs every Runnable in bitmapCache on the main thread, writes the preference and
 * refreshes the blur. Bitmaps passed in directly are first saved as PNG files under
 * filesDir/customWallpapers. cropToScreen fits an image to the screen, both for the blur and for
 * the system wallpaper.
 */
package app.wallpaper

import android.app.WallpaperManager
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Environment
import android.util.DisplayMetrics
import android.util.Log
import android.view.WindowManager
import com.evbetro.blurview.BlurViewManager
import com.evbetro.common.managers.theme.ThemeManager
import com.evbetro.common.managers.theme.ThemeRefreshListener
import androidx.core.graphics.drawable.toBitmap
import kotlinx.coroutines.CoroutineScope as f_2
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pool.WallpaperPreset
import resources.ResourceUriHelper
import uris.isRemote

/**
 * The scope passed in runs the restore, the wait for storage and every blur refresh, so that work
 * lasts only as long as the scope does.
 */
class RatioWallpaperManager(private val context: Context, scope: f_2) {

    val scope: CoroutineScope = scope

    /**
     * Reuses the shared ThemeManager instance, creating it from the application context the first
     * time it is missing.
     */
    private val themeManager: ThemeManager = run {
        if (ThemeManager.instance == null) {
            ThemeManager.instance = ThemeManager(context.applicationContext)
        }
        ThemeManager.instance!!
    }

    // drawable resource ids of the bundled default wallpapers
    private val lightDefaultResId = 2131234017
    private val darkDefaultResId = 2131234016

    private var lightBitmap: Bitmap? = null
    private var darkBitmap: Bitmap? = null
    var lightUri: Uri? = null
    var darkUri: Uri? = null
    private var preferences: SharedPreferences? = null
    var wallpaperState: CustomWallpaperResultListener? = null
    private var blurBitmap: Bitmap? = null

    /**
     * Only values that are Runnable are used: each one runs on the main thread after either
     * wallpaper changes, and keys are never read here.
     */
    val bitmapCache = HashMap<Any, Any>()
    /**
     * Taken from getRealMetrics, so the size is the full display, and it is read once at
     * construction.
     */
    private val screenWidth: Int
    private val screenHeight: Int

    init {
        val display = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        val dm = DisplayMetrics().also { display.getRealMetrics(it) }
        screenWidth = dm.widthPixels
        screenHeight = dm.heightPixels

        // Runs after the screen size is set, because the blur refresh it launches crops to that
        // size.
        init()
    }

    /**
     * For each theme, the stored Uri is decoded and, if a bitmap results, it is copied into
     * internal storage when needsCopy holds and then set. A decode failure or any exception while
     * copying or setting falls back to the bundled default resource. The preferences are not
     * rewritten, so the stored string still names the Uri that was read.
     */
    private suspend fun restoreWallpapers() {
        val sp = getPreferences()
        val darkUriString = sp.getString("darkWallpaperURI", "")
        val sunUriString = sp.getString("sunWallpaperURI", "")
        val darkRestoredUri = Uri.parse(darkUriString)
        val sunRestoredUri = Uri.parse(sunUriString)
        val darkRestoredBitmap = decodeBitmap(darkRestoredUri)
        val lightRestoredBitmap = decodeBitmap(sunRestoredUri)

        if (darkRestoredBitmap != null) {
            try {
                val uri = if (needsCopy(darkRestoredUri)) saveBitmapInternally(darkRestoredBitmap, "darkWallpaper", false) else darkRestoredUri
                setDarkWallpaperUriAndBitmap(uri, darkRestoredBitmap)
            } catch (e: Exception) {
                val uri = ResourceUriHelper.uriForResource(darkDefaultResId, context)!!
                setDarkWallpaperUriAndBitmap(uri, decodeBitmap(uri))
            }
        } else {
            val uri = ResourceUriHelper.uriForResource(darkDefaultResId, context)!!
            setDarkWallpaperUriAndBitmap(uri, decodeBitmap(uri))
        }

        if (sunRestoredUri != null && lightRestoredBitmap != null) {
            try {
                val uri = if (needsCopy(sunRestoredUri)) saveBitmapInternally(lightRestoredBitmap, "lightWallpaper", false) else sunRestoredUri
                setLightWallpaperUriAndBitmap(uri, lightRestoredBitmap)
            } catch (e: Exception) {
                val uri = ResourceUriHelper.uriForResource(lightDefaultResId, context)!!
                setLightWallpaperUriAndBitmap(uri, decodeBitmap(uri))
            }
        } else {
            val uri = ResourceUriHelper.uriForResource(lightDefaultResId, context)!!
            setLightWallpaperUriAndBitmap(uri, decodeBitmap(uri))
        }
    }

    // a custom wallpaper that is not yet stored in the app's own folder has to be copied there
    private fun needsCopy(uri: Uri): Boolean = uri.isRemote && File(context.filesDir, "customWallpapers").absolutePath.let { dir ->
        if (!File(dir).exists()) File(dir).mkdirs()
        // A plain string prefix test of the encoded path against the absolute folder path; the
        // folder is created first as a side effect.
        !uri.encodedPath!!.startsWith(dir)
    }

    /**
     * Returns true only when uri.isRemote holds and a file exists at uri.path; once delete has
     * been called the result is true, whatever delete itself reported.
     */
    fun deleteCustomWallpaper(uri: Uri?): Boolean {
        if (uri == null) return false
        try {
            if (!uri.isRemote) return false
            val file = File(uri.path!!)
            if (!file.exists()) return false
            file.delete()
            return true
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * The preference is written only after the bitmap decodes and the listeners have run, so a Uri
     * that cannot be decoded leaves both the fields and the stored value unchanged.
     */
    suspend fun applyDarkWallpaperUri(uri: Uri?): Boolean {
        if (uri == null) return false
        val bitmap = decodeBitmap(uri)
        if (!setDarkWallpaperUriAndBitmap(uri, bitmap)) return false
        val uriString = uri.toString()
        getPreferences().edit().putString("darkWallpaperURI", uriString).apply()
        updateBlurViewBackground()
        return true
    }

    /**
     * Same steps as the dark variant, stored under the "sunWallpaperURI" key that
     * restoreWallpapers reads.
     */
    suspend fun applyLightWallpaperUri(uri: Uri?): Boolean {
        if (uri == null) return false
        val bitmap = decodeBitmap(uri)
        if (!setLightWallpaperUriAndBitmap(uri, bitmap)) return false
        val uriString = uri.toString()
        getPreferences().edit().putString("sunWallpaperURI", uriString).apply()
        updateBlurViewBackground()
        return true
    }

    /**
     * A failure to open the stream, parse the image or convert it yields null instead of an
     * exception; every caller treats null as "keep what is there".
     */
    private fun decodeBitmap(uri: Uri): Bitmap? {
        var customWallpaper: Drawable? = null
        try {
            customWallpaper = Drawable.createFromStream(context.contentResolver.openInputStream(uri), uri.toString())
        } catch (e: Exception) {
        }

        var iconBitmap: Bitmap? = null
        try {
            iconBitmap = customWallpaper!!.toBitmap()
        } catch (e: Exception) {
        }
        return iconBitmap
    }

    /**
     * For each preset key, resources named wallpaper_<key>_light and wallpaper_<key>_dark are
     * looked up; for key "mira1" these are wallpaper_mira1_light and wallpaper_mira1_dark. The
     * light Uri goes into thumbnailUri and the dark Uri into imageUri, and a preset missing either
     * resource is left out.
     */
    fun getPresetWallpapers(context: Context): ArrayList<WallpaperItem> {
        val items = ArrayList<WallpaperItem>()
        val presets = arrayListOf(
            WallpaperPreset("mira1", "Bondi Rock 1"),
            WallpaperPreset("mira2", "Bondi Rock 2"),
            WallpaperPreset("otto1", "Eindhoven 1"),
            WallpaperPreset("otto2", "Eindhoven 2"),
            WallpaperPreset("lumi1", "Laguna Beach"),
            WallpaperPreset("geometry7", "Geometry 7"),
            WallpaperPreset("geometry6", "Geometry 6"),
            WallpaperPreset("geometry5", "Geometry 5"),
            WallpaperPreset("geometry4", "Geometry 4"),
            WallpaperPreset("geometry3", "Geometry 3"),
            WallpaperPreset("geometry2", "Geometry 2"),
            WallpaperPreset("geometry1", "Geometry 1"),
            WallpaperPreset("extrude", "Extrude"),
            WallpaperPreset("translucent", "Translucent"),
            WallpaperPreset("concrete", "Concrete")
        )

        presets.forEach {
            val key = it.key
            val title = it.title
            val lightName = "wallpaper_${key}_light"
            val darkName = "wallpaper_${key}_dark"

            val lightUri = ResourceUriHelper.uriForName(context, lightName)
            val darkUri = ResourceUriHelper.uriForName(context, darkName)

            val item = if (lightUri != null && darkUri != null) {
                WallpaperItem(
                    id = key,
                    title = title,
                    thumbnailUri = lightUri,
                    imageUri = darkUri,
                    isSelected = false
                )
            } else null

            item?.let {
                // Selected only when both current Uris match this preset's pair, so a preset
                // applied to just one theme shows as unselected.
                item.isSelected = (item.imageUri == this.darkUri && item.thumbnailUri == this.lightUri)
                items.add(item)
            }
        }
        return items
    }

    /**
     * Scales by the larger ratio so the image covers the screen, then cuts a screen-sized window.
     * For a 1000x2000 bitmap on a 1080x2400 screen, scale is max(1.2, 1.08) = 1.2, giving
     * 1200x2400, and the window starts at x = 60. For 2000x1000, scale is 2.4, giving 4800x2400,
     * with x = 1860.
     */
    fun cropToScreen(bitmap: Bitmap, isCustom: Boolean): Bitmap {
        val bmWidth = bitmap.width
        val bmHeight = bitmap.height
        val scale = max(
            screenHeight.toFloat() / bmHeight,
            screenWidth.toFloat() / bmWidth
        )

        // Rounding up keeps both scaled sides at least as large as the screen, so the createBitmap
        // window below stays inside the scaled image.
        val scaled = Bitmap.createScaledBitmap(
            bitmap,
            ceil(bmWidth * scale).toInt(),
            ceil(bmHeight * scale).toInt(),
            true
        )
        // Images for which isCustom holds are centered vertically; the others keep their top edge
        // and lose only the bottom.
        val top = if (isCustom) abs(screenHeight - scaled.height) / 2 else 0
        val crop = Bitmap.createBitmap(
            scaled,
            abs(screenWidth - scaled.width) / 2,
            top,
            screenWidth,
            screenHeight,
            null,
            true
        )
        return crop
    }

    /**
     * Creates the "WallpaperModuleSP" preferences on first use and reuses the cached instance
     * afterwards.
     */
    fun getPreferences(): SharedPreferences {
        val preferences =
            this.preferences ?: context.getSharedPreferences("WallpaperModuleSP", Context.MODE_PRIVATE)
        preferences.also {
            this.preferences = it
        }
        return preferences
    }

    /**
     * The theme listener does nothing while the focus theme is on; otherwise each theme refresh
     * re-crops the matching wallpaper for the blur.
     */
    private fun init() {
        scope.launch {
            restoreWallpapers()
            updateBlurViewBackground()
        }
        val listener = object : ThemeRefreshListener {
            override fun onRefresh() {
                if (themeManager.evbetroThemeManager.isFocusThemeOn) return
                updateBlurViewBackground()
            }
        }
        themeManager.listeners.apply {
            remove(listener)
            add(listener)
        }
        // wait for the storage to be mounted before restoring the wallpapers again
        if ("unmounted" == Environment.getExternalStorageState())
            scope.launch {
                // Polls once a second and stops only when the state is exactly "mounted", then
                // restores both wallpapers again.
                while ("mounted" != Environment.getExternalStorageState()) {
                    delay(1000)
                }
                restoreWallpapers()
                updateBlurViewBackground()
            }
    }

    /**
     * Runs on the IO dispatcher and writes "<prefix>-<timestamp>.png" into customWallpapers at PNG
     * quality 100. With a millisecond timestamp, overwrite matters only when a file of that exact
     * name already exists. Any exception, including a null bitmap, makes the result null.
     */
    suspend fun saveBitmapInternally(
        bitmap: Bitmap?,
        prefix: String?,
        overwrite: Boolean
    ): Uri? {
        return withContext(Dispatchers.IO) {
            var uriFromFile: Uri?
            try {
                val storeDir = File(context.filesDir, "customWallpapers")
                if (!storeDir.exists()) {
                    storeDir.mkdirs()
                }
                val fileName: String = SimpleDateFormat(
                    "yyyy-MM-dd-HH:mm:ss.SSS"
                ).format(Date())
                val photoFile =
                    File(storeDir, "$prefix-$fileName.png")
                if (!photoFile.exists() || overwrite) {
                    FileOutputStream(photoFile).use { fileOutputStream ->
                        bitmap!!.compress(
                            Bitmap.CompressFormat.PNG,
                            100,
                            fileOutputStream
                        )
                    }
                }
                uriFromFile = Uri.fromFile(photoFile)
            } catch (e: Exception) {
                uriFromFile = null
            }
            uriFromFile
        }
    }

    /**
     * Decodes the image again from the theme's Uri rather than using the cached bitmap; nothing
     * happens when the Uri is null, decoding fails or setBitmap throws.
     */
    fun applyWallpaperToSystem(isDark: Boolean, isLockscreen: Boolean) {
        val uri = if (isDark) darkUri else lightUri

        if (uri != null) {
            try {
                val bitmap = decodeBitmap(uri)
                if (bitmap != null) {
                    val croppedBitmap = cropToScreen(bitmap, uri.isRemote)
                    WallpaperManager.getInstance(context).apply {
                        // The system flag is always set and the lock flag is added for the lock
                        // screen; no visible-crop hint is passed, and backup is disallowed.
                        setBitmap(croppedBitmap, null, false, WallpaperManager.FLAG_SYSTEM or if (isLockscreen) WallpaperManager.FLAG_LOCK else 0)
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * The previous custom dark file is deleted first, the new bitmap is saved under a fresh name,
     * and the resulting Uri is applied and stored like any other; a null save result makes the
     * apply step return false.
     */
    suspend fun setDarkWallpaperFromBitmap(bitmap: Bitmap?) {
        Log.v("RatioWallpaperManager", "setDarkWallpaperFromBitmap() called with: bitmap = [$bitmap]")
        deleteCustomWallpaper(darkUri)
        val saveBitmapInternally = saveBitmapInternally(bitmap, "darkWallpaper", true)
        applyDarkWallpaperUri(saveBitmapInternally)
    }

    /**
     * Same order as the dark variant, using the light Uri and the "lightWallpaper" prefix.
     */
    suspend fun setLightWallpaperFromBitmap(bitmap: Bitmap?) {
        Log.v("RatioWallpaperManager", "setLightWallpaperFromBitmap() called with: bitmap = [$bitmap]")
        deleteCustomWallpaper(lightUri)
        val saveBitmapInternally = saveBitmapInternally(bitmap, "lightWallpaper", true)
        applyLightWallpaperUri(saveBitmapInternally)
    }

    /**
     * Returns false and changes nothing when the bitmap is null, which is how callers learn that
     * decoding failed.
     */
    private suspend fun setDarkWallpaperUriAndBitmap(uri: Uri?, bitmap: Bitmap?): Boolean {
        if (bitmap == null) return false
        darkBitmap = bitmap
        darkUri = uri
        // Both fields are assigned before the listeners registered in bitmapCache run on the main
        // thread, so they see the new values.
        withContext(Dispatchers.Main) {
            bitmapCache.values.forEach { (it as? Runnable)?.run() }
        }
        return true
    }

    private suspend fun setLightWallpaperUriAndBitmap(uri: Uri?, bitmap: Bitmap?): Boolean {
        if (bitmap == null) return false
        lightBitmap = bitmap
        lightUri = uri
        withContext(Dispatchers.Main) {
            bitmapCache.values.forEach { (it as? Runnable)?.run() }
        }
        return true
    }

    /**
     * Picks the light pair when isSunThemeOn holds and the dark pair otherwise, and quietly stops
     * if either that bitmap or that Uri is still null.
     */
    private fun updateBlurViewBackground() {
        scope.launch {
            val sunThemeOn = themeManager.evbetroThemeManager.isSunThemeOn
            val source: Bitmap
            val uri: Uri
            if (sunThemeOn) {
                source = lightBitmap ?: return@launch
                uri = lightUri ?: return@launch
            } else {
                source = darkBitmap ?: return@launch
                uri = darkUri ?: return@launch
            }
            val bitmap = cropToScreen(source, uri.isRemote)

            val current = blurBitmap
            // sameAs compares size, config and pixels, so the blur is prepared again only when the
            // cropped image really differs; blurBitmap is updated only after prepareBlur succeeds,
            // so a failed attempt is tried again on the next refresh.
            if (current == null || !current.sameAs(bitmap)) {
                try {
                    BlurViewManager.getInstance().prepareBlur(context, bitmap)
                    blurBitmap = bitmap
                } catch (driverException: Exception) {
                    Log.e("RatioWallpaperManager", "setWallpaper: ", driverException)
                }
            }
        }
    }

}
