/*
 * Registers a KeyboardLayoutListener on the view's global layout events when the Compose effect
 * starts, sharing the sheet visibility state with it. It returns a ViewTreeListenerDisposable
 * holding the same view and listener for disposal. The scope argument is unused.
 */
package com.evbetro.tree.presentation.managetags

import app.managetags.KeyboardLayoutListener
import app.managetags.ViewTreeListenerDisposable
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import android.view.View

class GlobalLayoutListenerEffect(
    private val view: View,
    private val visible: MutableState<TagsBottomSheetFragment.SheetState>
) :
    (DisposableEffectScope) -> ViewTreeListenerDisposable {
    override fun invoke(
        scope: DisposableEffectScope
    ): ViewTreeListenerDisposable {
        val listener = KeyboardLayoutListener(
            view,
            visible
        )

        view.viewTreeObserver.addOnGlobalLayoutListener(listener)

        return ViewTreeListenerDisposable(view, listener)
    }
}
