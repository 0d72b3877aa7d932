/*
 * Turns layout changes into height callbacks: a null or not-VISIBLE view counts as height 0, and
 * onHeightChanged fires only when that value differs from the last stored height.
 */
package app.launcher;

import android.view.View;

public abstract class HeightChangeListener implements View.OnLayoutChangeListener {
    public int height;

    public abstract void onHeightChanged(int height);

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int newHeight = (v == null || v.getVisibility() != 0) ? 0 : v.getHeight();
        if (height != newHeight) {
            onHeightChanged(newHeight);
        }
        this.height = newHeight;
    }
}
