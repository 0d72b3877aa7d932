/*
 * Unlike the codecs that return i_2.e, b here reads the result. It casts it to a List of work
 * infos, wraps it in ParcelableWorkInfos and returns the bytes from ParcelUtils.toBytes;
 * constructor arguments go to d_2.
 */
package app.worker.remote;

import androidx.work.multiprocess.c_2;
import androidx.work.multiprocess.d_2;
import androidx.work.multiprocess.parcelable.ParcelableWorkInfos;

import app.concurrent.ListenableFuture;
import app.parcel.ParcelUtils;

import java.util.List;
import java.util.concurrent.Executor;

public final class WorkInfoListCodec extends d_2 {
    @Override
    public final byte[] b(Object result) {
        List workInfos = (List)result;
        return ParcelUtils.toBytes(new ParcelableWorkInfos(workInfos));
    }

    public WorkInfoListCodec(Executor executor, c_2 callback, ListenableFuture future) {
        super(executor, callback, future);
    }
}
