package app.concurrent;

/**
 * Only MainThreadDispatcher may implement this, because the default method casts this and throws
 * ClassCastException otherwise.
 */
public interface MainThreadExecutor {
    // Runs the runnable on the dispatcher's serial executor.
    default void postToMain(Runnable runnable) {
        ((MainThreadDispatcher) this).serialExecutor.execute(runnable);
    }
}
