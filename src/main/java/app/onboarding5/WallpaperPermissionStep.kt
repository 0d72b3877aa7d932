/*
 * Once permission is granted, saves the wallpaper bitmap through the app's wallpaper service on
 * the IO dispatcher, logs the returned URI, stores its string form in the onboarding shared
 * preferences and shows it in the wallpaper preview. The save has to finish before the preference
 * write and the preview update, because both of them use the URI it returns.
 */
package app.onboarding5

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import app.bindings2.getAppComponent
import app.log.Logger
import app.onboarding.prefs.OnboardingPrefs
import com.daldatia.ui.onboarding.setup.OnboardingSetupFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class WallpaperPermissionStep(
    private val setupFragment: OnboardingSetupFragment,
    private val wallpaper: Bitmap,
) {
    suspend fun onPermissionGranted() {
        val context = setupFragment.requireContext()
        val wallpaperService = getAppComponent(context).wallpaperService()
        val uri: Uri? = withContext(Dispatchers.IO) {
            wallpaperService.saveBitmap(wallpaper)
        }
        Logger.log("onKeepExistingWallpaper: uri=$uri")

        val context2 = setupFragment.requireContext()
        val prefs = context2.getSharedPreferences(OnboardingPrefs.PREFS_NAME, Context.MODE_PRIVATE)
        prefs.edit().putString(OnboardingPrefs.WALLPAPER_URI_KEY, uri.toString()).apply()
        setupFragment.binding.wallpaperPreview.setImageURI(uri)
    }
}
