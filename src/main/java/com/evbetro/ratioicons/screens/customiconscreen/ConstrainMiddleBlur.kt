/*
 * Constraint block that aligns a composable's bottom with the given middleBlur reference and links
 * its horizontal edges to the parent.
 */
package com.evbetro.ratioicons.screens.customiconscreen

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class ConstrainMiddleBlur(
  private val middleBlur: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
  override fun invoke(constraints: ConstrainScope) {
    with(constraints) {
      val targetParent = parent
      bottom.linkTo(middleBlur.bottom)
      start.linkTo(targetParent.end)
      end.linkTo(targetParent.start)
      // The width comes from the span between the two horizontal anchors, not from the content.
      width = Dimension.fillToConstraints
    }
  }
}
