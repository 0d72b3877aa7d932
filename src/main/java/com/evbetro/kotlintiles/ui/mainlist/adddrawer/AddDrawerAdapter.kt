/*
 * Shows drawer entries as rows with a label, an app-count text and an icon, and passes a row's
 * entry to the listener when the row is tapped. List changes are diffed by the callback below:
 * rows with equal labels count as the same item, and such a row is rebound only when some field of
 * its entry has changed.
 */
package com.evbetro.kotlintiles.ui.mainlist.adddrawer

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleCoroutineScopeImpl
import androidx.recyclerview.widget.DiffUtil
import binding.AddDrawerItemBinding
import com.evbetro.kotlintiles.R
import app.ixtenia.IxteNiaAdapter
import ixtenia.IxteNiaViewHolder
import app.drawer.query.TileEntity

class AddDrawerAdapter(
    private val context: Context,
    lifecycleScope: LifecycleCoroutineScopeImpl,
    private val listener: AddDrawerListener,
) : IxteNiaAdapter<AddDrawerAdapter.AddDrawerEntity, AddDrawerAdapter.AddDrawerViewHolder>(
    lifecycleScope,
    AddDrawerDiffCallback()
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddDrawerViewHolder {
        // Passing the parent with attach set to false gives the row the parent's layout params
        // while leaving it to the RecyclerView to attach the row.
        val view = LayoutInflater.from(context).inflate(R.layout.add_drawer_item, parent, false)
        val viewBinding = AddDrawerItemBinding.bind(view)
        return AddDrawerViewHolder(viewBinding)
    }

    inner class AddDrawerViewHolder(val binding: AddDrawerItemBinding) : IxteNiaViewHolder<AddDrawerEntity>(binding.root) {
        init {
            binding.root.setOnClickListener {
                // The position is read when the click happens, not when the row is bound, so the
                // listener gets the entry currently shown at that spot.
                listener.onDrawerClicked(getItem(absoluteAdapterPosition))
            }
        }
        override suspend fun bind(item: AddDrawerEntity) {
            with(binding) {
                label.text = item.label
                // The count is the size of the apps list put into the numApps string, so a drawer
                // holding 3 tiles is formatted with 3.
                count.text = context.getString(R.string.numApps, item.appsInDrawer.size)
                // The drawable is resolved with the icon view's own context, so it follows that
                // view's theme.
                icon.setImageDrawable(ContextCompat.getDrawable(icon.context, item.drawable))
            }
        }
    }

    /**
     * The id defaults to null, and the view model builds every entry without one.
     */
    data class AddDrawerEntity(
        val id: Int? = null,
        val label: String,
        @DrawableRes val drawable: Int,
        val appsInDrawer: List<TileEntity>,
    )

    class AddDrawerDiffCallback : DiffUtil.ItemCallback<AddDrawerEntity>() {
        /**
         * Identity rests on the label alone, so two entries with the same label are treated as one
         * row.
         */
        override fun areItemsTheSame(oldItem: AddDrawerEntity, newItem: AddDrawerEntity) = oldItem.label == newItem.label

        /**
         * Data class equality compares id, label, drawable and the apps list element by element.
         */
        override fun areContentsTheSame(oldItem: AddDrawerEntity, newItem: AddDrawerEntity) = oldItem == newItem
    }



}
