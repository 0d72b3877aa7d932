package app.ui.textfield

import app.text.TextLayout

/**
 * Callback that ignores every TextLayout it receives.
 */
object NoOpLayoutCallback: Function1<TextLayout, Unit> {
    override fun invoke(it: TextLayout) {

    }
}
