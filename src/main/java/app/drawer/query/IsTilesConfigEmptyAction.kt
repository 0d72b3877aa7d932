/*
 * Takes one snapshot of the tile stream and reports whether it holds no tiles.
 */
package app.drawer.query

import kotlinx.coroutines.flow.first

suspend fun TilesRepository.isTilesConfigEmptyAction(): Boolean =
  dao.observeTiles().first().isEmpty()
