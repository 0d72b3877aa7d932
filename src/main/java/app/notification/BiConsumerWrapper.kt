package app.notification

import android.app.Notification
import java.util.function.BiConsumer

/**
 * A wrapper for BiConsumer functions in Kotlin.
 */
class BiConsumerWrapper(
    private val function: (String, Notification.Action) -> Unit
) : BiConsumer<String, Notification.Action> {

    /**
     * Adapts a Kotlin function to Java's BiConsumer and forwards both arguments unchanged.
     */
    override fun accept(t: String, u: Notification.Action) {
        function(t, u)
    }
}
