/*
 * One click listener whose kind picks the action and fixes the types of owner and extra. Kind 0
 * opens the custom-icons bottom sheet for the holder's tile, with extra as the FragmentManager.
 * Any other kind toggles a drawer entry: it is removed when it already has a drawerId, otherwise
 * added.
 */
package app.ui.listeners

import android.view.View
import androidx.fragment.app.FragmentManager
import app.drawer.query.DrawerEntity
import com.evbetro.kotlintiles.ui.mainlist.adddrawer.AddDrawerAdapter
import com.evbetro.ratioicons.bottomsheet.CustomIconsBottomSheet

class ClickActionListener(
    private val kind: Int,
    private val owner: Any,
    private val extra: Any
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val viewHolder = owner as PackageInfo
                val tileEntity = viewHolder.tile
                CustomIconsBottomSheet.newInstance(
                    tileEntity.packageName,
                    tileEntity.label,
                    tileEntity.componentName,
                    tileEntity.userHandle
                ).show(extra as FragmentManager,
                    "CustomIconsBottomSheet"
                )
            }
            else -> {
                val adapter = owner as AddDrawerAdapter
                val viewHolder = extra as AddDrawerAdapter.AddDrawerViewHolder
                // The holder's position is read at click time, so the entry matches the row's
                // current binding rather than its binding at creation.
                val addDrawerEntity = adapter.getItem(viewHolder.bindingAdapterPosition) as AddDrawerAdapter.AddDrawerEntity
                val drawerId = addDrawerEntity.drawerId
                val listener = adapter.listener
                if (drawerId != null) {
                    listener.removeDrawer(addDrawerEntity)
                } else {
                    // A new drawer takes the entry's label plus the fixed values 0, 125, false,
                    // false.
                    listener.addDrawer(addDrawerEntity, DrawerEntity(addDrawerEntity.label, 0, 125, false, false))
                }
            }
        }
    }
}
