/*
 * A restart or content lambda whose kind selects the behavior. Kind 0 reruns
 * PermissionAndUiHelper.showWrappedContent with the stored item, modifier and click action. Any
 * other kind provides four composition values and renders ThemedContent. The untyped fields are
 * cast according to kind, so they must match the kind chosen at construction.
 */
package app.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.actions.ClickAction
import app.theme2.ThemeConfig
import app.theme2.ThemeState
import app.theme2.ThemedContent
import app.timing.ContentColorDefaults
import app.timing.MillisDefaults
import app.timing.ThemeConfigDefaults
import app.timing.ThemeStateDefaults
import app.widget.model2.WidgetEntity
import kotlin.jvm.internal.Lambda

class WrappedLambda(
    val first: Any?,
    val second: Any?,
    val function: Function<*>,
    val flags: Int,
    val kind: Int,
) : Lambda<Unit>(2),
    Function2<Composer, Int, Unit> {
    @OptIn(InternalComposeApi::class)
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // Fields that do not match the kind fail with ClassCastException when invoked, not when
        // the lambda is built.
        when (kind) {
            0 -> {
                // Restarts showWrappedContent with the stored arguments.
                val restartFlags = this.flags or 1
                val item = first as WidgetEntity
                val clickAction = function as ClickAction
                PermissionAndUiHelper.showWrappedContent(item, second as Modifier, clickAction, composer, restartFlags)
            }

            else -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The four provided values are built on every run that is not skipped, so the
                    // content color and the state value are read fresh each time.
                    val values = arrayOfNulls<ProvidedValue<*>>(4)
                    values[0] = MillisDefaults.millis provides e0.B_2.g
                    values[1] = ThemeConfigDefaults.config provides (first as ThemeConfig)
                    values[2] = ContentColorDefaults.color provides (composer.consume(K.v_2.a_6) as K.u_2).c()
                    // second must be a State holding a ThemeState; its current value is provided,
                    // not the State itself.
                    values[3] = ThemeStateDefaults.state provides ((second as State<*>).value as ThemeState)
                    val flags = this.flags
                    val content = function as U.a_2
                    M.v_2.b(values, U.b_2.b(composer, 2110350952, ThemedContent(content, flags)), composer, 56)
                }
            }
        }
    }
}
