package app.ui.textfield

import app.text.TextLayout

/**
 * Default onTextLayout for Text. It ignores the layout it receives.
 */
object DefaultLayoutCallback: Function1<TextLayout, Unit> {
    override fun invoke(it: TextLayout) {
    }
}
