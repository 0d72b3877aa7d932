package com.evbetro.kotlintiles.talletia.broadcast

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import app.receivers.ClickOnNotificationReceiverBase
import com.evbetro.kotlintiles.talletia.ui.usagelimitreached.LimitDialogActivity

/**
 * A tap on the usage-limit notification: removes the notification and opens the limit dialog for
 * the package.
 */
class ClickOnNotificationReceiver : ClickOnNotificationReceiverBase() {

  override fun onReceive(context: Context?, intent: Intent?) {
    super.onReceive(context, intent)

    context?.run {
      val minutesRemaining = intent?.getBooleanExtra("minutes_remaining", false) ?: false
      (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(if (minutesRemaining) 100 else 99)
      startActivity(Intent(this, LimitDialogActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        .putExtra("package-name", intent?.getStringExtra("package-name") ?: "")
        .putExtra("minutes_remaining", minutesRemaining))
    }
  }

}
