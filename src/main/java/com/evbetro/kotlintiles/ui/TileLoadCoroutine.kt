package com.evbetro.kotlintiles.ui

import android.widget.Toast
import app.drawer.query.TileEntity
import com.evbetro.kotlintiles.R

internal suspend fun BottomSheetAppDrawerFragment.loadTiles(tile: TileEntity) {
    // The repository takes a list, so the single tile is wrapped.
    val fetchTileEntity = listOf(tile)
    sectionChannel.run {
        // Attempt to add this new tile into the data set
        val opResult =
            tilesRepository.addTilesToDrawer(Integer.MAX_VALUE, 5, fetchTileEntity)
        // Any non-null result counts as success and signals sectionChannel with Unit.
        when (opResult) {
            null ->
                // There isn't enough room for a new tile for this app
                Toast
                    .makeText(requireContext(), R.string.no_space_for_new_tile, Toast.LENGTH_SHORT)
                    .show()
            else -> send(Unit)
        }
    }
}
