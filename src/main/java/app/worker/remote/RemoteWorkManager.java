/*
 * Base type for the remote work manager, whose single instance lives on WorkManagerImpl.
 * getInstance creates it on first use and throws IllegalStateException when it still can't be
 * obtained.
 */
package app.worker.remote;

import android.content.Context;
import android.text.TextUtils;

import androidx.work.h_2;

import app.future.SettableFuture;
import app.work.WorkManagerImpl;

import java.util.List;

public abstract class RemoteWorkManager {
    public static RemoteWorkManager getInstance(Context context) {
        WorkManagerImpl workManagerImpl = WorkManagerImpl.getInstance(context);
        // Lazily set up the remote manager under the shared lock.
        if(workManagerImpl.remoteWorkManager == null) {
            Object lock = WorkManagerImpl.lock;
            synchronized(lock) {
                // Checked again after taking the lock, so two threads arriving together don't both
                // call initRemoteWorkManager.
                if(workManagerImpl.remoteWorkManager == null) {
                    workManagerImpl.initRemoteWorkManager();
                    // With a process name configured, a missing manager means the multiprocess
                    // library is absent, so that message is thrown here; otherwise the generic
                    // error below is thrown.
                    if(workManagerImpl.remoteWorkManager == null && !TextUtils.isEmpty(workManagerImpl.configuration.processName)) {
                        throw new IllegalStateException("Invalid multiprocess configuration. Define an `implementation` dependency on :work:work-multiprocess library");
                    }
                }
            }
        }

        RemoteWorkManager remoteWorkManager = workManagerImpl.remoteWorkManager;
        if(remoteWorkManager != null) {
            return remoteWorkManager;
        }

        throw new IllegalStateException("Unable to initialize RemoteWorkManager");
    }

    public abstract SettableFuture pruneWork();

    public abstract SettableFuture getSessionStatus();

    public abstract SettableFuture enqueueWork(String name, h_2 policy, List workRequests);
}
