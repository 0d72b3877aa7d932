/*
 * Forwards only ON_RESUME to the settings item, so it re-reads its stored switch state each time
 * the owner resumes; all other events are ignored.
 */
package com.evbetro.bllocjavatree.ui.settings

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class ServiceLifecycleObserver(private val service: SettingItemSMSMessagingService) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            service.reloadPackage()
        }
    }
}
