/*
 * Maps the adapter's view types to grid span widths.
 */
package com.evbetro.kotlintiles.ui.mainlist

import androidx.recyclerview.widget.GridLayoutManager
import app.mainlist.MainListRecyclerViewAdapter

class MainListSpanSizeLookup(private val adapter: MainListRecyclerViewAdapter, private val layoutManager: MainListLayoutManager) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        // With spanCount 4, type 0 fills the whole row of 4, type 1 takes one cell and type 2
        // takes two, while any other type throws IllegalArgumentException.
        return when (adapter.getItemViewType(position)) {
            0 -> layoutManager.spanCount
            1 -> 1
            2 -> 2
            else -> throw IllegalArgumentException()
        }
    }
}
