/*
 * Adds the given tiles to a new drawer appended last, then notifies the drawer manager and sends a
 * no-op action.
 */
package com.evbetro.kotlintiles.ui.mainlist.customdrawer

import app.drawer.query.DrawerEntity
import app.drawer.query.TileEntity

suspend fun updateDrawer(viewModel: CustomDrawerViewModel, query: String, drawerItems: List<TileEntity>) {
    val drawerId = viewModel.tilesRepository.addDrawerLast(DrawerEntity(query, color = 0))
    // Empties the new drawer's tiles before the items are moved into it.
    viewModel.tilesRepository.deleteDrawerTiles(drawerId)
    viewModel.tilesRepository.moveTiles(drawerId, 0, drawerItems)
    viewModel.dorneDexManager.onNewDrawerAdded()
    viewModel.channel.send(CustomDrawerViewModel.DrawerAction.DrawerActionNone)
}
