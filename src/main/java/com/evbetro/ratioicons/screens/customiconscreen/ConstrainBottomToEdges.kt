/*
 * Constraint block that pins a composable to the parent's bottom edge and centers it horizontally
 * by linking both start and end to the parent.
 */
package com.evbetro.ratioicons.screens.customiconscreen

import androidx.constraintlayout.compose.ConstrainScope

private object ConstrainBottomToEdges : (ConstrainScope) -> Unit {
  override fun invoke(constraints: ConstrainScope) {
    with(constraints) {
      val targetParent = parent
      bottom.linkTo(targetParent.bottom)
      start.linkTo(targetParent.start)
      end.linkTo(targetParent.end)
    }
  }
}
