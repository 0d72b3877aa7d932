/*
 * Gives an icon-and-label row a press animation and runs an action after release. On press it
 * starts a 100 ms tint toward normalColor. On release or cancel it waits out what remains of those
 * 100 ms, then tints back to pressedColor over 250 ms and runs the action. As TransitionViews
 * wires it, normalColor holds the accent color and pressedColor the resting primary color.
 */
package ui.animation;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class ColorFadeActionListener implements View.OnTouchListener {
    public final int pressedColor;
    public final TextView textView;
    public final int normalColor;
    public final ImageView icon;
    public final Runnable action;
    public final Handler handler;
    public int currentColor;
    public long downTime;

    public ColorFadeActionListener(int pressedColor, TextView textView, int normalColor, ImageView icon, Runnable action) {
        this.pressedColor = pressedColor;
        this.textView = textView;
        this.normalColor = normalColor;
        this.icon = icon;
        this.action = action;
        handler = new Handler(Looper.getMainLooper());
        // Starts at the resting color; each press overwrites it with the label's live text color.
        this.currentColor = pressedColor;
        this.downTime = 0;
    }

    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                currentColor = textView.getCurrentTextColor();
                CounterAnimator.animateTint(currentColor, normalColor, textView, 100);
                CounterAnimator.animateTint(currentColor, normalColor, icon, 100);
                downTime = System.currentTimeMillis();
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                long elapsedTime = System.currentTimeMillis() - downTime;
                // A release 30 ms after the press gives 70 ms. After 150 ms the value is negative,
                // which Handler treats as no delay.
                long remainingTime = 100 - elapsedTime;
                class ReleaseColorRunnable implements Runnable {
                    public void run() {
                        currentColor = textView.getCurrentTextColor();
                        CounterAnimator.animateTint(currentColor, pressedColor, textView, 250);
                        CounterAnimator.animateTint(currentColor, pressedColor, icon, 250);
                        currentColor = pressedColor;
                        // Cancel takes the same path, so the action also runs when the gesture is
                        // cancelled.
                        action.run();
                    }
                }
                handler.postDelayed(new ReleaseColorRunnable(), remainingTime);
                break;
        }

        // Consuming every event keeps the view's own click handling from running.
        return true;
    }

}
