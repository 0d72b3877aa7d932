/*
 * Draws the icon resolved from a thread's platforms, except in the branch where changed and
 * composer.k() lead to composer.F() alone.
 */
package app.ui.threads

import app.model3.ThreadModel
import M.Composer
import androidx.compose.ui.Modifier
import app.widget.icon.IconSource
import app.ui.icons.IconView

class SheetItemContent(
  private val item: ThreadModel,
) : Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, changed: Int) {
    if ((changed and 0xb) == 2 && composer.k()) {
      composer.F()
    } else {
      val mod =
        androidx.compose.foundation.layout.g_2.g(Modifier, 16)
      // The cast throws unless the result is a non-null DrawableIcon, since no null check precedes
      // it.
      val icon = tj.s_2.V(item.platforms) as IconSource.DrawableIcon
      IconView.show(icon, "", mod, 0L, composer, 440, 8)
    }
  }
}
