/*
 * Keeps the rename sheet's content above the on-screen keyboard. Each insets pass is first
 * forwarded to InsetsDispatcher, and then the root's bottom padding is set to the IME bottom inset
 * minus the root's own bottom margin. The insets are returned as received, not consumed.
 */
package app.hilt.fragment

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.insets.InsetsDispatcher

internal class InsetsPaddingListener(
    private val fragment: RenameWidgetBottomSheet,
) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsetsCompat,
    ): WindowInsetsCompat {
        val bottomSheetFragment = fragment
        InsetsDispatcher.getInstance().dispatchApplyWindowInsets(view, insets)
        val bottomInset = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
        val binding = bottomSheetFragment.binding
        // The binding is null once onDestroy has run, and then only the dispatch above happens.
        if (binding != null) {
            val root = binding.root
            if (root != null) {
                val lp = root.layoutParams
                val mlp = if (lp is ViewGroup.MarginLayoutParams) lp else null
                // With non-margin layout params the margin counts as 0. For example, a 600 px
                // keyboard and a 40 px margin give 560 px of padding.
                val bottomMargin = mlp?.bottomMargin ?: 0
                root.setPadding(
                    root.paddingLeft,
                    root.paddingTop,
                    root.paddingRight,
                    bottomInset - bottomMargin,
                )
            }
        }
        return insets
    }
}
