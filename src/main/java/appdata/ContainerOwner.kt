package appdata

import android.content.Context

/**
 * Hands the media-player card the context it reads the package manager and starts activities from.
 */
interface ContainerOwner {
    val context: Context
}
