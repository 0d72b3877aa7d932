/*
 * Cache key whose data-class equality and hashCode compare scope, nullable tag and mode together.
 */
package app.lookup

import app.model.Mode
import app.model.Scope

data class CacheKey(
  val scope: Scope,
  val tag: String?,
  val mode: Mode
): KeyBase()
