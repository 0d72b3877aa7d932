package com.daldatia.ui.main.customviews

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.util.AttributeSet
import android.view.View

/**
 * Lies behind the pages. In focus mode it covers the wallpaper with a plain colour: the sun
 * colour in light mode, the dark colour in night mode.
 */
class WallpaperView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private var sunFocusModeColor = Color.WHITE
    private var darkFocusModeColor = Color.BLACK

    var focusMode: Boolean = false
        set(value) {
            field = value
            update()
        }

    fun setSunFocusModeColor(color: Int) {
        sunFocusModeColor = color
        update()
    }

    fun setDarkFocusModeColor(color: Int) {
        darkFocusModeColor = color
        update()
    }

    private fun update() {
        val night = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
        setBackgroundColor(
            when {
                !focusMode -> Color.TRANSPARENT
                night -> darkFocusModeColor
                else -> sunFocusModeColor
            }
        )
    }
}
