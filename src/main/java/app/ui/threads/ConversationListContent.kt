/*
 * Builds a row node by hand: the gap is taken from sizeState, the node is created or reused, its
 * measure policy, layout direction and density are set, and then each thread in items adds an icon
 * when its platforms resolve to one.
 */
package app.ui.threads

import C.u0_2
import H.y_2
import Ih.L0_2
import M.Composer
import M.K0_2
import M.e1_2
import M.j1_2
import androidx.compose.ui.Modifier
import app.model3.ThreadModel
import app.ui.icons.IconView
import app.compose.content.x_2
import t0.e_2

// Row of platform icons, spaced by the animated gap.
class ConversationListContent(
  private val sizeState: e1_2<O0.g_2>,
  private val items: List<ThreadModel>,
) : Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, changed: Int) {
    // When the masked changed bits equal 2 and composer.k() is true, only composer.F() runs and
    // nothing below executes.
    if ((changed and 0xb) == 2 && composer.k()) {
      composer.F()
    } else {
      val mod1 =
        androidx.compose.foundation.layout.f_2.j(Modifier, 0F, 8.0F, 0F, 0F, 13)
      val align1 = C.e_2.a
      composer.w(693286680)
      val rowMeasurePolicy =
        u0_2.a(C.e_2.g(sizeState.value.c), Y.a_2.a_3.j, composer)
      composer.w(-1323940314)
      val density =
        composer.G()
      val layoutDirection =
        composer.o()
      val factory =
        e_2.a_2.b_5
      val updateElement =
        x_2.c(mod1)
      if (composer.l() !is M.c_2) {
        Bh.b_2.m()
      }
      composer.C()
      if (composer.g()) {
        composer.m(factory)
      } else {
        composer.p()
      }
      j1_2.a(e_2.a_2.f_4, composer, rowMeasurePolicy)
      j1_2.a(e_2.a_2.e_4, composer, layoutDirection)
      val layoutResult = e_2.a_2.i
      if (composer.g() || composer.x() != density) {
        L0_2.b(density, composer, density, layoutResult)
      }
      y_2.c(0, updateElement, K0_2(composer), composer, 2058660585)
      composer.w(-1414568020)
      val mod2 = items
      val i = mod2.size
      var j = 0
      // j advances in both branches, so a thread whose platforms give no icon is skipped instead
      // of stalling the loop.
      while (j < i) {
        val item = mod2[j]
        val mod3 =
          androidx.compose.foundation.layout.g_2.g(Modifier, 16)
        val icon = tj.s_2.X(item.platforms)
        if (icon == null) {
          j++
        } else {
          IconView.show(icon, "", mod3, 0L, composer, 440, 8)
          j++
        }
      }
      composer.J()
      composer.J()
      composer.r()
      composer.J()
      composer.J()
    }
  }
}
