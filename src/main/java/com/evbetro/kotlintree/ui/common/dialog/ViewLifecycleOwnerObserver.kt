package com.evbetro.kotlintree.ui.common.dialog

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/*Observer attached to the view lifecycle owner by modifyScreenAsFullScreen*/
class ViewLifecycleOwnerObserver : DefaultLifecycleObserver {
    /**
     * Only onStart is overridden; the other callbacks keep the interface's empty defaults.
     */
    override fun onStart(owner: LifecycleOwner) {
        throw NullPointerException()
    }
}
