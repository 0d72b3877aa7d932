package com.evbetro.kotlintiles.ui.mainlist

import app.mainlist.MainListRecyclerViewAdapter

// Updates the adapter only when the value changed, then reattaches it to the list.
fun MainListFragment.applyAdapterState(adapter: MainListRecyclerViewAdapter, value: Int) {
    if (adapter.itemHeight != value) {
        adapter.itemHeight = value
        // The height affects every row, so all rows are rebound.
        adapter.notifyDataSetChanged()
    }
    // Assigned even when the height is unchanged, so every value reattaches the adapter.
    binding.recyclerView.adapter = adapter
}
