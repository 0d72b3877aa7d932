package com.evbetro.kotlintiles.ui.mainlist

import app.mainlist.MainListRecyclerViewAdapter

// Hands each emitted list to the main list adapter.
suspend fun submitList(adapter: MainListRecyclerViewAdapter, list: List<Any>) {
    // Each call replaces the adapter's list with this emission.
    adapter.submitList(list)
}
