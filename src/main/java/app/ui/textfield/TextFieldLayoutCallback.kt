package app.ui.textfield

import app.text.TextLayout

/**
 * Default onTextLayout for TextField. It does nothing with the layout.
 */
object TextFieldLayoutCallback : Function1<TextLayout, Unit> {
    override fun invoke(it: TextLayout) {

    }
}
