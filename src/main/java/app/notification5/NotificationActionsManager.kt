/*
 * Process-wide object that queues notification actions on an unbounded channel for flow
 * collectors; sendAction enqueues each one from a coroutine launched in the holder's context.
 */
package app.notification5

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

object NotificationActionsManager : CoroutineScope {

    val actionChannel = Channel<NotificationAction>(Channel.UNLIMITED)

    /**
     * Each action reaches only one collector, not all of them.
     */
    val actionFlow = actionChannel.receiveAsFlow()

    val contextHolder = CoroutineContextHolder()

    fun sendAction(action: NotificationAction) {
        launch { actionChannel.send(action) }
    }

    override val coroutineContext: CoroutineContext
        get() = contextHolder.coroutineContext

}
