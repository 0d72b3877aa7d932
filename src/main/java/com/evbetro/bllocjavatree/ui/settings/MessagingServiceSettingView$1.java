/*
 * Lifecycle observer that acts only on ON_RESUME; every other lifecycle event passes through it
 * with no effect.
 */
package com.evbetro.bllocjavatree.ui.settings;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

class MessagingServiceSettingView$1 implements LifecycleEventObserver {
    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event.equals(Lifecycle.Event.ON_RESUME)) {
            // Reaching this on resume throws a NullPointerException.
            throw null;
        }
    }
}
