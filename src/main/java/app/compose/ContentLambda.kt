/*
 * Composable body that renders one WidgetEntity through WidgetContentRenderer, with the modifier
 * TextValueUtils.tapGestureModifier builds from the click action and the current Android context.
 */
package app.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.platform.LocalContext
import app.actions.ClickAction
import app.text.TextValueUtils
import app.widget.model2.WidgetEntity
import app.widgets.WidgetContentRenderer
import kotlin.jvm.internal.Lambda

class ContentLambda(
    clickAction: ClickAction,
    val item: WidgetEntity,
) : Lambda<Unit>(2),
    Function2<Composer, Int, Unit> {
    /**
     * ClickAction is stored as a plain () -> Unit, so it must be such a function.
     */
    val content: () -> Unit = clickAction

    @OptIn(InternalComposeApi::class)
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The context is read on every run that is not skipped, so the modifier always uses
            // the current LocalContext.
            val context = composer.consume(LocalContext)
            val gestureModifier = TextValueUtils.tapGestureModifier(context, content)
            WidgetContentRenderer.render(item, gestureModifier, false, true, false, null, null, null, composer, 3080, 244)
        }
    }
}
