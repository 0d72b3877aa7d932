package app.notification5

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

/**
 * A scope's context of its own: a supervisor job on the main thread, so one failed child does not
 * cancel the others.
 */
class CoroutineContextHolder : CoroutineScope {
    val context: CoroutineContext = SupervisorJob() + Dispatchers.Main

    override val coroutineContext: CoroutineContext get() = context
}
