/*
 * transform returns a new SettableFuture that a TransformRunnable fills, on the given executor,
 * once the source future completes; nullMapper is a Function2 that maps any input to null.
 */
package app.worker.remote;

import app.function.Function2;
import app.future.SettableFuture;

import java.util.concurrent.Executor;

public final class ListenableFutures {
    public static final Function2 nullMapper = new Function2() {
        @Override
        public final Object apply(Object o) {
            return null;
        }
    };

    public static SettableFuture transform(final SettableFuture listenableFuture, Function2 function2, Executor executor) {
        final SettableFuture result = new SettableFuture();
        listenableFuture.addListener(new TransformRunnable(listenableFuture, function2, result), executor);
        return result;
    }
}
