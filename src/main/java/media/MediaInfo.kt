/*
 * Holds a track's text metadata, optional artwork bitmap and total duration.
 */
package media

import android.graphics.Bitmap

data class MediaInfo(
    val title: String,
    val album: String,
    val artist: String,
    val image: Bitmap?,
    val totalDuration: Long
)
