/*
 * Deletes the first throttle record whose task id matches its ThrottledTask, at most once per
 * instance. After a removal, done makes later runs do nothing. A task that was never submitted has
 * no throttler, so nothing is removed and done stays false.
 */
package app.messages.sync;

public final class RemoveRecordTask
implements Runnable {
    public boolean done;
    public final ThrottledTask task;

    public RemoveRecordTask(ThrottledTask throttledTask) {
        this.task = throttledTask;
        this.done = false;
    }

    @Override
    public final void run() {
        TaskThrottler throttler;
        if (!this.done && (throttler = this.task.throttler) != null) {
            long l = this.task.id;
            Object lock = throttler.lock;
            synchronized (lock) {
                for (int i = 0; i < throttler.records.size(); ++i) {
                    if (((TaskThrottler.SubmitRecord)throttler.records.get(i)).taskId != l) continue;
                    throttler.records.remove(i);
                    break;
                }
            }
            this.done = true;
            return;
        }
    }
}
