/*
 * Runs one of three actions chosen by kind, each casting target to a different type. Kind 0 runs a
 * CompletionHolder's onFinished if it is set. Kind 1 runs an AlarmSlot's task. Any other kind
 * sends an AudioPlayback's current playback position to its progress listener.
 */
package app.callbacks;

import android.media.MediaPlayer;

import app.ui.actions.AlarmSlot;
import audio.AudioPlayback;
import playback.ProgressListener;

public final class SwitchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    /**
     * Argument order: the target comes first and the kind second.
     */
    public SwitchRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                CompletionHolder holder = (CompletionHolder) this.target;
                Runnable runnable = holder.onFinished;
                if (runnable != null) {
                    runnable.run();
                    return;
                }
                return;
            case 1:
                ((AlarmSlot) this.target).task.run();
                return;
            default:
                AudioPlayback playback = (AudioPlayback) this.target;
                MediaPlayer mediaPlayer = playback.mediaPlayer;
                // The position is read only while the MediaPlayer exists and is playing, so a null
                // or paused player sends no update.
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    int currentPosition = playback.mediaPlayer.getCurrentPosition();
                    ProgressListener listener = playback.progressListener;
                    // With no listener set, the position is read but not reported.
                    if (listener != null) {
                        listener.onPositionChanged(currentPosition);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
