/*
 * One-shot attach listener: when its view first attaches, it stops listening and hands the player
 * taken from playerHolder to playerView.
 */
package app.ui.videoplayer;

import M.e1_2;
import android.view.View;
import bd.o_2;

public final class PlayerAttachListener implements View.OnAttachStateChangeListener {

    public final View view;

    public final com.google.android.exoplayer2.ui.e_2 playerView;

    public final e1_2 playerHolder;

    /**
     * Both view and playerView have the same player-view type; view is the one whose attach state
     * is being watched.
     */
    public PlayerAttachListener(com.google.android.exoplayer2.ui.e_2 view, com.google.android.exoplayer2.ui.e_2 playerView, e1_2 holder) {
        this.view = view;
        this.playerView = playerView;
        this.playerHolder = holder;
    }

    @Override
    public final void onViewAttachedToWindow(View v) {
        // Removing itself first makes this run only once, even if the view attaches again later.
        this.view.removeOnAttachStateChangeListener(this);
        // The player is read from the holder only at attach time, not at construction.
        o_2 exoPlayer = (o_2) this.playerHolder.getValue();
        this.playerView.setPlayer(exoPlayer);
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
    }
}
