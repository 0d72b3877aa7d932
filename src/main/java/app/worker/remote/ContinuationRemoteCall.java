/*
 * A RemoteCall that wraps its WorkContinuationImpl in a ParcelableWorkContinuationImpl, turns that
 * into bytes with ParcelUtils.toBytes and passes the bytes with the callback to j on the b_2
 * target.
 */
package app.worker.remote;

import androidx.work.multiprocess.b_2;
import androidx.work.multiprocess.c_2;
import androidx.work.multiprocess.parcelable.ParcelableWorkContinuationImpl;

import app.parcel.ParcelUtils;
import app.work.WorkContinuationImpl;
import app.workflow.WorkContinuation;

public final class ContinuationRemoteCall implements RemoteCall {
    public final WorkContinuation workContinuation;

    public ContinuationRemoteCall(WorkContinuationImpl workContinuation) {
        super();
        this.workContinuation = workContinuation;
    }

    @Override
    public final void call(Object target, c_2 callback) throws Throwable {
        b_2 service = (b_2)target;
        // The cast back can't fail, since the constructor only accepts a WorkContinuationImpl.
        WorkContinuationImpl workContinuation = (WorkContinuationImpl)this.workContinuation;
        ParcelableWorkContinuationImpl parcelable = new ParcelableWorkContinuationImpl();
        parcelable.c = new ParcelableWorkContinuationImpl.b_2(workContinuation);
        service.j(ParcelUtils.toBytes(parcelable), callback);
    }
}
