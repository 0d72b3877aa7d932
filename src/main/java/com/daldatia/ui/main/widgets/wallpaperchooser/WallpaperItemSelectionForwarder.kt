/*
 * Passes list selections to the chooser's current listener, which is read on each call; selections
 * are dropped while it is null.
 */
package com.daldatia.ui.main.widgets.wallpaperchooser

import app.wallpaper.WallpaperItem

internal class WallpaperItemSelectionForwarder(
    private val chooserView: RatioWallpaperChooserView,
) : RatioWallpaperListView.OnWallpaperSelectedListener {
    override fun onItemSelected(item: WallpaperItem) {
        chooserView.listener?.onItemSelected(item)
    }
}
