/*
 * Draws the news drawable with an empty description and the current theme's icon color, through a
 * modifier built from 46; scope and changed go unread.
 */
package app.ui.threads

import K.H0_2
import M.Composer
import androidx.compose.ui.Modifier
import app.theme2.AppTheme
import w.J_2

object AnimatedIconContent : Function3<J_2, Composer, Int, Unit> {
  override fun invoke(scope: J_2, composer: Composer, changed: Int) {
    val mod = androidx.compose.foundation.layout.g_2.g(Modifier, 46)
    H0_2.a(
      x0.b_2.a(composer, R.drawable.news),
      "",
      mod,
      AppTheme.current(composer).colors.iconColor(),
      composer,
      440,
      0,
    )
  }
}
