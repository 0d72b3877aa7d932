/*
 * Chooses by flag among six actions that cast two untyped arguments. They set top vertical tile
 * alignment, show a usage-goal bottom sheet for an app list item, forward to static helpers, or
 * schedule a delayed dialog action. The last branch posts DialogActionRunnable, built from the
 * Context in obj2 with obj unused, to a main-looper Handler. On API 28 and up that Handler is
 * created async. The delay is 5000 plus nextInt(max(1000, 1)) = nextInt(1000) ms, so 5000 to 5999
 * ms.
 */
package app.settings.hiddenapps

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentManager
import androidx.profileinstaller.ProfileInstallerInitializer
import app.binding.TileSettingsBindings
import app.ui.deferred.DialogActionRunnable
import applist.AppListItem
import com.evbetro.common.data.settings.VerticalAlignment
import com.evbetro.kotlintiles.ui.mainlist.talletia.UsageGoalBottomsheet
import com.yandex.mobile.ads.impl.fg0
import com.yandex.mobile.ads.impl.mh0
import com.yandex.mobile.ads.impl.vf0
import java.util.HashSet
import java.util.Random
import kotlin.math.max

// Runs one of several small actions, picked by flags
class TaskRunnable(
    private val flags: Int,
    private val obj: Any?,
    private val obj2: Any?
) : Runnable {
    override
	fun run() {
        when (flags) {
            0 -> {
                val tileSettingsView = obj as TileSettingsView
                val bindings = obj2 as TileSettingsBindings
                val alignment = VerticalAlignment.TOP
                // The view model is updated first. applyVerticalAlignment then switches on only
                // the radio tied to TOP and clears the other two.
                tileSettingsView.viewModel.setTilesVerticalAlignment(alignment)
                TileSettingsView.applyVerticalAlignment(bindings, alignment)
            }

            1 -> {
                val fragmentManager = obj as FragmentManager
                val appListItem = obj2 as AppListItem
                val candidate = appListItem.holder.candidate
                // The candidate comes from the item's holder. The sheet is shown on the given
                // FragmentManager under the tag UsageGoalBottomsheet.
                UsageGoalBottomsheet.newInstance(candidate)
                    .show(fragmentManager, "UsageGoalBottomsheet")
            }

            // Flags 2, 3 and 4 only cast the arguments and forward them to static helpers.
            2 -> com.applovin.exoplayer2.m.n.a.f(
                obj as com.applovin.exoplayer2.m.n.a, obj2 as com.applovin.exoplayer2.m.o
            )

            3 -> fg0.b(obj as fg0, obj2 as String)
            4 -> vf0.f(obj as HashSet<*>, obj2 as mh0)
            else -> {
                (if (Build.VERSION.SDK_INT >= 28) ProfileInstallerInitializer.Handler28Impl.createAsync(Looper.getMainLooper()) else Handler(Looper.getMainLooper())).postDelayed(
                    DialogActionRunnable(obj2 as Context, 7), (5000 + Random().nextInt(max(1000, 1))).toLong()
                )
            }
        }
    }
}
