package app.ui.videoplayer;

import M.G_2;
import M.e1_2;
import M.i0_2;
import bd.o_2;

/**
 * Cleanup for the player held in playerHolder.
 */
public final class PlayerReleaseCallback implements G_2 {

    public final VideoPlayerListener listener;

    public final i0_2 playingState;

    public final e1_2 playerHolder;

    public PlayerReleaseCallback(VideoPlayerListener videoPlayerListener, i0_2 mutableState, e1_2 holder) {
        this.listener = videoPlayerListener;
        this.playingState = mutableState;
        this.playerHolder = holder;
    }

    // Marks playback as stopped, detaches the listener and releases the player.
    @Override
    public final void a() {
        // The flag is cleared first. Stop and listener removal must come before release, because
        // the player cannot be used after release.
        this.playingState.setValue(Boolean.FALSE);
        ((o_2) this.playerHolder.getValue()).stop();
        ((o_2) this.playerHolder.getValue()).r(this.listener);
        ((o_2) this.playerHolder.getValue()).release();
    }
}
