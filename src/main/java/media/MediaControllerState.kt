/*
 * Bundles a nullable MediaController with its track info and the owning app's name and icon.
 */
package media

import android.graphics.drawable.Drawable
import android.media.session.MediaController

data class MediaControllerState(
    val mediaController: MediaController?,
    val mediaInfo: MediaInfo,
    val appName: String,
    val appIcon: Drawable,
)
