/*
 * A change callback that ignores its argument and re-applies the tabs title style to the captured
 * widget through the owning binder and resolver.
 */
package app.bindings2

import expressions.ExpressionResolver
import model.TabsDiv
import widgets.TabsWidget

internal class StyleApplier(private val owner: TabsBinder, private val host: TabsWidget, private val spec: TabsDiv.TitleStyle, private val resolver: ExpressionResolver
) : (Any?) -> Unit {
    override operator fun invoke(anonymousParameter0: Any?) {
        owner.applyTitleStyle(host, spec, resolver)
    }
}
