/*
 * Loading-state callback for one half of the wallpaper chooser. isDark picks the dark or the light
 * pair of views, and each call shows either that pair's spinner or its label, never both.
 */
package com.daldatia.ui.main.widgets.wallpaperchooser

import android.view.View

internal class LightLoadingAnimationCallback(
    private val chooserView: RatioWallpaperChooserView,
    private val isDark: Boolean,
) : (Boolean) -> Unit {
    override fun invoke(isLoading: Boolean) {
        // Shows the progress indicator in place of the label while loading
        if (isDark) {
            // GONE rather than INVISIBLE means the hidden view takes no layout space.
            chooserView.binding.innerBinding.wpLoadingDark.visibility =
                if (isLoading) View.VISIBLE else View.GONE
            chooserView.binding.innerBinding.wpLabelDark.visibility =
                if (!isLoading) View.VISIBLE else View.GONE
        } else {
            chooserView.binding.innerBinding.wpLoadingLight.visibility =
                if (isLoading) View.VISIBLE else View.GONE
            chooserView.binding.innerBinding.wpLabelLight.visibility =
                if (!isLoading) View.VISIBLE else View.GONE
        }
    }
}
