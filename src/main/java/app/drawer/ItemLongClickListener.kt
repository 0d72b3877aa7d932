/*
 * Forwards a long press on a list row to a callback with the holder's adapter position, read when
 * the press happens, and returns the callback's answer.
 */
package app.drawer

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 长按事件监听器
 */
class ItemLongClickListener(
    private val holder: RecyclerView.ViewHolder,
    private val onItemLongClick: (Int) -> Boolean
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        val position = holder.adapterPosition
        return if (position != RecyclerView.NO_POSITION) {
            onItemLongClick(position)
        } else {
            // False reports the long press as unhandled when the holder has no position.
            false
        }
    }
}
