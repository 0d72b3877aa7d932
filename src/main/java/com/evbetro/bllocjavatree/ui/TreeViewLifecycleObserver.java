/*
 * Logs every lifecycle event it receives with the event appended, and writes a separate log line
 * for ON_RESUME and ON_PAUSE.
 */
package com.evbetro.bllocjavatree.ui;

import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

class TreeViewLifecycleObserver implements LifecycleEventObserver {


    /**
     * Events other than ON_RESUME and ON_PAUSE return after the first log line.
     */
    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        Log.d("TreeView", "LCO_TEST lifecycleEventObserver" + event);
        if (event.equals(Lifecycle.Event.ON_RESUME)) {
            Log.d("TreeView", "LCO_TEST lifecycleEventObserver ON_RESUME");
            throw new NullPointerException();
        } else if (event.equals(Lifecycle.Event.ON_PAUSE)) {
            Log.d("TreeView", "LCO_TEST lifecycleEventObserver ON_PAUSE");
            throw new NullPointerException();
        }
    }
}
