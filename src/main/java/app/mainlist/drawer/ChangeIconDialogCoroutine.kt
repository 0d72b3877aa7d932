/*
 * Builds and shows the icon chooser for one drawer. It first reads the tiles-per-row setting on
 * the IO dispatcher, then packs the drawer's id, label, icon and that column count into the
 * dialog's arguments.
 */
package app.mainlist.drawer

import android.content.Context
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.bindings2.getAppComponent
import app.drawer.query.DrawerEntity
import app.drawericon.ChooseIconDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

suspend fun changeIconDialogCoroutine(
    drawerItem: DrawerEntity,
    fragmentManager: FragmentManager,
    context: Context
) {
    val column = withContext(Dispatchers.IO) {
        context.getAppComponent().settings().tilesPerRow.first()
    }
    // A drawer without an id throws here, so the dialog never opens for it.
    val id = drawerItem.id ?: throw IllegalArgumentException("Required value was null.")
    val label = drawerItem.label
    // A negative icon value is replaced by 16 before it goes into the arguments.
    val icon = drawerItem.animatedIcon.let { if (it < 0) 16 else it }
    val dialog = ChooseIconDialog()
    val args = bundleOf(
        "arg_drawer_id" to id,
        "arg_drawer_name" to label,
        "arg_drawer_icon_id" to icon,
        "arg_drawer_tiles_per_row" to column
    )
    dialog.arguments = args
    dialog.show(fragmentManager, null)
}
