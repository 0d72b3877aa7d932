/*
 * Runnable whose kind picks the action. Kind 0 runs a visibility update for the component on the
 * repository dispatcher, passing false. Any other kind forwards target and arg to w_2.a.
 */
package app.ui.listeners

import android.content.ComponentName
import app.components.db.UpdateAppVisibilityContinuation
import app.notes.ui.toCompletableFuture
import com.applovin.exoplayer2.l.w_2
import com.evbetro.common.data.databases.apps.AppComponentRepository

class ComponentRunnable(
    private val kind: Int,
    private val target: Any,
    private val arg: Any
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val repository = target as AppComponentRepository
                val componentName = arg as ComponentName
                // The returned future is dropped, so run returns without waiting for the update.
                toCompletableFuture(repository.dispatcher,
                    UpdateAppVisibilityContinuation(repository, componentName, false, null)
                )
            }
            else -> {
                w_2.a(target as w_2, arg as w_2.b_2)
            }
        }
    }
}
