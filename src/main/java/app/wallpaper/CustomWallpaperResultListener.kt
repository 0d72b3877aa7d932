package app.wallpaper

import android.content.Intent
import android.preference.PreferenceManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Listener for handling custom wallpaper picker results.
 *
 * When a picked image arrives, the callback is invoked with `installing = true`; once the
 * wallpaper has been set (or picking failed) it is invoked with `installing = false`.
 *
 * @param callback Receives a boolean indicating whether an install operation is in-progress.
 * @param manager The [RatioWallpaperManager] used to apply wallpapers.
 * @param isDark `true` if the custom wallpaper is for dark mode, `false` for light mode.
 */
class CustomWallpaperResultListener(
    private val callback: (installing: Boolean) -> Unit,
    private val manager: RatioWallpaperManager,
    private val isDark: Boolean
) : PreferenceManager.OnActivityResultListener {
    /**
     * Request and result codes are not checked; any result whose Intent carries a data Uri is
     * handled and reported as consumed.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        if (data != null) {
            try {
                data.data?.let { uri ->
                    callback.invoke(true)
                    manager.scope.launch {
                        if (isDark) {
                            manager.applyDarkWallpaperUri(uri)
                        } else {
                            manager.applyLightWallpaperUri(uri)
                        }
                        // The completion callback is switched to the main dispatcher, whatever
                        // dispatcher manager.scope runs on.
                        withContext(Dispatchers.Main) {
                            callback.invoke(false)
                        }
                    }
                    // Returns from onActivityResult before the launched work finishes.
                    return true
                }
            } catch (e: Exception) {
                // Only failures before the launch reach here, not exceptions thrown inside the
                // coroutine.
                callback.invoke(false)
            }
        }
        // With no Intent or no Uri, the callback is never invoked.
        return false
    }
}
