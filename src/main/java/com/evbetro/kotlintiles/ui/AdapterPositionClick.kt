/*
 * Calls onClick with the holder's position as read at click time, and skips the call when the
 * holder has no position.
 */
package com.evbetro.kotlintiles.ui

import androidx.recyclerview.widget.RecyclerView

internal class AdapterPositionClick(
    private val holder: BottomSheetRecyclerViewAdapter.AppTileViewHolder,
    private val onClick: (Int)-> Unit
) : () -> Unit {
    override fun invoke() {
        holder.adapterPosition
            .takeIf { it != RecyclerView.NO_POSITION }
            ?.let(onClick)
    }
}
