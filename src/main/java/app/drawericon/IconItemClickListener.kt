/*
 * Forwards a click on an icon cell to the callback with the holder's current adapter position.
 */
package app.drawericon

import android.view.View

class IconItemClickListener(val callback: (Int) -> Unit, val holder: IconAdapter.IconViewHolder) : View.OnClickListener {
    override fun onClick(view: View?) {
        callback(holder.adapterPosition)
    }
}
