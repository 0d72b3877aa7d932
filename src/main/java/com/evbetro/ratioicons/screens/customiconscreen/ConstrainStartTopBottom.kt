/*
 * Constraint block that pins a composable to the parent's start edge and centers it vertically
 * between the parent's top and bottom.
 */
package com.evbetro.ratioicons.screens.customiconscreen

import androidx.constraintlayout.compose.ConstrainScope

private object ConstrainStartTopBottom : (ConstrainScope) -> Unit {
  override fun invoke(constraints: ConstrainScope) {
    with(constraints) {
      val targetParent = parent
      start.linkTo(targetParent.start)
      top.linkTo(targetParent.top)
      bottom.linkTo(targetParent.bottom)
    }
  }
}
