/*
 * A Runnable with an empty run method, so running it has no effect.
 */
package app.messages.sync;

public final class ProcessorRunnable implements Runnable {

    @Override
    public void run() {
    }

}
