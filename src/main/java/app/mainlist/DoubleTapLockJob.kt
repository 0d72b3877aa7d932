/*
 * Handles a double tap by sending an action through the view model's channel: lock the screen when
 * LockSupport reports support, otherwise show an admin prompt.
 */
package app.mainlist

import android.content.Context
import com.evbetro.kotlintiles.ui.mainlist.MainListAction
import com.evbetro.kotlintiles.ui.mainlist.MainListFragmentViewModel
import tiles.LockSupport

class DoubleTapLockJob(
    private val viewModel: MainListFragmentViewModel,
    private val context: Context
) {
    suspend fun execute() {
        if (LockSupport.isSupported(context)) {
            viewModel.actions.send(MainListAction.LockScreen)
        } else {
            viewModel.actions.send(MainListAction.ShowAdminPrompt)
        }
    }
}
