/*
 * Copies the top size of the requested inset type into the top view's top padding and its bottom
 * size into the bottom view's bottom padding. All other paddings are kept.
 */
package flow.combine

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

class PaddingInsetsListener(
    private val topView: View,
    private val bottomView: View
) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = windowInsets.getInsets(135)
        topView.setPadding(
            topView.paddingLeft,
            bars.top,
            topView.paddingRight,
            topView.paddingBottom
        )
        bottomView.setPadding(
            bottomView.paddingLeft,
            bottomView.paddingTop,
            bottomView.paddingRight,
            bars.bottom
        )
        // Returning CONSUMED leaves no insets for views further down the hierarchy.
        return WindowInsetsCompat.CONSUMED
    }
}
