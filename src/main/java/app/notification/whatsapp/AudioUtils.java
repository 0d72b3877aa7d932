/*
 * Returns the minimum volume index that AudioManager allows for the music stream.
 */
package app.notification.whatsapp;

import android.media.AudioManager;

public final class AudioUtils {
    public static int getMinVolume(AudioManager audioManager) {
        return audioManager.getStreamMinVolume(AudioManager.STREAM_MUSIC);
    }
}
