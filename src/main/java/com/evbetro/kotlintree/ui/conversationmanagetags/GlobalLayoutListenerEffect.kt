/*
 * Body for a Compose DisposableEffect: each run builds a new KeyboardVisibilityListener over the
 * view and tagState, registers it as a global layout listener on the view's tree observer, and
 * returns a ListenerDisposable holding that view and listener.
 */
package com.evbetro.kotlintree.ui.conversationmanagetags

import android.view.View
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import app.fenrolix.KeyboardVisibilityListener
import fenrolix.ListenerDisposable

class GlobalLayoutListenerEffect(
    private val view: View,
    private val tagState: MutableState<ConversationTagSheet.SheetState>,
) : Function1<DisposableEffectScope, DisposableEffectResult> {

    override fun invoke(effectScope: DisposableEffectScope): DisposableEffectResult {
        val listener = KeyboardVisibilityListener(view, tagState)
        view.viewTreeObserver.addOnGlobalLayoutListener(listener)
        return ListenerDisposable(view, listener)
    }
}
