package com.evbetro.kotlintiles.ui.mainlist

import android.util.Log
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

internal class MainListLayoutManager : GridLayoutManager {

    constructor(spanCount: Int) : super(null, spanCount)

    override fun canScrollVertically() = scrollEnabled

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        Log.v("MainListLayoutManager", "onLayoutCompleted: ")
    }

    /**
     * Starts false, and canScrollVertically returns this value, so it stays false until a caller sets it.
     */
    var scrollEnabled = false

}
