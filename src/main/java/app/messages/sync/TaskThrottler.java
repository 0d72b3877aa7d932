/*
 * Runs ThrottledTasks one at a time on a single worker thread. A submission is dropped when two
 * submissions with the same task id are already recorded within the last ten seconds. Each
 * accepted submission appends an id-and-time record to a list guarded by lock. RemoveRecordTask
 * deletes one record for an id, and submit prunes records older than ten seconds for the id it
 * checks.
 */
package app.messages.sync;

import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskThrottler {
    public final ThreadPoolExecutor executor;
    public final Object lock;
    public final ArrayList records;

    public TaskThrottler() {
        LinkedBlockingQueue linkedBlockingQueue = new LinkedBlockingQueue();
        this.lock = new Object();
        this.records = new ArrayList();
        // One core thread and one maximum thread over an unbounded queue: tasks run strictly in
        // submission order and are not rejected for lack of capacity.
        this.executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, linkedBlockingQueue);
    }

    /**
     * Example: if two records for id 5 were made 1 s and 4 s ago, the count reaches 2 and submit
     * returns without queuing anything. If one of them were 12 s old, it is removed, the count
     * stays at 1 and the task is queued.
     */
    public final void submit(ThrottledTask object) {
        long l = object.id;
        synchronized (this.lock) {
            int n;
            int n2 = 0;
            int n3 = this.records.size() - 1;
            while (n3 >= 0) {
                n = n2;
                if (((SubmitRecord)this.records.get(n3)).taskId == l) {
                    if (System.currentTimeMillis() <= ((SubmitRecord)this.records.get((int)n3)).timestamp + 10000L) {
                        n = n2 + 1;
                        if (n2 + 1 == 2) {
                            return;
                        }
                    } else {
                        this.records.remove(n3);
                        n = n2;
                    }
                }
                --n3;
                n2 = n;
            }
        }
        // The throttler is set on the task before queuing; its RemoveRecordTask reads it to find
        // the record list.
        object.throttler = this;
        l = object.id;
        Object object2 = this.lock;
        synchronized (object2) {
            ArrayList arrayList = this.records;
            SubmitRecord submitRecord = new SubmitRecord();
            submitRecord.taskId = l;
            submitRecord.timestamp = System.currentTimeMillis();
            arrayList.add(submitRecord);
        }
        this.executor.submit((Runnable)object);
    }

    public static final class SubmitRecord {
        public long taskId;
        public long timestamp;
    }
}
