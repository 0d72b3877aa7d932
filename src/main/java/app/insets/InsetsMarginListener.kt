package app.insets

import android.view.View
import android.widget.FrameLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/**
 * An [OnApplyWindowInsetsListener] that applies the system bar insets as margins of the view. The top inset is only
 * applied when [applyTop] is set.
 */
class InsetsMarginListener(private val applyTop: Boolean) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val systemInsets = windowInsets.getInsets(
            WindowInsetsCompat.Type.systemBars()
        )
        // The view must sit in a FrameLayout. Any other layout params type throws
        // ClassCastException.
        val layoutParams = view.layoutParams as FrameLayout.LayoutParams

        layoutParams.leftMargin = systemInsets.left
        layoutParams.bottomMargin = systemInsets.bottom
        layoutParams.rightMargin = systemInsets.right
        if (applyTop) {
            layoutParams.topMargin = systemInsets.top
        }
        // Assigning layoutParams again makes the view lay out with the new margins.
        view.layoutParams = layoutParams
        // CONSUMED stops these insets from reaching children, because the margins already account
        // for them.
        return WindowInsetsCompat.CONSUMED
    }
}
