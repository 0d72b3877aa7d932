/*
 * Gives a tile button touch feedback: it fades the button to half opacity on touch down. On
 * release it fires the click and schedules a follow-up runnable so that at least 300 ms pass after
 * the press.
 */
package app.tiles.touch;

import app.callbacks.DispatchRunnable2;

import android.view.MotionEvent;
import android.view.View;

import com.evbetro.bllocjavatree.ui.utils.EvbetroButton;

/**
 * Used for touch tiles buttons click animation
 */
public final class TouchFeedbackListener implements View.OnTouchListener {
    public final EvbetroButton button;
    /**
     * Time of the last ACTION_DOWN in milliseconds; it stays zero until the first press, which
     * makes the delay come out zero.
     */
    public long pressTime;

    public TouchFeedbackListener(EvbetroButton button) {
        this.button = button;
        pressTime = 0;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        long diff;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressTime = System.currentTimeMillis();
                button.animate().alpha(0.5f).setDuration(300).start();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Cancel takes the same path but without a click.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    button.callOnClick();
                }
                diff = System.currentTimeMillis() - pressTime;
                // Example: a release 120 ms after the press gives a 180 ms delay; at 300 ms or
                // later the delay is 0.
                diff = diff >= 300 ? 0 : 300 - diff;
                button.postDelayed(new DispatchRunnable2(this, 1), diff);
        }
        // Returning true consumes every event, moves included.
        return true;
    }
}
