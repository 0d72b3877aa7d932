/*
 * Offers two ways to run work. HandlerExecutor posts each command to the main looper's message
 * queue. postToMain from MainThreadExecutor sends runnables through serialExecutor, which wraps
 * the delegate passed to the constructor.
 */
package app.concurrent;

import androidx.work.impl.utils.SerialExecutorImpl;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class MainThreadDispatcher implements MainThreadExecutor {

    /**
     * The handler is bound to the main looper when the field is set up, so posted commands run on
     * the main thread no matter which thread builds the dispatcher.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    // Cache the Executor implementation that uses the Handler
    public final HandlerExecutor executorAdapter = new HandlerExecutor(this);

    // Cache the serial executor
    public final SerialExecutorImpl serialExecutor;

    public MainThreadDispatcher(Executor delegate) {
        this.serialExecutor = new SerialExecutorImpl(delegate);
    }

    public final class HandlerExecutor implements Executor {
        public final MainThreadDispatcher dispatcher;

        public HandlerExecutor(MainThreadDispatcher dispatcher) {
            this.dispatcher = dispatcher;
        }

        @Override
        public final void execute(Runnable command) {
            this.dispatcher.mainHandler.post(command);
        }
    }
}
