/*
 * Completes the result future with the mapped value of the source future, or with its failure.
 */
package app.worker.remote;

import app.concurrent.ListenableFuture;
import app.function.Function2;
import app.future.SettableFuture;

public final class TransformRunnable implements Runnable {
    public final ListenableFuture future;
    public final Function2 function;
    public final SettableFuture result;

    public TransformRunnable(SettableFuture future, Function2 function2, SettableFuture result) {
        this.future = future;
        this.function = function2;
        this.result = result;
    }

    @Override
    public final void run() {
        try {
            Object value = this.future.get();
            this.result.set(function.apply(value));
        }
        catch(Throwable e) {
            // A failure from get or apply is unwrapped one level, so an exception that wraps
            // another yields the inner one, and one with no cause is passed on itself.
            Throwable cause = e.getCause();
            if(cause == null) {
                cause = e;
            }
            this.result.setException(cause);
        }
    }
}
