package app.drawer.query

suspend fun addTilesToDrawerFirstStep(
  tiles: List<TileEntity>,
  repository: TilesRepository,
  drawerId: Int,
  position: Int,
) {
  // Update the drawer id before inserting.
  tiles.forEach { tile ->
    tile.drawerId = drawerId
  }

  // Create a mutable list with the new tiles.
  val mutableNewTilesList = repository.dao.getTilesForDrawer(drawerId).toMutableList()
  // Out-of-range positions are clamped, so a negative index prepends and one past the end appends.
  mutableNewTilesList.addAll(
    position.coerceIn(0, mutableNewTilesList.size),
    tiles,
  )

  // Save drawer id changes into database.
  repository.saveTileOrder(mutableNewTilesList)
}
