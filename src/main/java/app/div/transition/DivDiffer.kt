/*
 * Compares old and new div trees and reports the first kind of difference found to an optional
 * DiffCallback. areItemChangesEqual finds the state with a given id on both sides and passes its
 * divs to areDivsEqual. That method checks the class, then the base properties, then recurses into
 * the children. Every check returns at its first mismatch, so a callback hears at most one
 * notification per call.
 */
package app.div.transition

import app.div.binding.BindingUtils
import app.div.diff.NoDiffCallback
import app.div.expressions.DivResolver
import app.div.items.DivChildren
import app.div.items.ResolvedDiv
import app.div.model.DivBaseProps
import app.div.model.DivElement
import app.div.model.DivLayoutProps
import app.div.model.DivStateData
import app.div.model.DivTextProps

public object DivDiffer {
  public fun areChangeListsEqual(o1: List<ResolvedDiv>, o2: List<ResolvedDiv>, callback: DiffCallback?): Boolean {
    // Lists of different lengths fail before any element is compared. For example, 3 old against 2
    // new gives only onListSizeChanged.
    if (o1.size != o2.size) {
      callback?.onListSizeChanged()
      return false
    } else {
      // Pairs are compared in order, each side with its own resolver, and the first unequal pair
      // stops the scan.
      for ((id1, id2) in o1.zip(o2)) {
        if (!areDivsEqual(id1.div, id2.div, id1.resolver, id2.resolver, callback)) {
          return false
        }
      }

      return true
    }
  }

  public fun areDivsEqual(
    old: DivElement?,
    new: DivElement?,
    oldResolver: DivResolver,
    newResolver: DivResolver,
    callback: DiffCallback?,
  ): Boolean {
    // Comparing classes first also covers nulls: one null against a non-null div fails here, while
    // two nulls pass on to the next branch.
    if (old?.javaClass != new?.javaClass) {
      callback?.onClassChanged()
      return false
    } else if (old === null || new === null || old === new) {
      // This is reached when both divs are null or are the same reference, so no properties are
      // compared.
      return true
    } else {
      val o1: DivBaseProps = old.baseProps()
      val o2: DivBaseProps = new.baseProps()
      return if (areDivBasesEqual(o1, o2, oldResolver, newResolver, callback)) {
        areChangeListsEqual(resolveChildren(old, oldResolver), resolveChildren(new, newResolver), callback)
      } else {
        false
      }
    }
  }

  public fun areDivBasesEqual(
    old: DivBaseProps,
    new: DivBaseProps,
    oldResolver: DivResolver,
    newResolver: DivResolver,
    callback: DiffCallback?,
  ): Boolean {
    // Differing ids only count when both ids are set and either side declares a transition. Ids
    // "a" and "b" with no transitions fall through to the other checks.
    if (old.getId() != null && new.getId() != null && old.getId() != new.getId() &&
      (old.getTransitionIn() != null || old.getTransitionOut() != null || old.getTransitionChange() != null || new.getTransitionIn() != null || new.getTransitionOut() != null || new.getTransitionChange() != null)
    ) {
      if (callback != null) {
        callback.onIdChanged()
      }

      return false
    } else if (old is DivTextProps && new is DivTextProps) {
      if (old.fieldName != new.fieldName) {
        if (callback != null) {
          callback.onTextChanged()
        }

        return false
      }
    }

    if (old is DivLayoutProps && new is DivLayoutProps) {
      val oldOverlap: DivLayoutProps.Overlap = old.overlap.resolve(oldResolver)
      val overlapMode: DivLayoutProps.Overlap = DivLayoutProps.Overlap.OVERLAP
      // Only whether each side resolves to OVERLAP matters, so two different non-OVERLAP values
      // count as equal.
      if ((oldOverlap == overlapMode) != (new.overlap.resolve(newResolver) == overlapMode)) {
        if (callback != null) {
          callback.onOverlapChanged()
        }

        return false
      }

      val oldBounds = BindingUtils.resolveOverlap(old, oldResolver)
      val newBounds = BindingUtils.resolveOverlap(new, newResolver)
      if (oldBounds != newBounds) {
        if (callback != null) {
          callback.onBoundsChanged()
        }

        return false
      }
    }

    return true
  }

  /**
   * Containers and text divs yield resolved children. The other listed types yield an empty list,
   * so they are compared by base properties alone. Any unlisted subtype throws.
   */
  public fun resolveChildren(div: DivElement, resolver: DivResolver): List<ResolvedDiv> {
    return if (div is DivElement.Container) {
      DivChildren.childrenOf(div.value, resolver)
    } else if (div is DivElement.Text) {
      DivChildren.gridChildrenOf(div.value, resolver)
    } else if (
      div is DivElement.Gallery
      || div is DivElement.Separator
      || div is DivElement.Video
      || div is DivElement.Image
      || div is DivElement.Input
      || div is DivElement.Select
      || div is DivElement.Switch
      || div is DivElement.Slider
      || div is DivElement.Indicator
      || div is DivElement.Pager
      || div is DivElement.Custom
      || div is DivElement.Grid
      || div is DivElement.Tabs
      || div is DivElement.Wrap
    ) {
      emptyList()
    } else {
      throw NoWhenBranchMatchedException()
    }
  }

  public fun areItemChangesEqual(
    old: DivStateData?,
    new: DivStateData,
    stateId: Long,
    oldResolver: DivResolver,
    newResolver: DivResolver,
  ): Boolean {
    // A null old state always compares unequal.
    if (old == null) {
      return false
    } else {
      var stateO: DivStateData.Entry? = null
      // The first entry with a matching stateId is used on each side; if either side has none, the
      // result is false.
      for (state: DivStateData.Entry in old.states) {
        if (state.stateId == stateId) {
          stateO = state
          break
        }
      }

      var stateN: DivStateData.Entry? = null
      for (state: DivStateData.Entry in new.states) {
        if (state.stateId == stateId) {
          stateN = state
          break
        }
      }

      val equal: Boolean
      if (stateO != null && stateN != null) {
        equal = areDivsEqual(
          stateO.div,
          stateN.div,
          oldResolver,
          newResolver,
          NoDiffCallback,
        )
      } else {
        equal = false
      }

      return equal
    }
  }
}
