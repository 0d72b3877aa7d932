/*
 * A no-op text layout callback; its shared IGNORE instance is BasicTextField's default
 * onTextLayout.
 */
package app.ui.textfield

import androidx.compose.ui.text.TextLayoutResult

class EmptyResultLambda : (TextLayoutResult) -> Unit {
    override fun invoke(it: TextLayoutResult) {}
    companion object {
        val IGNORE = EmptyResultLambda()
    }
}
