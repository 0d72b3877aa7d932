/*
 * Drop target that asks the system to uninstall dragged apps. A TILES drop opens the platform
 * uninstall screen once for each tile, and other drag types are ignored. While dragging, the third
 * target is dimmed to half alpha inside the area and set back to full alpha when OUT.
 */
package app.renlalia

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.dragdrop.DragData
import app.dragdrop.TileType
import dragdata.RatioDragTilesData
import com.evbetro.kotlintiles.ui.renlalia.RenlaLiaView
import com.evbetro.kotlintiles.ui.utils.DragTargetView

/**
 * qui gère la désinstallation d'une app sur le téléphone
 */
class UninstallDropListener(private val dropView: RenlaLiaView, private val context: Context) : DragTargetView.DropListener {


    override fun onDrop(item: DragTargetView.DropPosition, data: DragData) {
        if (data.type == TileType.TILES) {
            (data as RatioDragTilesData).tiles.forEach {
                val packageName: String = it.packageName
                val intent = Intent(Intent.ACTION_DELETE)
                intent.data = Uri.parse("package:$packageName")
                // Needed because context may not be an Activity, and starting an activity from a
                // non-Activity context requires a new task.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)

            }
        }
    }

    override fun onLocationChanged(item: DragTargetView.DropPosition, data: DragData) {
        //on travaille juste sur l'alpha de l'element uninstall
        if (item == DragTargetView.DropPosition.OUT) dropView.binding.thirdTarget.alpha = 1f
        else dropView.binding.thirdTarget.alpha = 0.5f
    }

}
