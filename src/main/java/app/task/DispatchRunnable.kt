/*
 * Runs one deferred action chosen by type on two untyped arguments, which each branch casts to the
 * types it needs. A type that does not match its arguments fails with ClassCastException only when
 * run. Any type other than 0, 1 or 2 takes the last branch.
 */
package app.task

import android.graphics.Bitmap
import android.widget.ImageView
import app.binding.TreeNotificationsBinding
import com.evbetro.bllocjavatree.ui.settings.SettingItemSMSMessagingService
import com.vungle.ads.L_2
import com.yandex.mobile.ads.impl.dp
import com.yandex.mobile.ads.impl.fg0

class DispatchRunnable(
    val type: Int,
    val first: Any,
    val second: Any,
) : Runnable {
    override fun run() {
        val second = this.second
        val first = this.first
        when (type) {
            0 -> {
                TreeNotificationsView.handleNotificationOpensRatioClick(
                    first as TreeNotificationsView,
                    second as TreeNotificationsBinding,
                )
            }

            1 -> {
                // initMarker is read and its value discarded before the service and binding are
                // cast.
                SettingItemSMSMessagingService.initMarker
                val service = first as SettingItemSMSMessagingService
                val binding = second as d4.a_2
                Zk.f_2.c(
                    Y8.o_2.a(service),
                    null,
                    null,
                    SettingItemSMSMessagingService.UpdateTask(service, binding, null),
                    3,
                )
            }

            2 -> {
                L_2.c.a(first as ImageView, second as Bitmap)
            }

            else -> {
                fg0.c(first as fg0, second as dp)
            }
        }
    }
}
