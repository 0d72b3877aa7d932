/*
 * Watches each global layout pass of a view and writes Opened or Closed into a shared Compose
 * state, judged by how much of the root view lies below the visible window frame.
 */
package app.fenrolix

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.runtime.MutableState
import com.evbetro.kotlintree.ui.conversationmanagetags.ConversationTagSheet

/**
 * Marks the keyboard as opened when it covers more than 15% of the root view's height.
 */
class KeyboardVisibilityListener(
    private val view: View,
    private val keyboardState: MutableState<ConversationTagSheet.SheetState>
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val rect = Rect()
        view.getWindowVisibleDisplayFrame(rect)
        val rootHeight = view.rootView.height
        // For example, with a root height of 2000 and rect.bottom at 1600, 400 exceeds 300, so the
        // state becomes Opened.
        val isVisible = rootHeight - rect.bottom > rootHeight * 0.15
        keyboardState.value =
            if (isVisible) ConversationTagSheet.SheetState.Opened
            else ConversationTagSheet.SheetState.Closed
    }
}
