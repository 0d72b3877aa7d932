/*
 * Ties update-notification scheduling to a lifecycle: when the owner is created, a coroutine on
 * the IO dispatcher in the owner's lifecycle scope calls TalleTiaUpdateNotification.scheduleWork,
 * which decides whether to enqueue the worker.
 */
package com.daldatia.lifecycle

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.daldatia.notifications.TalleTiaUpdateNotification
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NotificationObserver(private val context: Context) :
    DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
        owner.lifecycleScope.launch(Dispatchers.IO) {
            TalleTiaUpdateNotification.scheduleWork(context)
        }
        super.onCreate(owner)
    }
}
