package gestures;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Swipe-to-close for a full-screen view: dragView follows a vertical drag and backgroundView fades with it. A drag
 * past a quarter of the window's height ends as interacted; a shorter one springs back.
 */
public class DrawerItem {
    public boolean dragEnabled;
    public View backgroundView;
    public View dragView;
    public LabelComposable dragListener;
    private final Activity activity;
    private final int touchSlop;
    private float startY;
    private boolean dragging;

    public DrawerItem(Activity activity) {
        this.activity = activity;
        touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
    }

    /** Returns true while a drag consumes the touch. */
    public boolean handleTouchEvent(MotionEvent ev) {
        if (!dragEnabled || dragView == null) return false;
        float distance = ev.getRawY() - startY;
        float height = Math.max(1, activity.getWindow().getDecorView().getHeight());
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getRawY();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(distance) > touchSlop) dragging = true;
                if (dragging) {
                    dragView.setTranslationY(distance);
                    if (backgroundView != null) backgroundView.setAlpha(1f - Math.min(1f, Math.abs(distance) / height));
                }
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) return false;
                dragging = false;
                boolean close = Math.abs(dragView.getTranslationY()) > height / 4;
                if (!close) {
                    dragView.animate().translationY(0);
                    if (backgroundView != null) backgroundView.animate().alpha(1f);
                }
                if (dragListener != null) dragListener.onDragEnd(close);
                return true;
            default:
                return dragging;
        }
    }
}
