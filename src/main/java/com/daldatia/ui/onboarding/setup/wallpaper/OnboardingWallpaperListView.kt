/*
 * Shows wallpaper thumbnails in a horizontal RecyclerView and reports a wallpaper when an item is
 * tapped or a scroll listener passes a position to SnapPositionHandler. The owning view reaches
 * the nested adapter through setItems, setWallpaperTheme and setOnWPSelected. The adapter holds
 * the items, the theme flag and the selection listener, and every change rebinds all visible
 * items.
 */
package com.daldatia.ui.onboarding.setup.wallpaper

import Y8.h_2
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.G_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.wallpaper.WallpaperItem
import com.daldatia.R
import com.bumptech.glide.Glide

class OnboardingWallpaperListView(
    context: Context,
    attrs: AttributeSet?
): RecyclerView(context, attrs, 0) {

    val TAG = "OnboardingWallpaperListView"

    val snapHelper: G_2 = h_2(Gravity.CENTER)

    init {
        val currentObject = SnapPositionHandler(this)

        adapter = OnboardingWallpaperListViewAdapter()
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        snapHelper.a(this)
        addOnScrollListener(
            SnapScrollListener(
                snapHelper,
                SnapScrollListener.ScrollMode.NOTIFY_ON_SCROLL_STATE_IDLE,
                currentObject
            )
        )
        snapHelper.a(this)
        addOnScrollListener(
            SnapScrollListener(
                snapHelper,
                SnapScrollListener.ScrollMode.NOTIFY_ON_SCROLL_STATE_IDLE,
                currentObject
            )
        )
    }

    /**
     * The cast expects the adapter set in init; any other adapter type makes this and the methods
     * below throw ClassCastException.
     */
    fun setOnWPSelected(newListener: ItemSelectedListener){ (adapter as OnboardingWallpaperListViewAdapter).itemSelectedListener = newListener }


    fun setWallpaperTheme(isDark: Boolean) {
        (adapter as OnboardingWallpaperListViewAdapter).apply {
            darkTheme = isDark
            notifyDataSetChanged()
        }
    }

    fun setItems(newItems: ArrayList<WallpaperItem>) {
        (adapter as OnboardingWallpaperListViewAdapter).apply {
            // The adapter copies newItems into its own list, so later changes to the caller's list
            // appear only after another setItems.
            items.clear()
            items.addAll(newItems)

            notifyDataSetChanged()
        }
    }

    class OnboardingWallpaperListViewAdapter: Adapter<WallpaperViewHolder>() {
        val items = ArrayList<WallpaperItem>()
        /**
         * Dark until setWallpaperTheme says otherwise.
         */
        var darkTheme = true
        var itemSelectedListener: ItemSelectedListener? = null

        override fun getItemCount(): Int { return items.size }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WallpaperViewHolder {
            val view = OnboardingWallpaperItemView(parent.context, null, 0)
            View.inflate(view.context, R.layout.appview_onboarding_wallpaperitem2, view)

            parent.childCount
            return WallpaperViewHolder(view).apply {
                // The holder keeps its adapter so the click handler can reach the current
                // listener; item stays null until the first bind, and taps before then do nothing.
                adapter = this@OnboardingWallpaperListViewAdapter
                item = null

                itemView.setOnClickListener{
                    val item = item
                    item?.let {
                        adapter?.apply {
                            // The position is read at tap time, so it reflects where the item
                            // currently sits in the adapter.
                            itemSelectedListener?.onItemSelected(item, bindingAdapterPosition)
                        }
                    }
                }
            }
        }

        override fun onBindViewHolder(holder: WallpaperViewHolder, position: Int) {
            val itemView = holder.itemView as OnboardingWallpaperItemView
            val item = items[position]

            // The click handler reads this field, so a recycled holder reports the item it was
            // last bound to.
            holder.item = item

            // Selection comes from each item's isSelected flag, which nothing here changes.
            itemView.isSelected = items[position].isSelected

            itemView.apply {
                // Each bind starts two loads, the full image into wallpaperImage and the thumbnail
                // into wallpaperImageApp.
                Glide.with(this)
                    .load(item.imageUri)
                    .into(findViewById<ImageView>(R.id.wallpaperImage))

                Glide.with(this)
                    .load(item.thumbnailUri)
                    .into(findViewById<ImageView>(R.id.wallpaperImageApp))

                setWallpaperTheme(darkTheme)
            }
        }

    }

    fun interface ItemSelectedListener{ fun onItemSelected(itemSelected: WallpaperItem, position: Int) }

    class WallpaperViewHolder(view: View): ViewHolder(view) {
        var item: WallpaperItem? = null
        var adapter: OnboardingWallpaperListViewAdapter? = null
    }

    fun interface SnapPositionListener {
        fun onPositionChanged(position: Int)
    }
}
