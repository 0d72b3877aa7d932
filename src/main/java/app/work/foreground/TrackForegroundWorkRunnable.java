/*
 * Starts constraint tracking for one foreground work item. Under the processor's lock it looks up
 * the WorkerWrapper for workId, first in foregroundWorkMap and then in enqueuedWorkMap, and copies
 * out its WorkSpec. Only when that spec has constraints does it, under the dispatcher's own lock,
 * register the spec by generational id, add it to the tracked set and pass the whole set to the
 * constraints tracker.
 */
package app.work.foreground;

import app.work.impl.Processor;
import app.work.impl.WorkerWrapper;
import app.work.model.WorkIds;
import app.work.model.WorkSpec;

import androidx.work.impl.foreground.SystemForegroundDispatcher;

public final class TrackForegroundWorkRunnable implements Runnable {
    public final SystemForegroundDispatcher processor;
    public final String workId;

    public TrackForegroundWorkRunnable(SystemForegroundDispatcher processor2, String workId2) {
        this.processor = processor2;
        this.workId = workId2;
    }

    @Override
    public final void run() {
        Processor processor2 = this.processor.mWorkManagerImpl.processor;
        String workId = this.workId;
        Object lock = processor2.lock;
        WorkSpec spec;
        // The spec is read inside the processor lock, but the dispatcher is updated only after
        // that lock is released, so the two locks are never held together.
        synchronized (lock) {
            WorkerWrapper workerWrapper = (WorkerWrapper) processor2.foregroundWorkMap.get(workId);
            if (workerWrapper == null) {
                workerWrapper = (WorkerWrapper) processor2.enqueuedWorkMap.get(workId);
            }
            if (workerWrapper != null) {
                spec = workerWrapper.workSpec;
            } else {
                spec = null;
            }
        }
        // Unknown ids and specs without constraints end here with no change.
        if (spec != null && spec.hasConstraints()) {
            Object dispatcherLock = this.processor.mLock;
            synchronized (dispatcherLock) {
                this.processor.mWorkSpecById.put(WorkIds.generationalId(spec), spec);
                this.processor.mTrackedWorkSpecs.add(spec);
                SystemForegroundDispatcher systemForegroundDispatcher = this.processor;
                // replace receives the full tracked set each time, not just the newly added spec.
                systemForegroundDispatcher.mConstraintsTracker.replace(systemForegroundDispatcher.mTrackedWorkSpecs);
            }
        }
    }
}
