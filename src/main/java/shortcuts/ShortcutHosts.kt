package shortcuts

/**
 * Markers for the activities of the launcher.
 */
object ShortcutHosts {

    /**
     * An activity that the launcher's pinned shortcuts and app launches start from.
     */
    interface ShortcutHost
}
