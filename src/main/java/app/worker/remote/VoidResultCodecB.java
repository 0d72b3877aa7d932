/*
 * b ignores the result and returns the shared array i_2.e, while the constructor leaves the
 * executor, callback and future to d_2.
 */
package app.worker.remote;

import androidx.work.multiprocess.c_2;
import androidx.work.multiprocess.d_2;
import androidx.work.multiprocess.i_2;

import app.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

public final class VoidResultCodecB extends d_2 {
    @Override
    public final byte[] b(Object result) {
        return i_2.e;
    }

    public VoidResultCodecB(Executor executor, c_2 callback, ListenableFuture future) {
        super(executor, callback, future);
    }
}
