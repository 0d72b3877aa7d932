package app.model4

/**
 * Events sent to the dock through DorneDexManager.dockEvents. Confirm: the user acted on the intro sheet's prompt.
 */
sealed class DockEvent {
    object Confirm : DockEvent()
}
