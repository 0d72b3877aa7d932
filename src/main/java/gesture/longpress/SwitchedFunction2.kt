package gesture.longpress

import androidx.compose.runtime.Composer
import app.ui.textfield.TextFieldKt
import app.theme2.AppThemeKt

/**
 * Dispatches on id2. With 0 it turns p2 into a Long and checks it through J.Q_2.a. Any other value
 * makes it act as a composable body, with p1 as the Composer and p2 as the change flags, and it
 * draws a TextField showing function0 as a String with the theme's text color passed in.
 */
class SwitchedFunction2(private val function0: Any?, private val id2: Int) : Function2<Any?, Any?, Any?> {
    override operator fun invoke(p1: Any?, p2: Any?): Any? = when (this.id2) {
        0 -> {
            val value = (p2 as Number).toLong()
            // The value itself is returned only when the check passes, and otherwise the result is
            // null.
            if (J.Q_2.a(this.function0 as J.P_2, value)) value else null
        }

        else -> {
            val composer = p1 as Composer
            val changed = (p2 as Number).toInt()

            // Skip recomposition when nothing changed.
            if ((changed and 11) != 2 || !composer.skipping) {
                TextFieldKt.TextField(0, 0, 0, 1017, AppThemeKt.appTheme(composer).colors.text, null, null, null, null,
                    composer, null, this.function0 as String, false
                )
            }
            else composer.skipToGroupEnd()
            Unit
        }
    }
}
