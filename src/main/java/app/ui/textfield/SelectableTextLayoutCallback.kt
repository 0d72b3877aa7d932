package app.ui.textfield

import app.text.TextLayout

/**
 * Default onTextLayout for SelectableText. It ignores the layout.
 */
object SelectableTextLayoutCallback: Function1<TextLayout, Unit> {
    override fun invoke(it: TextLayout) {
    }
}
