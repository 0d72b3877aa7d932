/*
 * Sends two custom events to the page in the held WebView, switchContent with the note text and
 * then hint; while the holder is null nothing is sent.
 */
package app.notes.ui2

import android.webkit.WebView
import androidx.compose.runtime.MutableState
import app.webjs.executeCommand

suspend fun EditorScriptCoroutine(switchContent: String, hintText: String,
                                  webViewHolder: MutableState<WebView?>) {
    // Backslashes are escaped so the text stays a valid JS string literal.
    val content = switchContent.replace("\\", "\\\\").replace("\"", "'").replace("\n", "")
    val js = """
        window.dispatchEvent(new CustomEvent('switchContent', {detail: "$content"}));
    """.trimIndent()
    webViewHolder.value?.executeCommand(js)

    // The hint keeps double quotes by escaping them, and its newlines are left in.
    val hint = hintText.replace("\\", "\\\\").replace("\"", "\\\"")
    val hintJs = """
        window.dispatchEvent(new CustomEvent('hint', {detail: "$hint"}));
    """.trimIndent()
    webViewHolder.value?.executeCommand(hintJs)
}
