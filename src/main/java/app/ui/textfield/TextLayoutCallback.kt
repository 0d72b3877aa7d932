package app.ui.textfield

import app.text.TextLayout

/**
 * Default onTextLayout for TextLayout. It discards the layout.
 */
object TextLayoutCallback: Function1<TextLayout, Unit> {
    override fun invoke(it: TextLayout) {
    }
}
