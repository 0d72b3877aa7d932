/*
 * Tells the page in the editor WebView whether the keyboard is shown, through an isImeVisible
 * window event; nothing happens while webViewRef is null.
 */
package app.notes.ui2

import android.webkit.WebView
import androidx.compose.runtime.MutableState
import inset.container.InsetState
import webjs.executeCommand

suspend fun ImeVisibilityDispatcher(
    imeState: InsetState,
    webViewRef: MutableState<WebView?>
) {
    webViewRef.value?.let { webview ->
        val isImeVisible = imeState.isImeVisible
        // The value sits inside quotes, so the page reads event.detail as a string.
        webview.executeCommand(
            """
        window.dispatchEvent(new CustomEvent('isImeVisible', {detail: "$isImeVisible"}));
    """.trimIndent()
        )
    }
}
