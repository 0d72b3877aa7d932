/*
 * Forwards each new underline style to the text binder for the captured text widget.
 */
package app.bindings2

import model.LineStyle
import widgets.TextWidget

internal class UnderlineBinder(private val binder: TextBinder, private val target: TextWidget
) : (LineStyle) -> Unit {
    override fun invoke(underline: LineStyle) {
        binder.applyUnderline(target, underline)
    }
}
