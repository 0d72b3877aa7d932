/*
 * A no-op text layout callback; its shared IGNORE instance is DefaultTextField's default
 * onTextLayout.
 */
package app.ui.textfield

import androidx.compose.ui.text.TextLayoutResult

class EmptyTextStyleLambda : (TextLayoutResult) -> Unit {
    override fun invoke(it: TextLayoutResult) {}
    companion object {
        val IGNORE = EmptyTextStyleLambda()
    }
}
