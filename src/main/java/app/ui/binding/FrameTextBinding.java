package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import com.evbetro.uicomponents.old.customviews.ThemeableTextView;

import androidx.viewbinding.ViewBinding;

/**
 * Pairs a frame layout with a themeable text view. Both fields are final.
 */
public final class FrameTextBinding implements ViewBinding {
    public final FrameLayout frameLayout;
    public final ThemeableTextView dockDropTv;

    public FrameTextBinding(FrameLayout frameLayout, ThemeableTextView dockDropTv) {
        this.frameLayout = frameLayout;
        this.dockDropTv = dockDropTv;
    }

    // The root view is not kept; its first view stands for it.
    @Override
    public View getRoot() {
        return frameLayout;
    }
}
