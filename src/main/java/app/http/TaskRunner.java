/*
 * Contract for a stoppable background job and its boolean result callback.
 */
package app.http;

public interface TaskRunner {

    interface Callback {
        void onResult(boolean shouldRequestForFullList);
    }

    boolean isRunning();

    public void shutdown();
}
