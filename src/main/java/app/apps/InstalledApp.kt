/*
 * Immutable record of one installed app's launch and install details, where every field defaults
 * to empty or zero.
 */
package app.apps

data class InstalledApp(
    val label: String = "",
    val packageName: String = "",
    val className: String = "",
    val firstInstallTime: Long = 0,
    val loadingProgress: Float = 0f,
    val userHandle: Int = 0
)
