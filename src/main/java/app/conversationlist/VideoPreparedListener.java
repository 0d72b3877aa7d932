/*
 * Starts playback in the row's VideoView once its media is prepared and sets the player to loop,
 * so inline videos repeat continuously.
 */
package app.conversationlist;

import android.media.MediaPlayer;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final ConversationViewHolder holder;

    public VideoPreparedListener(ConversationViewHolder conversationViewHolder) {
        this.holder = conversationViewHolder;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        this.holder.videoView.start();
        mediaPlayer.setLooping(true);
    }
}
