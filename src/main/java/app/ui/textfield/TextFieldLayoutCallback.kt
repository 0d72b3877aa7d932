/*
 * Empty layout callback; TextField uses it as its default onTextLayout.
 */
package app.ui.textfield

import androidx.compose.ui.text.TextLayoutResult

object TextFieldLayoutCallback : Function1<TextLayoutResult, Unit> {
    override fun invoke(it: TextLayoutResult) {

    }
}
