/*
 * Turns an icon-and-label row into an on/off toggle with press feedback. A press starts a 100 ms
 * tint to pressedColor. Release or cancel posts a FeedbackRunnable on the main looper, timed to
 * start once that tint has run; that runnable flips selected and writes currentColor back into
 * this object.
 */
package ui.animation;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class TouchFeedbackListener implements View.OnTouchListener {
    public final TextView label;
    public final int pressedColor;
    public final ImageView icon;
    public final int primaryColor;
    public final Runnable onEnabled;
    public final int secondaryColor;
    public final Runnable onDisabled;
    public final Handler handler;
    public boolean selected;
    public int currentColor;
    public long downTime;

    /**
     * TransitionViews passes primary as color when initialState is true and secondary otherwise.
     */
    public TouchFeedbackListener(boolean initialState, int color, TextView text, int pressed, ImageView icon, int primary, Runnable onEnabled, int secondary, Runnable onDisabled) {
        this.label = text;
        this.pressedColor = pressed;
        this.icon = icon;
        this.primaryColor = primary;
        this.onEnabled = onEnabled;
        this.secondaryColor = secondary;
        this.onDisabled = onDisabled;
        this.handler = new Handler(Looper.getMainLooper());
        this.selected = initialState;
        this.currentColor = color;
        this.downTime = 0;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                currentColor = label.getCurrentTextColor();
                CounterAnimator.animateTint(currentColor, pressedColor, label, 100);
                CounterAnimator.animateTint(currentColor, pressedColor, icon, 100);
                downTime = System.currentTimeMillis();
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                long elapsed = System.currentTimeMillis() - downTime;
                long delay = 100 - elapsed;

                // Clamped at zero: a release 40 ms after the press waits 60 ms, and a release
                // after 120 ms runs at once.
                handler.postDelayed(new FeedbackRunnable(this), delay < 0 ? 0 : delay);
                break;
        }
        // Consuming every event keeps the layout's own click handling out of the gesture.
        return true;
    }

}
