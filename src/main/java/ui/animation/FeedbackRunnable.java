/*
 * Finishes a TouchFeedbackListener tap after the press tint. It flips the listener's selected flag
 * and tints label and icon from their current color over 250 ms, to primaryColor when now selected
 * or to secondaryColor otherwise. It then runs onEnabled or onDisabled to match.
 */
package ui.animation;

public final class FeedbackRunnable implements Runnable {
    public final TouchFeedbackListener listener;

    public FeedbackRunnable(TouchFeedbackListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        TouchFeedbackListener l = listener;
        l.selected = !l.selected;
        l.currentColor = l.label.getCurrentTextColor();

        if (l.selected) {
            CounterAnimator.animateTint(l.currentColor, l.primaryColor, l.label, 250);
            CounterAnimator.animateTint(l.currentColor, l.primaryColor, l.icon, 250);
            l.currentColor = l.primaryColor;
            l.onEnabled.run();
        } else {
            CounterAnimator.animateTint(l.currentColor, l.secondaryColor, l.label, 250);
            CounterAnimator.animateTint(l.currentColor, l.secondaryColor, l.icon, 250);
            l.currentColor = l.secondaryColor;
            l.onDisabled.run();
        }
    }
}
