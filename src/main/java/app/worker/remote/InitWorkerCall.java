/*
 * A RemoteCall that casts its target to b_2 and calls o with the fixed name "InitWorker" and the
 * given callback.
 */
package app.worker.remote;

import androidx.work.multiprocess.b_2;
import androidx.work.multiprocess.c_2;

public final class InitWorkerCall implements RemoteCall {
    public final String workerName;

    public InitWorkerCall() {
        super();
        this.workerName = "InitWorker";
    }

    @Override
    public final void call(Object target, c_2 callback) throws Throwable {
        ((b_2)target).o(this.workerName, callback);
    }
}
