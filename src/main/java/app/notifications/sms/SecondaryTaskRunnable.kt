/*
 * Dispatches by kind. Kind 0, posted by saveNotification when addNotification returns false,
 * starts a new thread running MultiTaskRunnable kind 0, so the recount and save run off the main
 * thread.
 */
package app.notifications.sms

class SecondaryTaskRunnable(val kind: Int, val first: Any, val second: Any) :
    Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                Thread(MultiTaskRunnable(0, first, second)).start()
            }

            1 -> com.applovin.exoplayer2.d.g_2.a_2.d(
                first as com.applovin.exoplayer2.d.g_2.a_2,
                second as com.applovin.exoplayer2.d.g_2
            )
            else -> com.monetization.ads.exo.drm.f_2.a_2.a(
                first as com.monetization.ads.exo.drm.f_2.a_2,
                second as com.monetization.ads.exo.drm.f_2
            )
        }
    }
}
