/*
 * Layout callback whose invoke ignores the TextLayoutResult and does nothing.
 */
package app.ui.textfield

import androidx.compose.ui.text.TextLayoutResult

object NoOpLayoutCallback: Function1<TextLayoutResult, Unit> {
    override fun invoke(it: TextLayoutResult) {

    }
}
