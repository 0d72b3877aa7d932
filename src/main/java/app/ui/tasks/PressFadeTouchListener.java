package app.ui.tasks;

import android.view.MotionEvent;
import android.view.View;

import com.evbetro.bllocjavatree.ui.themes.customviews.ThemeableEvbetroButton;

/**
 * {@link View.OnTouchListener} that combines {@link View#callOnClick()} on release with a
 * brief alpha change while the finger is down, delayed slightly on release for a softer exit.
 *
 */
public final class PressFadeTouchListener implements View.OnTouchListener {

    public final ThemeableEvbetroButton         view;
    /**
     * Set on each down and read on up or cancel to measure how long the button was held.
     */
    public       long                        pressTimeMillis = 0;

    /**
     * @param buttonView the button to fade (and {@link ThemeableEvbetroButton#callOnClick()} on up)
     */
    public PressFadeTouchListener(ThemeableEvbetroButton buttonView) {
        this.view = buttonView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {

        comparison:
        {
            final ThemeableEvbetroButton buttonView        = this.view;

            switch (event.getAction()) {

                case MotionEvent.ACTION_DOWN: {
                    pressTimeMillis = System.currentTimeMillis();

                    //perform press fade animation
                    buttonView.animate().alpha(0.5f).setDuration(300).start();
                    break comparison;
                }

                case MotionEvent.ACTION_UP: {
                    buttonView.callOnClick();
                    //just leave it through the next case to still doing the proper "delayed" button return
                }

                case MotionEvent.ACTION_CANCEL: {
                    final long holdingTimeMillis = System.currentTimeMillis() - pressTimeMillis;
                    // The fade back starts no sooner than 300 ms after the press: a 120 ms hold
                    // waits 180 ms, while a 400 ms hold restores at once.
                    final long delay = holdingTimeMillis >= 300 ? 0 : (300 - holdingTimeMillis);
                    buttonView.postDelayed(() -> buttonView.animate().alpha(1f).setDuration(300).start(), delay);
                    break comparison;
                }
            }
        }

        // Every event, moves included, is consumed, so a click comes only from callOnClick on up.
        return true;
    }
}
