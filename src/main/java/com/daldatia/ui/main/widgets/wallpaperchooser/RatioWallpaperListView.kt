/*
 * Horizontal RecyclerView of preset wallpapers, created with its own adapter and a snap helper.
 * The adapter owns a mutable item list that setItems replaces wholesale. Each bound row shows the
 * item's title, selected state, image and thumbnail. Row taps go to a click listener built with
 * the view holder, and the holder keeps references to the adapter and to the item it last bound.
 * The selection callback is stored on the adapter through setOnWPSelected.
 */
package com.daldatia.ui.main.widgets.wallpaperchooser

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import chooser.RatioWallpaperItemView
import com.evbetro.uicomponents.old.customviews.ThemeableTextView
import com.daldatia.R
import com.bumptech.glide.Glide
import app.fenrolix.DispatchClickListener
import snap.GravitySnapper
import app.wallpaper.WallpaperItem

class RatioWallpaperListView(context: Context, attrs: AttributeSet?) :
    RecyclerView(context, attrs, 0) {
    init {
        // setItems and setOnWPSelected cast getAdapter() back to this type, so replacing the
        // adapter would break them.
        val adapter = RatioWallpaperListViewAdapter()
        setAdapter(adapter)
        val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        setLayoutManager(layoutManager)
        // Snaps the list to its start edge
        GravitySnapper(8388611).attachToRecyclerView(this)
    }

    /**
     * item is null until the holder is first bound and is overwritten on every rebind, so it
     * follows the row's latest position.
     */
    class WallpaperViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var adapter: RatioWallpaperListViewAdapter? = null
        var item: WallpaperItem? = null
    }

    class RatioWallpaperListViewAdapter : RecyclerView.Adapter<WallpaperViewHolder>() {
        var listener: OnWallpaperSelectedListener? = null

        /**
         * Mutated in place by setItems; anyone who changes it must notify the adapter afterwards.
         */
        val items = ArrayList<WallpaperItem>()
        override fun getItemCount(): Int {
            return items.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WallpaperViewHolder {
            val wallpaperItemView: RatioWallpaperItemView = RatioWallpaperItemView(parent.context)
            val viewHolder =
                WallpaperViewHolder(wallpaperItemView)
            viewHolder.adapter = this
            viewHolder.item = null
            // One listener per created holder, not per bind; it reaches the current item through
            // the holder.
            wallpaperItemView.setOnClickListener(
                DispatchClickListener(
                    viewHolder, 1
                )
            )
            return viewHolder
        }

        /**
         * Looks up the title, image and thumbnail views by id on every bind; each Glide load into
         * a reused ImageView replaces the previous request for that view.
         */
        override fun onBindViewHolder(holder: WallpaperViewHolder, position: Int) {
            val wallpaperItem = holder.itemView as RatioWallpaperItemView
            val item =
                items.get(position)
            holder.item = item
            (wallpaperItem.findViewById(R.id.title) as ThemeableTextView).setText(item.title)
            wallpaperItem.setSelected(item.isSelected)
            Glide.with(wallpaperItem).load(item.imageUri)
                .into(wallpaperItem.findViewById<ImageView>(R.id.image))
            Glide.with(wallpaperItem).load(item.thumbnailUri)
                .into(wallpaperItem.findViewById<ImageView>(R.id.thumb))
        }
    }

    /**
     * Copies newItems, so later changes to the caller's list itself are not shown;
     * notifyDataSetChanged redraws all rows.
     */
    fun setItems(newItems: ArrayList<WallpaperItem>) {
        val adapter = getAdapter() as RatioWallpaperListViewAdapter
        val items =
            adapter.items
        items.clear()
        items.addAll(newItems)
        adapter.notifyDataSetChanged()
    }

    fun setOnWPSelected(newListener: OnWallpaperSelectedListener) {
        val adapter = getAdapter() as RatioWallpaperListViewAdapter
        adapter.listener = newListener
    }

    interface OnWallpaperSelectedListener {
        fun onItemSelected(item: WallpaperItem)
    }
}
