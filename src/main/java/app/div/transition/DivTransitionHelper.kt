/*
 * Batches pending visibility changes for a DivView's views and plays them as one TransitionSet.
 * runTransition merges every pending transition, begins a delayed transition on the root, and
 * applies each record's start visibilities while appending them to endChanges. It then moves the
 * records from pendingChanges to appliedChanges. When the set ends, TransitionEndListener clears
 * appliedChanges and detaches itself.
 */
package app.div.transition

import android.view.View
import android.view.ViewGroup
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import app.div.view.DivView

public class DivTransitionHelper(divView: DivView) {
  public val divView: DivView
  public val pendingChanges: ArrayList<TransitionRecord>
  public val appliedChanges: ArrayList<TransitionRecord>
  public var isTransitioning: Boolean = false

  init {
    this.divView = divView
    this.pendingChanges = ArrayList()
    this.appliedChanges = ArrayList()
  }

  public fun runTransition(root: ViewGroup, allTransitions: Boolean) {
    // With true, transitions already running on root are ended before the new set starts.
    if (allTransitions) {
      TransitionManager.endTransitions(root)
    }

    val transitionSet: TransitionSet = TransitionSet()

    for (record: DivTransitionHelper.TransitionRecord in this.pendingChanges) {
      transitionSet.addTransition(record.transition)
    }

    transitionSet.addListener(TransitionEndListener(transitionSet, this))
    // This must come before the visibility changes below, because TransitionManager captures the
    // current scene here and animates the changes made afterwards.
    TransitionManager.beginDelayedTransition(root, transitionSet)

    for (record: DivTransitionHelper.TransitionRecord in this.pendingChanges) {
      val changes: Iterator<DivTransitionHelper.DivChange.Visibility> = record.startChanges.iterator()

      while (changes.hasNext()) {
        val change: DivTransitionHelper.DivChange.Visibility = changes.next()
        val target: View = record.target
        target.setVisibility(change.visibility)

        // Each applied start change is appended to endChanges, where filterChangesForView later
        // looks for it.
        record.endChanges.add(change)
      }
    }

    // appliedChanges is replaced rather than extended, so it holds only the latest run's records.
    this.appliedChanges.clear()
    this.appliedChanges.addAll(this.pendingChanges)
    this.pendingChanges.clear()
  }

  public companion object {
    /**
     * Collects the first endChanges entry of each record targeting the given view; records for
     * other views, or with empty endChanges, add nothing. For example, two matching records with
     * one and zero end changes give a one-item list.
     */
    public fun filterChangesForView(
      target: View,
      transitionChanges: ArrayList<TransitionRecord>,
    ): ArrayList<DivChange.Visibility> {
      val changes: ArrayList<DivTransitionHelper.DivChange.Visibility> = ArrayList()

      for (record: DivTransitionHelper.TransitionRecord in transitionChanges) {
        var e: DivTransitionHelper.DivChange.Visibility? = null

        if (record.target == target) {
          e = record.endChanges.firstOrNull()
        }

        if (e != null) {
          changes.add(e)
        }
      }

      return changes
    }
  }

  public class TransitionEndListener(transitionSet: TransitionSet, divTransitionHelper: DivTransitionHelper) :
    TransitionListenerAdapter() {
    public final val transitionSet: Transition
    public final val divTransitionHelper: DivTransitionHelper

    init {
      this.transitionSet = transitionSet
      this.divTransitionHelper = divTransitionHelper
    }

    /**
     * Clearing appliedChanges at the end leaves no end visibilities to find afterwards, and
     * removing the listener makes it fire once per set.
     */
    public override fun onTransitionEnd(transition: Transition) {
      this.divTransitionHelper.appliedChanges.clear()
      this.transitionSet.removeListener(this)
    }
  }

  public abstract class DivChange {
    public class Visibility(visibility: Int) : DivChange() {
      public final val visibility: Int

      init {
        this.visibility = visibility
      }
    }
  }

  /**
   * runTransition applies startChanges to target, and endChanges is mutable because runTransition
   * appends to it.
   */
  public class TransitionRecord(transition: Transition, target: View, startChanges: ArrayList<DivChange.Visibility>, endChanges: ArrayList<DivChange.Visibility>) {
    public final val transition: Transition
    public final val target: View
    public final val startChanges: List<DivChange.Visibility>
    public final val endChanges: MutableList<DivChange.Visibility>

    init {
      this.transition = transition
      this.target = target
      this.startChanges = startChanges
      this.endChanges = endChanges
    }
  }
}
