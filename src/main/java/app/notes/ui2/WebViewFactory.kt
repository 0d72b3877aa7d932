/*
 * Builds the editor WebView as a (Context) -> WebView factory: it fills its parent, has JavaScript
 * enabled and a transparent background, and registers a ScriptBridge as JSBridge. It then loads
 * the bundled notes page and stores the view in webViewRef, so code holding that state can reach
 * it.
 */
package app.notes.ui2

import android.content.Context
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import webjs.ScriptBridge

class WebViewFactory(
    private val onMessage: (String) -> Unit,
    private val onPageLoaded: () -> Unit,
    private val scope: CoroutineScope,
    private val state: c0.s_2,
    private val webViewRef: MutableState<WebView?>
) : (Context) -> WebView {
    override fun invoke(context: Context): WebView {
        return WebView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            isVerticalScrollBarEnabled = true
            isHorizontalScrollBarEnabled = false
            webChromeClient = WebChromeClient()
            webViewClient = WebViewClient()
            settings.javaScriptEnabled = true
            setBackgroundColor(android.graphics.Color.TRANSPARENT)
            // The kind 0 callback runs onPageLoaded and, when it receives "true", starts
            // EditorCoroutine with state in scope.
            val callback = JsBridgeCallback(
                kind = 0,
                callback = onPageLoaded,
                target = scope,
                session = state
            )
            // The interface is added before loadUrl so the page can reach JSBridge from its first
            // load.
            addJavascriptInterface(ScriptBridge(onMessage, callback), "JSBridge")
            loadUrl("file:///android_asset/notesWebview/index.html")
            webViewRef.value = this
        }
    }
}
