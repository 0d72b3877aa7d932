/*
 * Empty layout callback; SelectableText uses it as its default onTextLayout.
 */
package app.ui.textfield

import androidx.compose.ui.text.TextLayoutResult

object SelectableTextLayoutCallback: Function1<TextLayoutResult, Unit> {
    override fun invoke(it: TextLayoutResult) {
    }
}
