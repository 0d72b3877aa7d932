/*
 * Animation callback that ignores start and repeat. When the animation ends, it resets the
 * adapter's highlightedPosition to -1 and strips the background from the held item's blurred tile
 * view.
 */
package com.evbetro.kotlintiles.ui;

import android.view.animation.Animation;

import com.evbetro.kotlintiles.R;
import com.evbetro.uicomponents.view.BlurTileView;

public final class BlurTileAnimationListener implements Animation.AnimationListener {
    public final BottomSheetRecyclerViewAdapter adapter;
    public final BottomSheetRecyclerViewAdapter.AppTileViewHolder holder;

    public BlurTileAnimationListener(
            BottomSheetRecyclerViewAdapter adapter,
            BottomSheetRecyclerViewAdapter.AppTileViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.adapter.highlightedPosition = -1;
        // findViewById returns null if the item view has no view with this id, and the next line
        // would then throw.
        BlurTileView blurTile = this.holder.itemView.findViewById(R.id.blurredTileBackground);
        // A null drawable removes the background entirely.
        blurTile.setBackground(null);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        // no op
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        // no op
    }
}
