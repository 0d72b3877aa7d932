/*
 * One-shot detach listener that unhooks the player from playerView the first time the watched view
 * leaves its window.
 */
package app.ui.videoplayer;

import android.view.View;

public final class PlayerViewAttachListener implements View.OnAttachStateChangeListener {

    public final View view;

    public final com.google.android.exoplayer2.ui.e_2 playerView;

    public PlayerViewAttachListener(com.google.android.exoplayer2.ui.e_2 view, com.google.android.exoplayer2.ui.e_2 playerView) {
        this.view = view;
        this.playerView = playerView;
    }

    @Override
    public final void onViewAttachedToWindow(View v) {
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
        // Removing itself makes this run once. setPlayer(null) means the detached view no longer
        // refers to the player.
        this.view.removeOnAttachStateChangeListener(this);
        this.playerView.setPlayer(null);
    }
}
