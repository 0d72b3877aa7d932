/*
 * A wallpaper view that always draws its background and gives the base class whatever bitmap the
 * holder currently has, which may be null.
 */
package com.evbetro.uicomponents.wallpaper

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import wallpaperbase.BaseWallpaperView

class WallpaperView(context: Context, attrs: AttributeSet?) : BaseWallpaperView(context, attrs) {
    override fun shouldDrawBackground(): Boolean {
        return true
    }

    override fun createBitmap(): Bitmap? {
        return bitmapHolder.bitmap
    }
}
