/*
 * Dispose callback that ends one video player: it clears a shared playing flag, then stops,
 * unhooks and releases the player read from playerHolder.
 */
package app.ui.videoplayer;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import com.google.android.exoplayer2.ExoPlayer;

public final class PlayerReleaseCallback implements DisposableEffectResult {

    public final VideoPlayerListener listener;

    public final MutableState playingState;

    public final State playerHolder;

    public PlayerReleaseCallback(VideoPlayerListener videoPlayerListener, MutableState mutableState, State holder) {
        this.listener = videoPlayerListener;
        this.playingState = mutableState;
        this.playerHolder = holder;
    }

    // Marks playback as stopped, detaches the listener and releases the player.
    @Override
    public final void dispose() {
        // The flag is cleared first. stop() runs while the listener is still registered, and
        // release() is last because the player cannot be used after it. Each step reads the
        // holder's current value again.
        this.playingState.setValue(Boolean.FALSE);
        ((ExoPlayer) this.playerHolder.getValue()).stop();
        ((ExoPlayer) this.playerHolder.getValue()).removeListener(this.listener);
        ((ExoPlayer) this.playerHolder.getValue()).release();
    }
}
