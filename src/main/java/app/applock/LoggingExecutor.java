package app.applock;

import java.util.concurrent.Executor;

public final class LoggingExecutor implements Executor {


    /**
     * Each call hands "BiometricPrompt" and then "executor" to the shared Pl.a_2.a object.
     */
    @Override
    public final void execute(Runnable runnable) {
        Pl.a_2.b_2 logSink = Pl.a_2.a;
        logSink.p("BiometricPrompt");
        logSink.a("executor");
    }
}
