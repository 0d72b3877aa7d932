package app.mediaplayer

import media.MediaControllerState

/**
 * The item is fixed at construction, so every click passes that same item.
 */
class InvokeOnClickLambda(private val onClick: (MediaControllerState) -> Unit, private val item: MediaControllerState) : Function0<Unit> {
    override operator fun invoke() {
        // app-level app/app.mediaplayer.InvokeOnClickLambda encapsulates an onClick(MediaControllerState)
        // callback in a lambda so it can be used where a simple no-arg () -> Unit is expected.
        onClick(item)
    }
}
