/*
 * Keeps one ErrorAggregator per tag id and refreshes its base errors from DivStateData on each
 * lookup. Only the Int constructor with 1 creates the LinkedHashMap that findState and
 * getOrCreateState cast synchronizedMap to; other instances make those casts throw. Both lookups
 * hold the map's lock while updating and notifying the aggregator.
 */
package app.data.holder

import app.core.AppEnvironment
import app.diagnostics.ErrorAggregator
import app.div.model.DivStateData
import app.div.tag.DivTag
import app.tree.repository.TreeRepository

public class TagStateMap {
  public val synchronizedMap: Any

  public constructor(treeRepository: TreeRepository) {
    synchronizedMap = treeRepository
  }

  public constructor(appenv: AppEnvironment) {
    synchronizedMap = appenv
  }

  public constructor(i: Int) {
    synchronizedMap = when (i) {
      1 -> LinkedHashMap<String, ErrorAggregator>()
      else -> DivBinder(5)
    }
  }

  public fun findState(stateE: DivStateData?, tag: DivTag): ErrorAggregator? {
    val errors: LinkedHashMap<String, ErrorAggregator> = synchronizedMap as LinkedHashMap<String, ErrorAggregator>
    synchronized(errors) {
      val e: ErrorAggregator? = errors[tag.id]
      if (e != null) {
        // A null state resets the base errors to an empty list, so stale errors are not kept.
        e.baseErrors = stateE?.errors ?: emptyList()
        e.notifyObservers()
      }
      return e
    }
  }

  public fun getOrCreateState(stateE: DivStateData?, tag: DivTag): ErrorAggregator {
    val errors: LinkedHashMap<String, ErrorAggregator> = synchronizedMap as LinkedHashMap<String, ErrorAggregator>
    synchronized(errors) {
      val id: String = tag.id
      var e: ErrorAggregator? = errors[id]
      if (e == null) {
        e = ErrorAggregator()
        errors[id] = e
      }
      e.baseErrors = stateE?.errors ?: emptyList()
      e.notifyObservers()
      return e
    }
  }
}
