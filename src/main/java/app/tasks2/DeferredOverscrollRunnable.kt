/*
 * Runs one of four actions chosen by kind after casting target. For a settings fragment it takes
 * an exact-alarm step. Other kinds dismiss through the wallpaper chooser's listener or reset an
 * overscroll view. Every other kind passes the target to the static j_2.d.
 */
package app.tasks2

import android.content.Intent
import com.evbetro.kotlintiles.ui.mainlist.OverscrollView
import com.daldatia.ui.main.widgets.wallpaperchooser.WallpaperChooser
import com.vungle.ads.internal.j_2
import launcher.showStringResToast
import app.notification5.NotificationPermissions
import sheet.CustomBottomSheetDialogFragment
import sheetcontent.ExactAlarmContent

// Runs one deferred action; kind picks the action and target is the object it works on.
class DeferredOverscrollRunnable(val target: Any, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val f = target as TreeSettingsFragment
                val context = f.requireContext()
                // If exact alarms can already be scheduled, ExactAlarmContent is shown in a bottom
                // sheet. Otherwise a toast appears and the platform's schedule-exact-alarm
                // settings screen is started. The highlight is updated in both cases.
                if (NotificationPermissions.canScheduleExactAlarms(context)) {
                    val content = ExactAlarmContent(f.requireContext())
                    CustomBottomSheetDialogFragment(content, 2)
                        .show(f.parentFragmentManager, "CustomBottomSheetDialogFragment")
                } else {
                    // Send the user to the system screen that grants exact alarms.
                    showStringResToast(2131888328, context)
                    val intent = Intent()
                    intent.action = "android.settings.REQUEST_SCHEDULE_EXACT_ALARM"
                    context.startActivity(intent)
                }
                f.updateHighlight()
            }

            1 -> {
                val picker = target as WallpaperChooser
                val listener = picker.listener
                // A null listener means nothing is dismissed.
                listener?.dismiss()
            }

            2 -> {
                val overscrollView = target as OverscrollView
                // The offset is zeroed first, so settle(false) works from a zero drag offset.
                overscrollView.dragOffset = 0f
                overscrollView.settle(false)
            }

            else -> j_2.d(target as j_2)
        }
    }
}
