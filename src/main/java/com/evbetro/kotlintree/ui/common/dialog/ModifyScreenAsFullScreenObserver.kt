/*
 * Lifecycle observer that overrides only the create and destroy callbacks of the owner it is
 * registered with, leaving every other event to the default no-op handlers.
 */
package com.evbetro.kotlintree.ui.common.dialog

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/*Lifecycle observer used by modifyScreenAsFullScreen*/
class ModifyScreenAsFullScreenObserver : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
        throw NullPointerException()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        throw NullPointerException()
    }
}
