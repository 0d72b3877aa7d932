package app.network

/**
 * Whether the device has a network with internet access.
 */
sealed class SettingsSnapshot(val online: Boolean) {
    object Available : SettingsSnapshot(true)

    object Unavailable : SettingsSnapshot(false)
}
