package app.apps

/**
 * One launcher activity as LauncherApps reports it; userHandle is the profile's UserHandle.hashCode().
 */
data class TileItem(
    val label: String = "",
    val packageName: String = "",
    val className: String = "",
    val firstInstallTime: Long = 0,
    val loadingProgress: Float = 0f,
    val userHandle: Int = 0
)
