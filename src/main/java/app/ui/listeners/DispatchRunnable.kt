/*
 * Runnable whose kind picks the action. Kind 0 matches ComponentRunnable but passes true to the
 * visibility update. Kind 1 forwards to ek1.e, and any other kind to k32.a_2.d, each with target
 * and arg cast to that call's types.
 */
package app.ui.listeners

import android.content.ComponentName
import app.components.db.UpdateAppVisibilityContinuation
import app.notes.ui.toCompletableFuture
import com.evbetro.common.data.databases.apps.AppComponentRepository
import com.yandex.mobile.ads.impl.ek1
import com.yandex.mobile.ads.impl.k32
import com.yandex.mobile.ads.impl.r32
import com.yandex.mobile.ads.impl.zo

class DispatchRunnable(
    private val kind: Int,
    private val target: Any,
    private val arg: Any
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val repository = target as AppComponentRepository
                val componentName = arg as ComponentName
                // The future is discarded, so failures of the update are not observed here.
                toCompletableFuture(repository.dispatcher,
                    UpdateAppVisibilityContinuation(repository, componentName, true, null)
                )
            }
            1 -> {
                ek1.e(target as zo, arg as String)
            }
            else -> {
                k32.a_2.d(target as k32.a_2, arg as r32)
            }
        }
    }
}
