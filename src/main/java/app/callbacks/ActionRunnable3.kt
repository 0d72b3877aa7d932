/*
 * Runs one of several unrelated actions chosen by kind, casting target to the type that branch
 * needs, so the caller must pair each kind with a matching target or the cast throws
 * ClassCastException. Kind 0 submits a tag and hides the keyboard. Kind 1 checks the auto-reply
 * form of a FocusHourView and stores an AutoResponderEntity on the database executor. For a reply
 * with no repeat days it also schedules an exact alarm to remove it, and it then opens the
 * auto-responder list in a full-screen dialog. The remaining kinds call a single method on their
 * target.
 */
package app.callbacks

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
import android.provider.Settings
import android.util.Log
import android.view.Gravity
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.base.fragment.AboutSettingsFragment
import app.bindings2.isNullOrEmpty
import app.dispatch.AutoResponderListView
import app.dispatch.FocusHourView
import app.pelvevex.FloatingPromptView
import app.notification5.NotificationPermissions
import com.evbetro.bllocjavatree.data.databases.autoresponder.AlarmBroadcastReceiver
import com.evbetro.bllocjavatree.data.databases.autoresponder.AutoResponderDatabase
import com.evbetro.bllocjavatree.data.databases.autoresponder.AutoResponderEntity
import com.daldatia.ui.onboarding.setup.HeaderTop
import com.yandex.mobile.ads.impl.tq1
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import time.TimeUtils

/**
 * kind selects the branch; 0 to 4 each have their own branch, and any other value falls through to
 * the AboutSettingsFragment branch.
 */
class ActionRunnable3(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                target as TagMenuView
                target.submitTag()
                val tag = target.tagEditor.editTagLabel
                val context = target.context
                // The keyboard is closed using the tag editor's window token, so the tag is
                // submitted before the input field loses the keyboard.
                Log.d("KeyboardManager", "hide: ")
                (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .hideSoftInputFromWindow(tag.windowToken, 0)
            }

            1 -> {
                target as FocusHourView

                // Without exact-alarm permission nothing is checked or saved: the user gets a
                // short hint and is sent to the system screen that grants it, and must trigger
                // this again afterwards.
                if (!NotificationPermissions.canScheduleExactAlarms(target.context)) {
                    Toast.makeText(target.context, target.context.getString(R.string.exact_alarm_permission_helper_text), Toast.LENGTH_SHORT).show()
                    val intent = Intent()
                        .setAction(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM)
                    target.context.startActivity(intent)
                } else {
                    // With no onChange listener the branch returns silently, before any checks run
                    // or anything is stored.
                    if (target.onChange == null)
                        return
                    val message = target.nameInput.text.toString()
                    // The trim predicate strips every character up to and including the space, so
                    // a message made only of spaces, tabs or newlines is rejected; the untrimmed
                    // text is what gets saved.
                    if (isNullOrEmpty(message.trim { it <= ' ' })) {
                        Toast.makeText(target.context, "Reply text not valid", Toast.LENGTH_SHORT).show()
                        return
                    }

                    // -1 marks an unset contact or time; each missing field stops the save with
                    // its own toast.
                    if (target.contactId == -1L) {
                        Toast.makeText(target.context, "Tag not selected", Toast.LENGTH_SHORT).show()
                        return
                    }

                    if (target.endTime == -1L || target.startTime == -1L) {
                        Toast.makeText(target.context, "Time selected not valid", Toast.LENGTH_SHORT).show()
                        return
                    }

                    // The current hour and minute are turned into a time-of-day value on the same
                    // scale as startTime and endTime, so the three can be compared directly.
                    val hsh = Calendar.getInstance()[Calendar.HOUR_OF_DAY]
                    val min = Calendar.getInstance()[Calendar.MINUTE]
                    val currentTime = TimeUtils.toMillis(hsh, min)

                    // validDay ends up true as soon as any day is enabled; an all-false or empty
                    // array leaves it false, which makes the reply one-off.
                    var validDay = false
                    for (j in target.dayEnabled.indices) {
                        if (target.dayEnabled[j]) {
                            validDay = true
                            break
                        }
                    }

                    // A one-off reply is rejected only when both its start and its end are already
                    // earlier than now; a range that has started but not yet ended is accepted.
                    if (!validDay) {
                        if (target.endTime < currentTime && target.startTime < currentTime) {
                            Toast.makeText(target.context, "Time selected not valid", Toast.LENGTH_SHORT).show()
                            return
                        }
                    }

                    val calcEndTime: Long
                    val now = System.currentTimeMillis()
                    val currentMillis = TimeUtils.currentTimeWithOffset(hsh, min)
                    // A start later than the end means the range crosses midnight. For example,
                    // 22:00 to 06:00 stores an end of 06:00 plus toMillis(24, 0), so endTime stays
                    // after startTime.
                    if (target.startTime > target.endTime) {
                        calcEndTime = target.endTime + TimeUtils.toMillis(24, 0)
                    } else {
                        calcEndTime = target.endTime
                    }

                    val entity = AutoResponderEntity()
                    // The wall-clock time doubles as the row id and is also put in the alarm
                    // extra, so the receiver can find this row.
                    entity.id = now
                    entity.contactId = target.contactId
                    entity.startTime = target.startTime
                    entity.endTime = calcEndTime
                    entity.days = target.dayEnabled
                    entity.message = message
                    val database = AutoResponderDatabase.getInstance(target.context)
                    // The insert is handed to the database executor, so the alarm and dialog below
                    // do not wait for it to finish.
                    database.executor.execute { database.insert(entity) }

                    // Without repeat days the reply is one-off, so its removal is scheduled for the end time
                    if (!validDay) {
                        val currentTriggerMillis = System.currentTimeMillis()
                        // The alarm fires at wall-clock now plus the gap between the computed end
                        // time and currentMillis.
                        val duration: Long = calcEndTime - currentMillis
                        val triggerTime = currentTriggerMillis + duration
                        val intent = Intent(target.context, AlarmBroadcastReceiver::class.java)
                        intent.action = "action_destroy_auto_reply"
                        intent.putExtra("intent_extra_auto_reply", now)

                        // From Android 12 (API 31, S) a PendingIntent must declare its mutability,
                        // so FLAG_MUTABLE is added only there.
                        var flags = PendingIntent.FLAG_UPDATE_CURRENT
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            flags = flags or PendingIntent.FLAG_MUTABLE
                        }

                        val pendingIntent = PendingIntent.getBroadcast(target.context, 0, intent, flags)

                        val alarmManager = target.context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                        // Permission is checked again here; if it is missing, the entity is still
                        // stored but no removal alarm is set. RTC does not wake a sleeping device.
                        if (NotificationPermissions.canScheduleExactAlarms(target.context))
                            alarmManager.setExact(AlarmManager.RTC, triggerTime, pendingIntent)
                    }
                    val dialog = Dialog(target.context)
                    val layoutParams = WindowManager.LayoutParams()

                    // The custom dialog Window is already created
                    layoutParams.copyFrom(dialog.window!!.attributes)
                    // The dialog's own window attributes are copied, widened to fill the screen
                    // and centred. They are assigned to the window only after show().
                    layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
                    layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
                    layoutParams.gravity = Gravity.CENTER

                    // The list view's close callback posts the dismiss, so the dialog closes after
                    // that callback has returned rather than inside it.
                    val listView = AutoResponderListView(target.context) {
                        Handler().post { dialog.dismiss() }
                    }
                    dialog.setContentView(listView)
                    dialog.show()
                    dialog.window!!.attributes = layoutParams
                    dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    // onChange is called 100 ms later on the main looper, after the dialog has
                    // been shown; it is read again then, so a listener cleared in between is
                    // skipped.
                    Handler(Looper.getMainLooper()).postDelayed({
                        target.onChange?.invoke()
                    }, 100L)
                }
            }

            2 -> {
                target as HeaderTop
                target.refresh()
            }

            3 -> tq1.b(target as tq1)

            4 -> {
                target as FloatingPromptView
                target.onSwipeResolved(FloatingPromptView.SwipeOutcomes.SwipeOutcome.NEGATIVE)
            }

            else -> {
                target as AboutSettingsFragment
                // The premium call runs only when the fragment is attached to an
                // AppCompatActivity. The launched block is queued on the main dispatcher, so
                // clearHighlight normally runs before it.
                val activity = target.activity as? AppCompatActivity
                if (activity != null) {
                    val premiumHelper = com.zipoapps.premiumhelper.d_2.a_2.a()
                    CoroutineScope(Dispatchers.Main).launch {
                        premiumHelper.q.i(activity)
                    }
                }

                target.clearHighlight()
            }
        }
    }
}
