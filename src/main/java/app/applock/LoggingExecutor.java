/*
 * Executor that only writes a tagged debug log; the runnable it receives is never run.
 */
package app.applock;

import java.util.concurrent.Executor;

public final class LoggingExecutor implements Executor {


    @Override
    public final void execute(Runnable runnable) {
        timber.log.Timber.Forest logSink = timber.log.Timber.Forest;
        logSink.tag("BiometricPrompt");
        logSink.d("executor");
    }
}
