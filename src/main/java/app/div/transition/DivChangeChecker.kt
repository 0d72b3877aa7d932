/*
 * Returns true only when the div's change trigger resolves to DATA_CHANGE or ANY_CHANGE under the
 * given resolver.
 */
package app.div.transition

import app.div.expressions.DivResolver
import app.div.model.ChangeTrigger
import app.div.model.DivStateData

public object DivChangeChecker {
  public fun hasDataOrAnyChange(div: DivStateData, resolver: DivResolver): Boolean {
    var result: Boolean = false
    val trigger: ChangeTrigger = div.changeTrigger.resolve(resolver)
    if (trigger == ChangeTrigger.DATA_CHANGE || trigger == ChangeTrigger.ANY_CHANGE) {
      result = true
    }

    return result
  }
}
