/*
 * Gives the same press-and-release tinting as ColorFadeActionListener and runs a
 * ViewActionRunnable2 after release, but it returns to the color seen at press time rather than to
 * a fixed one. activeColor starts from the constructor and is replaced with the label's text color
 * on every press. The posted RestoreColorRunnable then tints the label and icon back to it over
 * 250 ms.
 */
package ui.animation;

import app.callbacks.ViewActionRunnable2;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class ColorFadeTouchListener implements View.OnTouchListener {
    public final TextView textView;
    public final int normalColor;
    public final ImageView icon;
    public final Runnable onClick;
    public final Handler handler;
    public int activeColor;
    public long downTime;

    public ColorFadeTouchListener(int activeColor, TextView textView, int normalColor, ImageView icon, ViewActionRunnable2 onClick) {
        this.textView = textView;
        this.normalColor = normalColor;
        this.icon = icon;
        this.onClick = onClick;
        handler = new Handler(Looper.getMainLooper());
        this.activeColor = activeColor;
        this.downTime = 0;
    }

    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Captured before the press tint begins, so it holds the color to restore later.
                activeColor = textView.getCurrentTextColor();
                CounterAnimator.animateTint(activeColor, normalColor, textView, 100);
                CounterAnimator.animateTint(activeColor, normalColor, icon, 100);
                downTime = System.currentTimeMillis();
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                long elapsedTime = System.currentTimeMillis() - downTime;
                // Negative when the press lasted over 100 ms; Handler treats that as posting
                // immediately.
                long remainingTime = 100 - elapsedTime;
                class RestoreColorRunnable implements Runnable {
                    public void run() {
                        CounterAnimator.animateTint(textView.getCurrentTextColor(), activeColor, textView, 250);
                        CounterAnimator.animateTint(textView.getCurrentTextColor(), activeColor, icon, 250);
                        // Runs on the main looper, also after ACTION_CANCEL.
                        onClick.run();
                    }
                }
                handler.postDelayed(new RestoreColorRunnable(), remainingTime);
                break;
        }

        return true;
    }

}
