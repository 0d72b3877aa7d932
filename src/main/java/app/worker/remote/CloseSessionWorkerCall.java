/*
 * A RemoteCall that casts its target to b_2 and calls b with the fixed name "CloseSessionWorker"
 * and the given callback.
 */
package app.worker.remote;

import androidx.work.multiprocess.b_2;
import androidx.work.multiprocess.c_2;

public final class CloseSessionWorkerCall implements RemoteCall {
    public final String workerName;

    public CloseSessionWorkerCall() {
        super();
        this.workerName = "CloseSessionWorker";
    }

    @Override
    public final void call(Object target, c_2 callback) throws Throwable {
        ((b_2)target).b(this.workerName, callback);
    }
}
