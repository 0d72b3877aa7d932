/*
 * Runs one of four actions chosen by kind on a target cast to that branch's type: finishing a
 * merge view, calling a method on either of two other targets, or copying the stored battery log
 * to the clipboard with a toast.
 */
package app.callbacks

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import com.daldatia.ui.main.settings.devs.SettingsDevs
import com.yandex.mobile.ads.impl.ad1
import com.yandex.mobile.ads.impl.wx1

class BatteryLogRunnable(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                target as MergeConversationsView
                target.notifyDone()
            }
            1 -> ad1.e(target as ad1)
            2 -> wx1.b(target as wx1)
            else -> {
                // A missing log is copied as the literal text "error", not skipped, so the
                // clipboard and the toast are updated either way.
                val pref = (target as SettingsDevs).context.getSharedPreferences("BATTERY_STATS_PREFERENCE", Context.MODE_PRIVATE)
                val batteryLog = pref.getString("PREFERENCE_BATTERY_LOG", "error")
                val clipboard = target.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("Battery Log", batteryLog)
                clipboard.setPrimaryClip(clip)
                Toast.makeText(target.context, "Battery log copied to clipboard", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
