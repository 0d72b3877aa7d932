/*
 * Starts revealMergeSheet through scope on each invocation, passing along the offset animatable,
 * the easing and the spacing, reveal and done states that the function changes.
 */
package app.ui.threads

import M.MutableState
import Zk.CoroutineScope

class LaunchRevealAction(
  scope: fl.f_2,
  private val offsetAnimatable: x.b_2<d0.c_2, x.p_2>,
  private val easing: x.v_2,
  private val spacingState: MutableState<O0.g_2>,
  private val revealState: MutableState<Boolean>,
  private val doneState: MutableState<Boolean>,
) : Function0<Unit> {
  private val scope: CoroutineScope = scope

  override fun invoke() {
    Zk.f_2.c(scope, null, null, {
        revealMergeSheet(offsetAnimatable, easing, spacingState, revealState, doneState)
      }, 3)
  }
}
