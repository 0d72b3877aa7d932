/*
 * Handles a dialog button press for any button index: it launches a coroutine on the fragment's
 * tilesRepository to remove the tile's package from locked drawers, then runs the given action
 * without waiting for that removal.
 */
package app.ui.listeners

import app.ui.DialogAction
import kotlinx.coroutines.launch
import Zk.X_2
import android.content.DialogInterface

class UninstallClickListener(fragment: AppLockFragment, action: DialogAction) : DialogInterface.OnClickListener {
    val action: Runnable
    val fragment: AppLockFragment

    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        val packageName = fragment.tileItem.packageName
        val tilesRepository = fragment.tilesRepository
        tilesRepository.launch(X_2.c) {
            tilesRepository.removePackageFromLockedDrawers(packageName)
        }
        action.run()
    }

    init {
        this.action = action
        this.fragment = fragment
    }
}
