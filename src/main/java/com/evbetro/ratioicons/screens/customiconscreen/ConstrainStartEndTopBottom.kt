/*
 * Constraint block that anchors all four edges to the parent, so the composable is centered both
 * ways and bounded by the parent.
 */
package com.evbetro.ratioicons.screens.customiconscreen

import androidx.constraintlayout.compose.ConstrainScope

private object ConstrainStartEndTopBottom : (ConstrainScope) -> Unit {
  override fun invoke(constraints: ConstrainScope) {
    with(constraints) {
      val targetParent = parent
      start.linkTo(targetParent.start)
      end.linkTo(targetParent.end)
      top.linkTo(targetParent.top)
      bottom.linkTo(targetParent.bottom)
    }
  }
}
