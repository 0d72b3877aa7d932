/*
 * Runs one of several unrelated UI actions on a single target object, picked by an integer code
 * fixed at construction, so a single Runnable class can be posted in place of many small ones. The
 * run method casts target to whatever type the chosen branch expects, so a target that does not
 * match its code throws a ClassCastException when it runs. The largest branch, code 2, checks a
 * focus-hour time slot, stores it through the slot's store, schedules an end alarm for a slot with
 * no repeat days, and shows a full-screen dialog.
 */
package app.ui

import android.app.AlarmManager
import android.app.Dialog
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.WindowManager
import android.widget.Toast
import app.callbacks.MultiTaskRunnable
import app.callbacks.SwitchRunnable
import app.settings.hiddenapps.BackupConfigurationView
import app.settings.weatherunits.WeatherUnitsBottomSheet
import app.ui.actions.AlarmSlot
import app.ui.actions.AlarmSlotStore
import app.ui.actions.FocusHourView
import app.ui.deferred.PermissionsSettingsFragment
import app.ui.listeners.AppLockFragment
import app.ui.listeners.ReplyRefresher
import app.util.AppUtils
import com.evbetro.bllocjavatree.data.databases.autoresponder.AlarmBroadcastReceiver
import com.evbetro.bllocjavatree.ui.TreeView
import com.daldatia.ui.main.settings.SettingsFragment
import com.yandex.mobile.ads.impl.f61
import java.util.Calendar
import settings.observers.ChooserFragment

/**
 * target is kept as Any and is only cast inside run. actionType selects the branch, and any code
 * outside 0 to 9 falls through to the SettingsFragment branch.
 */
class ActionRunnable(
    @JvmField val target: Any,
    @JvmField val actionType: Int,
) : Runnable {

    override fun run() {
        when (actionType) {
            // Code 0 only sets the target's flag. Nothing else runs.
            0 -> (target as FlagHolder).flagged = true

            // Builds a confirmation dialog from the fragment with fixed arguments and request code
            // 1008, then runs the returned Runnable at once.
            1 -> PermissionsSettingsFragment.buildConfirmationDialog(
                target as PermissionsSettingsFragment,
                2131888045,
                2131820548,
                2131887185,
                2131887213,
                null,
                1008,
            ).run()
            // Nothing happens when the slot has no callback. A value of -1 on either time marks it
            // as unset and leads to the error toast.
            2 -> (target as AlarmSlot).let { alarmSlot ->
                if (alarmSlot.callback != null) {
                    val endTime = alarmSlot.endTime
                    val startTime = alarmSlot.startTime
                    if (endTime != -1L && startTime != -1L) {
                        val currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
                        val currentMinute = Calendar.getInstance().get(Calendar.MINUTE)
                        // The current time is built from hour and minute only, so the comparison
                        // below ignores the date.
                        val currentTimeWithNoHour = AppUtils.toMillis(currentHour, currentMinute)
                        // Without repeat days, a slot that already passed today is rejected
                        if (alarmSlot.repeatDays.none { it } && endTime < currentTimeWithNoHour && startTime < currentTimeWithNoHour) {
                            Toast.makeText(alarmSlot.context, "Time selected not valid", Toast.LENGTH_SHORT).show()
                            return
                        } else {
                            var alarmEndTime = alarmSlot.endTime
                            val currentTimeMillis = System.currentTimeMillis()
                            val currentTimeWithOffset = AppUtils.currentTimeWithOffset(currentHour, currentMinute)
                            // A slot that starts after its end runs past midnight
                            if (startTime > alarmSlot.endTime) {
                                // Adding toMillis(24, 0) keeps the stored end after the start. For
                                // a start of 22:00 and an end of 02:00, the end becomes 26:00 on
                                // the same scale.
                                alarmEndTime = AppUtils.toMillis(24, 0) + alarmSlot.endTime
                            }
                            val alarmEntry = AlarmSlotStore.AlarmEntry().apply {
                                // The creation timestamp serves as the entry id and is also put on
                                // the alarm intent, which ties the stored entry to the alarm that
                                // ends it.
                                id = currentTimeMillis
                                this.startTime = startTime
                                this.endTime = alarmEndTime
                                days = alarmSlot.repeatDays
                            }
                            // The whole list is loaded, appended to and written back, and
                            // duplicates are not checked.
                            val list = alarmSlot.store.loadEntries().apply {
                                add(alarmEntry)
                            }
                            alarmSlot.store.saveEntries(list)
                            // Only a one-off slot gets its end alarm scheduled here
                            if (alarmSlot.repeatDays.none { it }) {
                                // The trigger time is now plus the gap between alarmEndTime and
                                // currentTimeWithOffset. For example, a gap of 45 minutes fires
                                // the alarm 45 minutes from now.
                                val calculateTimeManual = System.currentTimeMillis() + (alarmEndTime - currentTimeWithOffset)
                                val mIntent = Intent(
                                    alarmSlot.context,
                                    AlarmBroadcastReceiver::class.java,
                                ).apply {
                                    action = "action_destroy_focus_hour"
                                    putExtra("intent_extra_auto_reply", currentTimeMillis)
                                }
                                // Request code 0 and an action that does not change mean that
                                // later one-off slots get the same PendingIntent, and
                                // FLAG_UPDATE_CURRENT replaces its extra. FLAG_MUTABLE is added
                                // from Android 12, which requires a mutability flag.
                                val pendingIntent = PendingIntent.getBroadcast(
                                    alarmSlot.context,
                                    0,
                                    mIntent,
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                                    } else {
                                        PendingIntent.FLAG_UPDATE_CURRENT
                                    },
                                )
                                (alarmSlot.context
                                    .getSystemService(Context.ALARM_SERVICE) as AlarmManager)
                                    .setExact(
                                        AlarmManager.RTC,
                                        calculateTimeManual,
                                        pendingIntent,
                                    )
                            }
                            // The dialog hosts a FocusHourView that is given a MultiTaskRunnable
                            // holding this dialog with code 0.
                            val dialog = Dialog(alarmSlot.context)
                            val layoutParams = WindowManager.LayoutParams().apply {
                                // copyFrom starts from the window's current attributes, so only
                                // size and gravity are changed.
                                copyFrom(dialog.window!!.attributes)
                                width = WindowManager.LayoutParams.MATCH_PARENT
                                height = WindowManager.LayoutParams.MATCH_PARENT
                                gravity = Gravity.CENTER
                            }
                            dialog.setContentView(
                                FocusHourView(
                                    alarmSlot.context,
                                    MultiTaskRunnable(
                                        dialog,
                                        0,
                                    ),
                                ),
                            )
                            dialog.show()
                            // The copied layout and the transparent background are applied after
                            // show(), to the same window the copy was taken from.
                            dialog.window!!.attributes = layoutParams
                            dialog.window!!.setBackgroundDrawable(
                                ColorDrawable(
                                    Color.TRANSPARENT,
                                ),
                            )
                            // SwitchRunnable with code 1 runs on the main looper 100 ms later,
                            // after the dialog has been shown.
                            Handler(Looper.getMainLooper()).postDelayed(SwitchRunnable(alarmSlot, 1), 100L)
                        }
                    } else {
                        // This is reached when either stored time is still -1.
                        Toast.makeText(alarmSlot.context, "Time selected not valid", Toast.LENGTH_SHORT).show()
                    }
                }
            }
            // Launches the launcher registered as pickFile with the MIME pattern for any type.
            3 -> {
                (target as BackupConfigurationView).pickFile.launch("*/*")
            }

            4 -> (target as AppLockFragment).apply {
                setViewState(binding.lockView, false)
                // Handler() binds to the current thread's looper. With zero delay the
                // ReplyRefresher runs on a later pass, after the lock view state has been set.
                Handler().postDelayed(ReplyRefresher(this), 0L)
            }

            5 -> (target as Dialog).dismiss()
            6 -> {
                val chooserFragment = target as ChooserFragment
                // The sheet goes into the fragment's child manager and is tagged with its class's
                // simple name.
                WeatherUnitsBottomSheet().show(
                    chooserFragment.childFragmentManager,
                    WeatherUnitsBottomSheet::class.java.simpleName,
                )
            }

            7 -> (target as TreeView).let { treeView ->
                treeView.contentContainer.removeAllViews()
                treeView.contentContainer.setAlpha(1.0f)
            }

            8 -> {
                com.vungle.ads.L_2.b.f(target as com.vungle.ads.L_2)
            }

            9 -> {
                f61.d(target as f61)
            }

            else -> {
                (target as SettingsFragment).let { settingsFragment ->
                    if (settingsFragment.isAdded) {
                        // Child fragments are added only while the fragment is attached, so a run
                        // after it has been detached does nothing.
                        settingsFragment.addChildFragments()
                    }
                }
            }
        }
    }
}
