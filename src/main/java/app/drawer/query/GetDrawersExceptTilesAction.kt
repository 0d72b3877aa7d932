/*
 * Returns the DAO's drawer list as is, with no tile lists attached.
 */
package app.drawer.query

import kotlinx.coroutines.flow.first

suspend fun TilesRepository.getDrawersExceptTilesAction(): List<DrawerEntity> =
  dao.getAllDrawers()
