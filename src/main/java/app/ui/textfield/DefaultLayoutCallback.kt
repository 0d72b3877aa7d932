/*
 * Layout callback that ignores its TextLayoutResult; Text uses it as the default.
 */
package app.ui.textfield

import androidx.compose.ui.text.TextLayoutResult

object DefaultLayoutCallback: Function1<TextLayoutResult, Unit> {
    override fun invoke(it: TextLayoutResult) {
    }
}
