package app.model4

/**
 * Sealed, so a when over these events can be exhaustive.
 */
sealed class AnimationEvent {
    object Idle : AnimationEvent()
    data class PlayAnimationForState(val state: ScreenItem) : AnimationEvent()  // Play animation for this state
}
