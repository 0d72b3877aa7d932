/*
 * Loads the items of the drawer at drawerIndex from the DAO, then sends an OpenDrawerSettings
 * event with them and the editor item.
 */
package com.evbetro.kotlintiles.ui.mainlist

import app.drawer.query.DrawerEntity

class OpenDrawerEditorJob(private val viewModel: MainListFragmentViewModel, private val drawerIndex: Int, private val editorItem: DrawerEntity) {
    suspend fun run() {
        viewModel.dragEvents.send(MainListEvent.OpenDrawerSettings(editorItem, viewModel.tilesRepository.drawerDao.getDrawerItems(drawerIndex)))
    }
}
