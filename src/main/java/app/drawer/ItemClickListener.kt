/*
 * Forwards a click on a list row to a callback with the holder's adapter position, read at click
 * time rather than when the listener was made.
 */
package app.drawer

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 点击事件监听器
 */
class ItemClickListener(
    private val holder: RecyclerView.ViewHolder,
    private val onItemClick: (Int) -> Unit
) : View.OnClickListener {
    override fun onClick(v: View) {
        val position = holder.adapterPosition
        if (position != RecyclerView.NO_POSITION) {
            onItemClick(position)
        }
    }
}
