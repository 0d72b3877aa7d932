/*
 * Runs the change callback that was handed to the given FocusHourView when it was created.
 */
package app.ui.actions;

public final class FocusRowRunnable implements Runnable {

    public final FocusHourView owner;

    public FocusRowRunnable(FocusHourView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.changeCallback.run();
    }
}
