/*
 * Shows icon animation resource ids in a grid and tracks one selected position. A click on a cell
 * reaches the adapter through IconItemClickListener, which reports the holder's position. The
 * adapter stores that position, passes that icon's resource id to onIconSelected, and rebinds the
 * old and new cells. Binding plays half of the animation on the selected cell and fades in its
 * accent-tinted background. Other cells reset to frame 0 and fade that background out.
 */
package app.drawericon

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.IconItemBinding
import com.evbetro.common.managers.theme.ThemeManager
import com.evbetro.kotlintiles.R

class IconAdapter(
    private val icons: List<Int>,
    var selectedPosition: Int,
    private val onIconSelected: (Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = icons.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.icon_item, null, false)
        val item = IconItemBinding.bind(view)
        return IconViewHolder(item) {
            val oldPosition = selectedPosition
            selectedPosition = it
            onIconSelected(icons[selectedPosition])
            // Both cells are refreshed so the previous one loses its highlight; if the same cell
            // is clicked again, it is simply rebound twice.
            notifyItemChanged(oldPosition)
            notifyItemChanged(selectedPosition)
        }
    }

    class IconViewHolder(val binding: IconItemBinding, callback: (Int) -> Unit) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener(IconItemClickListener(callback, this))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as IconViewHolder
        val icon = icons[position]
        val selected = selectedPosition == position
        vh.binding.apply {
            animationView.setAnimation(icon)
            if (selected) {
                animationView.speed = if (selected) 1f else -1f
                animationView.setMaxProgress(0.5f)
                animationView.playAnimation()
            } else {
                animationView.cancelAnimation()
                animationView.frame = 0
            }
            val themeManager = ThemeManager.getInstance(root.context)
            selectionBackground.backgroundTintList = ColorStateList.valueOf(themeManager.theme.accentColor)


            selectionBackground.animate().alpha(if(!selected) 0f else 1f).setDuration(200L)
        }
    }

}
