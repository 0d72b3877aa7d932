/*
 * Shared singleton executor that discards every runnable without running it.
 */
package app.applock;

import java.util.concurrent.Executor;

public final class NoOpExecutor implements Executor {
    public static final NoOpExecutor INSTANCE = new NoOpExecutor();


    @Override
    public final void execute(Runnable runnable) {
    }
}
