/*
 * Contract for one action on a remote target that reports through a c_2 callback.
 */
package app.worker.remote;

import android.annotation.SuppressLint;

import androidx.work.multiprocess.c_2;

@SuppressLint(value = "LambdaLast")
public interface RemoteCall<T> {
    void call(T target, c_2 callback) throws Throwable;
}
