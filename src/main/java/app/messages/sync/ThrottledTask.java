/*
 * Wraps a Runnable with a numeric id that TaskThrottler uses to count recent submissions. Equality
 * and hash code depend only on the id, so tasks with the same id compare equal even when their
 * actions differ. action must be set before the task runs, and each task builds its own
 * removeTask.
 */
package app.messages.sync;

import java.util.Objects;

public final class ThrottledTask
implements Runnable {
    public Runnable action;
    public final long id;
    public final RemoveRecordTask removeTask;
    public TaskThrottler throttler;

    public ThrottledTask(long l) {
        this.id = l;
        this.removeTask = new RemoveRecordTask(this);
    }

    @Override
    public final boolean equals(Object object) {
        boolean bl = this == object;
        if (bl) {
            return true;
        }
        if (!(object instanceof ThrottledTask)) {
            return false;
        }
        long l = this.id;
        bl = l == ((ThrottledTask)(object = (ThrottledTask)object)).id;
        if (!bl) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.id);
    }

    @Override
    public final void run() {
        this.action.run();
    }
}
