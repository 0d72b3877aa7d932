package app.drawer.query

suspend fun addTilesToDrawerReindexStep(
  tiles: List<TileEntity>,
  repository: TilesRepository,
  drawerId: Int,
) {
  // Update the drawer id before inserting.
  tiles.forEach { tile -> tile.drawerId = drawerId }

  // Reset order if the values are not sequentially correct.
  if (tiles.isNotEmpty()) {
    val tilesSize = tiles.size
    // Orders 0..n-1 sum to n(n-1)/2; for example, 4 tiles expect 6. A smaller sum renumbers tiles
    // by list index.
    val expectedTotal = (tilesSize - 1) * tilesSize / 2
    val currentTotal = tiles.sumOf { it.order }
    val indexesAreInconsistent = currentTotal < expectedTotal
    if (indexesAreInconsistent) {
      tiles.forEachIndexed { index, tile ->
        tile.order = index
      }
    }
    repository.dao.insertTiles(tiles)
  }

  repository.updateTileOrder(listOf(drawerId))
}
