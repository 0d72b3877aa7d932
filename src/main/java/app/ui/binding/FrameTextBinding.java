package app.ui.binding;

import android.widget.FrameLayout;

import com.evbetro.uicomponents.old.customviews.ThemeableTextView;

import viewbinding.ViewBinding;

/**
 * Pairs a frame layout with a themeable text view. Both fields are final.
 */
public final class FrameTextBinding implements ViewBinding {
    public final FrameLayout frameLayout;
    public final ThemeableTextView textView;

    public FrameTextBinding(FrameLayout frameLayout, ThemeableTextView textView) {
        this.frameLayout = frameLayout;
        this.textView = textView;
    }
}
