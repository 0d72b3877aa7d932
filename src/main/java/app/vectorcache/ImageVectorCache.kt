/*
 * Maps a theme and resource id to weakly referenced ImageVector entries, so cached vectors can be
 * garbage collected once nothing else holds them.
 */
package app.vectorcache

import android.content.res.Resources
import androidx.compose.ui.graphics.vector.ImageVector
import java.lang.ref.WeakReference

internal class ImageVectorCache {
    val cache = HashMap<Key, WeakReference<ImageVectorEntry>>()

    data class Key(
        val theme: Resources.Theme,
        val id: Int
    )

    data class ImageVectorEntry(
        val imageVector: ImageVector,
        val configFlags: Int
    )
}
