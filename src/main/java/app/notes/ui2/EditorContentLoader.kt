/*
 * Applies the given theme mode to the editor WebView, and does nothing while webViewRef is still
 * null.
 */
package app.notes.ui2

import android.webkit.WebView
import androidx.compose.runtime.MutableState
import app.theme2.ThemeMode
import webjs.setTheme

suspend fun EditorContentLoader(
    editorState: ThemeMode,
    webViewRef: MutableState<WebView?>
) {
    webViewRef.value?.let { webview ->
        webview.setTheme(editorState)
    }
}
