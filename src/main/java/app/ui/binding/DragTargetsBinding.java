/*
 * Holds three drag target views passed in through the constructor, with no lookup or inflation of
 * its own; getRoot returns the first target, so callers using the root get that view rather than a
 * container.
 */
package app.ui.binding;

import android.view.View;
import com.evbetro.kotlintiles.ui.utils.DragTargetView;

import androidx.viewbinding.ViewBinding;

public final class DragTargetsBinding implements ViewBinding {
    public final DragTargetView firstTarget;
    public final DragTargetView secondTarget;
    public final DragTargetView thirdTarget;

    public DragTargetsBinding(DragTargetView firstTarget, DragTargetView secondTarget, DragTargetView thirdTarget) {
        this.firstTarget = firstTarget;
        this.secondTarget = secondTarget;
        this.thirdTarget = thirdTarget;
    }

    // The root view is not kept; its first view stands for it.
    @Override
    public View getRoot() {
        return firstTarget;
    }
}
