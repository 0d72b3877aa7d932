/*
 * Shows the lock icon and flips the holder's locked state. It then asks SecurityPrompts to launch
 * its dialog with a LockToggleRunnable, which writes the inverted lock flag to the repository.
 */
package app.mainlist.drawer

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleCoroutineScopeImpl
import app.drawer.query.TilesRepository
import app.mainlist.viewholder.DrawerViewHolder
import app.security.SecurityPrompts
import app.ui.binding.DrawerItemBinding

class DrawerLockAction(
    private val lockBinding: DrawerItemBinding,
    private val holder: DrawerViewHolder,
    private val locked: Boolean,
    private val context: Context,
    private val scope: LifecycleCoroutineScopeImpl,
    private val drawerItem: DrawerItem,
    private val tilesRepository: TilesRepository
) {
    operator fun invoke() {
        val icon = lockBinding.drawerLockedIcon
        icon.visibility = View.VISIBLE
        // The holder is updated at once, ahead of the stored flag, which changes only when the
        // runnable is run.
        holder.setLocked(!locked)
        SecurityPrompts.DialogLauncher.launch(
            context,
            true,
            LockToggleRunnable(scope, drawerItem, tilesRepository, locked)
        )
    }
}
