/*
 * Constraint block that stacks a composable directly above the usageTime reference: its bottom
 * meets that reference's top, and it is centered horizontally in the parent.
 */
package com.evbetro.ratioicons.screens.customiconscreen

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class ConstrainUsageTimeBelow(
  private val usageTime: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
  override fun invoke(constraints: ConstrainScope) {
    with(constraints) {
      val targetParent = parent
      bottom.linkTo(usageTime.top)
      start.linkTo(targetParent.start)
      end.linkTo(targetParent.end)
    }
  }
}
