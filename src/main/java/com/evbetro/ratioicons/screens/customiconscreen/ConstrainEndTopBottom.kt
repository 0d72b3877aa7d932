/*
 * Constraint block that places a composable against the parent's end edge and centers it
 * vertically, since both top and bottom link to the parent.
 */
package com.evbetro.ratioicons.screens.customiconscreen

import androidx.constraintlayout.compose.ConstrainScope

private object ConstrainEndTopBottom : (ConstrainScope) -> Unit {
  override fun invoke(constraints: ConstrainScope) {
    with(constraints) {
      val targetParent = parent
      end.linkTo(targetParent.end)
      top.linkTo(targetParent.top)
      bottom.linkTo(targetParent.bottom)
    }
  }
}
