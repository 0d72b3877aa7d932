package com.daldatia

import android.view.View
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.theme.ThemeableActivity

/**
 * Base of the launcher's home activity: a themed activity that draws behind the system bars and
 * can hide them.
 */
abstract class BaseActivity : ThemeableActivity() {

    /** The view that holds the activity's content. */
    abstract fun contentRoot(): View

    /** Hides the system bars while immersive; a swipe from an edge shows them for a while. */
    fun setImmersiveMode(immersive: Boolean) {
        val controller = WindowCompat.getInsetsController(window, contentRoot())
        if (immersive) {
            controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            controller.hide(WindowInsetsCompat.Type.systemBars())
        } else {
            controller.show(WindowInsetsCompat.Type.systemBars())
        }
    }
}
