/*
 * Dispatches one of three actions by kind, casting target and argument to what that kind expects.
 * Kind 0 settles a ConstraintTrackingWorker's future while holding its lock d. Kind 1 calls e_2.a
 * with a String, and any other kind calls il1.k.
 */
package app.worker

import androidx.work.n_2
import androidx.work.impl.workers.ConstraintTrackingWorker
import com.vungle.ads.internal.network.e_2
import com.yandex.mobile.ads.impl.il1
import concurrent.PendingFuture

class DispatchRunnable(
    val kind: Int,
    val target: Any?,
    val argument: Any?,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val cT = this.target as ConstraintTrackingWorker
                val runnableScheduler = this.argument as PendingFuture
                // Reading e and updating future both happen while holding cT.d.
                synchronized(cT.d) {
                    // When e is set, the future is completed directly with n_2.a_2.b_2() instead
                    // of being linked to the argument.
                    if (cT.e) {
                        WorkerTags.tag
                        cT.future.set(n_2.a_2.b_2())
                    }
                    else {
                        val future = cT.future
                        // Otherwise the worker's future is handed runnableScheduler through
                        // setFuture.
                        future.setFuture(runnableScheduler)
                    }
                    Unit
                }
            }
            1 -> {
                e_2.a(this.target as e_2, this.argument as String)
            }
            else -> {
                il1.k(this.target as il1, this.argument as il1.a_2)
            }
        }
    }

}
