/*
 * Forwards a tile click to the adapter. It first calls onItemClickListener with the component info
 * when both the item and the listener exist, then calls dockListener with the bound entity.
 */
package appdrawer.list

import android.view.View
import app.componentmap.toComponentInfo

class AppItemClickHandler(
    private val holder: AppDrawerAdapter.AppViewHolder,
    private val adapter: AppDrawerAdapter,
) : View.OnClickListener {
    override fun onClick(v: View) {
        holder.item?.appComponent?.let {
            adapter.onItemClickListener?.invoke(
                it.toComponentInfo(),
            )
        }
        adapter.dockListener.onAppClick(holder.item!!)
    }
}
