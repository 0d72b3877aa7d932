/*
 * Selects one of five actions by flag and casts its two arguments to fit. One branch toggles the
 * second drawer switch and launches ShowLargeTiles. One loads from the auto-responder store and
 * passes the result to a dispatcher. One completes a task source with the value of messaging.a().
 * The remaining two forward to static helpers.
 */
package app.settings.hiddenapps

import androidx.lifecycle.viewModelScope
import app.ui2.ResultDispatcher
import com.evbetro.bllocjavatree.data.databases.autoresponder.AutoResponderRepository
import com.daldatia.ui.main.settings.tiles.TileSettingsViewModel
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.FirebaseMessaging
import com.monetization.ads.common.AdImpressionData
import com.yandex.mobile.ads.impl.wc1
import kotlinx.coroutines.launch
import settings.tiles.tasks.ShowLargeTiles

// Runs one of several small actions, picked by flags
class DispatchRunnable(
    private val flags: Int,
    private val obj: Any?,
    private val obj2: Any?
) : Runnable {
    override
	fun run() {
        when (flags) {
            0 -> {
                val drawerSettingsView = obj as DrawerSettingsView
                val tileSettingsViewModel = obj2 as TileSettingsViewModel
                drawerSettingsView.binding.secondSwitch.setSwitchState(
                    !drawerSettingsView.settingTwoChecked
                )
                // As read here, false selects 4 and true selects 5. The switch above was set to
                // the opposite of this same flag.
                val num = if (!drawerSettingsView.settingTwoChecked) 4 else 5
                tileSettingsViewModel.viewModelScope.launch {
                    ShowLargeTiles(
                        tileSettingsViewModel,
                        num
                    ).invoke()
                }
            }

            1 -> com.applovin.exoplayer2.b.g.a.i(
                obj as com.applovin.exoplayer2.b.g.a, obj2 as com.applovin.exoplayer2.c.e
            )

            2 -> {
                // load is called on whatever thread runs this Runnable. Its result, null included,
                // goes straight to dispatch.
                val result = (obj as AutoResponderRepository).store.load()
                (obj2 as ResultDispatcher<Any?>).dispatch(result)
            }

            3 -> wc1.b(obj as wc1, obj2 as AdImpressionData)
            else -> {
                // An Exception from a() is routed to setException instead of escaping run, so the
                // task completes with a failure.
                val messaging = obj as FirebaseMessaging
                try {
                    (obj2 as TaskCompletionSource<Any?>).setResult(messaging.a())
                } catch (e: Exception) {
                    (obj2 as TaskCompletionSource<Any?>).setException(e)
                }
            }
        }
    }
}
