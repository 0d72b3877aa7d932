package app.insets

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Base of the app's activities that lay out around the system bars.
 */
abstract class InsetsActivity : AppCompatActivity() {

    /** Whether the system navigation bar shows; [default] while the window has no insets yet. */
    fun isNavBarEnabled(default: Boolean): Boolean =
        ViewCompat.getRootWindowInsets(window.decorView)?.isVisible(WindowInsetsCompat.Type.navigationBars()) ?: default
}
