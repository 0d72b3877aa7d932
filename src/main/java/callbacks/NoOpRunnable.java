package callbacks;

/**
 * The action of a setting row until one is set: does nothing.
 */
public final class NoOpRunnable implements Runnable {
    @Override
    public void run() {
    }
}
