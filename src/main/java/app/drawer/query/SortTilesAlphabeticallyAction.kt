/*
 * Reorders one drawer's tiles by label, ignoring case, then hands the sorted list to
 * saveTileOrder.
 */
package app.drawer.query

import java.util.Locale

suspend fun TilesRepository.sortTilesAlphabeticallyAction(drawerId: Int) {
  val sortedTilesList = dao.getTilesForDrawer(drawerId)
    .sortedWith(AlphabeticalTileComparator())

  saveTileOrder(sortedTilesList)
}

private class AlphabeticalTileComparator : Comparator<TileEntity> {
  override fun compare(o1: TileEntity, o2: TileEntity): Int {
    // Lowercasing with the default locale makes "apple" and "Apple" compare equal.
    val tile1Name = o1.label.lowercase(Locale.getDefault())
    val tile2Name = o2.label.lowercase(Locale.getDefault())
    return compareValues(tile1Name, tile2Name)
  }
}
