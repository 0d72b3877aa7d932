/*
 * Handles window insets for the widget selector sheet: it first passes them to the shared
 * InsetsDispatcher, then sets the selector wrapper's bottom padding from a bottom inset value read
 * out of them.
 */
package app.widget.selector

import android.view.View
import android.view.ViewGroup

import androidx.core.view.B_2
import androidx.core.view.v0_2

import com.evbetro.root.ui.widgetselector.WidgetSelectorBottomSheet

import app.insets.InsetsDispatcher

class WidgetInsetsListener(private val fragment: WidgetSelectorBottomSheet) : B_2 {
    override fun a(v: View, insets: v0_2): v0_2 {

        InsetsDispatcher.getInstance().dispatchApplyWindowInsets(v, insets)
        val bottomUiInsetPx = insets.a.f(8).d
        val selectorWrapper = fragment.binding.selectorWrapper
        val searchWrapper = fragment.binding.searchWrapper
        // Pad the selector by the bottom inset, less the search field's bottom margin
        selectorWrapper.setPadding(
            selectorWrapper.paddingLeft,
            selectorWrapper.paddingTop,
            selectorWrapper.paddingRight,
            bottomUiInsetPx - ((searchWrapper.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0),
        )
        // Returns the insets unchanged, so they are not consumed here.
        return insets
    }
}
