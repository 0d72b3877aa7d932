/*
 * Runs coroutines on Dispatchers.IO under one SupervisorJob that is made when the holder is built.
 */
package app.notification5

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

/**
 * A background scope whose children fail independently.
 */
class CoroutineContextHolder : CoroutineScope {
    val context: CoroutineContext = SupervisorJob() + Dispatchers.IO

    /**
     * Returns the same stored context every time, so every launch from this holder shares that one
     * job.
     */
    override val coroutineContext: CoroutineContext
        get() = context
}
