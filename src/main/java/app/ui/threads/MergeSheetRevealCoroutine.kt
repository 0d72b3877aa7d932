package app.ui.threads

import M.MutableState
import app.news.NewsSourceUi

// Shrinks the gap, slides the icons, then flags both states after a short pause.
suspend fun revealMergeSheet(
  offsetAnimatable: x.b_2<d0.c_2, x.p_2>,
  easing: x.v_2,
  spacingState: MutableState<O0.g_2>,
  revealState: MutableState<Boolean>,
  doneState: MutableState<Boolean>,
) {
  val durationMillis = 1000
  spacingState.value = O0.g_2(4)
  // The target is packed from 62 and 0 and animated for 1000 ms. Both flags change only after
  // every earlier call returns.
  val packedOffset = NewsSourceUi.packFloats(62F, 0F)
  val targetOffset = d0.c_2(packedOffset)
  val animationSpec = x.m_2.d(durationMillis, 0, easing, 2)
  x.b_2.c(offsetAnimatable, targetOffset, animationSpec, null, 12)
  Zk.S_2.a(400L)
  revealState.value = true
  doneState.value = true
}
