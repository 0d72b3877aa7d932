/*
 * A reusable no-op text layout callback whose IGNORE is the shared instance.
 */
package app.ui.textfield

import androidx.compose.ui.text.TextLayoutResult

class EmptyLabelLambda : (TextLayoutResult) -> Unit {
    override fun invoke(it: TextLayoutResult) {}
    companion object {
        val IGNORE = EmptyLabelLambda()
    }
}
