/*
 * Exposes two JavaScript-callable methods that forward their string argument unchanged to the
 * matching callbacks supplied at construction.
 */
package webjs

import android.webkit.JavascriptInterface

class ScriptBridge(
    private val onContentChanged: (String) -> Unit,
    private val onDeleteRequest: (String) -> Unit
) {
    @JavascriptInterface
    fun contentChanged(message: String) {
        onContentChanged(message)
    }

    @JavascriptInterface
    fun deleteRequest(isImeVisible: String) {
        onDeleteRequest(isImeVisible)
    }

    companion object
}
