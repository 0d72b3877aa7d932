/*
 * Chooser listener that is installed when the chooser is attached. onWallpaperChanged and
 * onItemSelected read the chooser's manager at call time and return if it is null. A wallpaper
 * change stores a result listener in the manager and then starts a system image pick from the
 * hosting activity. An item selection launches the wallpaper-setting work in the manager's scope.
 */
package com.daldatia.ui.main.widgets.wallpaperchooser

import ads.preloadAds
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.provider.MediaStore
import android.widget.Toast
import androidx.activity.ComponentActivity
import kotlinx.coroutines.launch
import app.wallpaper.CustomWallpaperResultListener
import app.wallpaper.SetWallpaperFromItemContinuation
import app.wallpaper.WallpaperItem

internal class WallpaperChooserCallbacks(
    private val chooserView: RatioWallpaperChooserView,
) : RatioWallpaperChooserView.WallpaperChooserListener {
    override fun onWallpaperChanged(isDark: Boolean) {
        val manager = chooserView.ratioWallpaperManager ?: return
        var context: Context = chooserView.context
        var activity: ComponentActivity? = null
        // Walks the wrapper chain up to the hosting activity, if any
        while (context is ContextWrapper) {
            if (context is ComponentActivity) {
                activity = context
                break
            }
            context = context.baseContext
        }
        val wallpaperPicker = Intent(
            Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        )

        // Stored before the picker starts; isDark decides which half's loading views the callback
        // drives.
        manager.wallpaperState =
            CustomWallpaperResultListener(LightLoadingAnimationCallback(chooserView, isDark), manager, isDark)
        // resolveActivity checks that some installed app handles the pick intent before it is
        // started.
        if (activity?.packageManager?.resolveActivity(wallpaperPicker, 0) != null) {
            preloadAds()
            activity?.startActivityForResult(wallpaperPicker, 153)
        } else {
            Toast.makeText(activity, "No app found that can handle this", Toast.LENGTH_LONG).show()
        }
    }

    override fun onDarkPickRequested() {
        chooserView.showWallpaperDialog(isDark = false)
    }

    override fun onLightPickRequested() {
        chooserView.showWallpaperDialog(isDark = true)
    }

    /**
     * Launched in the manager's scope; nothing happens while the chooser is detached and its
     * manager is null.
     */
    override fun onItemSelected(item: WallpaperItem) {
        chooserView.ratioWallpaperManager
            ?.let { manager ->
                manager.scope.launch(block = SetWallpaperFromItemContinuation(manager, item))
            }
    }
}
