package app.compat

import app.locals.layoutLocalOf
import app.modifierlocal.ProvidedLayoutLocal

object DefaultPaddingHolder {
    val defaultPadding: ProvidedLayoutLocal<LayoutInsets> = layoutLocalOf(DefaultPaddingFactory)

    /**
     * Supplies zero insets on all four sides as the default value.
     */
    object DefaultPaddingFactory : () -> Any {
        override fun invoke(): Any = FixedLayoutInsets(0, 0, 0, 0)
    }
}
