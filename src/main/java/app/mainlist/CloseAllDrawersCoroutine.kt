/*
 * A suspending task that closes every drawer through the view model's tiles repository DAO.
 */
package app.mainlist

import com.evbetro.kotlintiles.ui.mainlist.MainListFragmentViewModel

class CloseAllDrawersCoroutine(
    private val model: MainListFragmentViewModel
) {
    suspend fun invokeSuspend() {
        model.tilesRepository.dao.closeAllDrawers()
    }
}
