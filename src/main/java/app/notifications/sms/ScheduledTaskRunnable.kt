/*
 * Dispatches by kind. Kind 0, posted by saveNotification when addNotification returns true, starts
 * a new thread running DispatchRunnable kind 0 with the same arguments, so the database recount
 * runs off the main thread.
 */
package app.notifications.sms

import com.yandex.mobile.ads.impl.lu
import com.yandex.mobile.ads.impl.oe_2

class ScheduledTaskRunnable(val kind: Int, val first: Any, val second: Any) :
    Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                Thread(DispatchRunnable(0, first, second)).start()
            }

            1 -> com.applovin.exoplayer2.d.g_2.a_2.f(
                first as com.applovin.exoplayer2.d.g_2.a_2,
                second as com.applovin.exoplayer2.d.g_2
            )
            else -> oe_2.a_2.j(first as oe_2.a_2, second as lu)
        }
    }
}
