package com.evbetro.kotlintiles.ui.mainlist

import app.mainlist.MainListRecyclerViewAdapter
import com.evbetro.common.data.settings.HorizontalAlignment

// Applies a new alignment to the adapter, reattaches it and stores it in the view model.
fun MainListFragment.applyAlignment(
    adapter: MainListRecyclerViewAdapter,
    value: HorizontalAlignment
) {
    if (adapter.alignment != value) {
        adapter.alignment = value
        // The alignment affects every row, so all rows are rebound.
        adapter.notifyDataSetChanged()
    }
    binding.recyclerView.adapter = adapter
    // Stored in the view model every time, even when the adapter already had this alignment.
    viewModel.submitAlignment(value)
}
